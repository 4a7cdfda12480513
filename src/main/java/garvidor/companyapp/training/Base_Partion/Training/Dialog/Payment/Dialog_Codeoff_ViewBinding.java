/*
 * Finds each required view of the dialog by id, assigns it to the matching field, and attaches
 * debounced click listeners that call tvNext, tvOkOff and iv_exit on the dialog. The three
 * clickable views are also kept here, because unbind needs them to detach the listeners after it
 * has nulled the dialog's fields. The binding can be undone only once.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

/**
 * Binds Dialog_Codeoff's views and click handlers (also used for Dialog_Codeoffe_wallet, which has
 * no binding of its own); unbind undoes both.
 */
public class Dialog_Codeoff_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the flag that the bindings are already cleared.
   */
  private Dialog_Codeoff target;

  /**
   * Kept only so that unbind can remove the listeners.
   */
  private View tvNextView;
  private View tvOkOffView;
  private View imgExitView;

  @UiThread
  public Dialog_Codeoff_ViewBinding(Dialog_Codeoff target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Codeoff_ViewBinding(final Dialog_Codeoff target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in the
    // error message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.edtOff = Utils.findRequiredViewAsType(source, R.id.edtOff, "field 'edtOff'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOff = Utils.findRequiredViewAsType(source, R.id.tvPriceOff, "field 'tvPriceOff'", TextView.class);
    target.tvPersentOff = Utils.findRequiredViewAsType(source, R.id.tvPersentOff, "field 'tvPersentOff'", TextView.class);
    target.llDiscountAble = Utils.findRequiredView(source, R.id.llDiscountAble, "field 'llDiscountAble'");
    target.pb_do = Utils.findRequiredViewAsType(source, R.id.pb_do, "field 'pb_do'", AVLoadingIndicatorView.class);
    target.pb_payment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pb_payment'", AVLoadingIndicatorView.class);
    // The same view serves as the tvNext field and as the click target.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops further clicks until its reset is posted, which blocks double
    // taps on the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOkOff, "field 'tvOkOff' and method 'tvOkOff'");
    target.tvOkOff = Utils.castView(view, R.id.tvOkOff, "field 'tvOkOff'", TextView.class);
    tvOkOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOkOff(p0);
      }
    });
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    // imgExit has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.imgExit, "method 'iv_exit'");
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Codeoff target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.edtOff = null;
    target.tvPrice = null;
    target.tvPriceOff = null;
    target.tvPersentOff = null;
    target.llDiscountAble = null;
    target.pb_do = null;
    target.pb_payment = null;
    target.tvNext = null;
    target.tvOkOff = null;
    target.tv_discount = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous listeners.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvOkOffView.setOnClickListener(null);
    tvOkOffView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
  }
}
