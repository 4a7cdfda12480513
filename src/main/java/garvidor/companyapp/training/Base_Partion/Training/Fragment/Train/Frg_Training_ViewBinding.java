/*
 * Wires Frg_Training to its layout. The constructor looks up each required view in source, casts
 * it to the field's type and assigns it. For seven clickable views it also attaches a debounced
 * listener that calls a method on the fragment. Those views are kept in this object's own fields,
 * because unbind still needs them after the fragment's fields are cleared. The constructor runs
 * once the layout is inflated, and unbind runs once when the views go away; a second unbind
 * throws.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

/**
 * Binds Frg_Training's views and click handlers; unbind undoes both.
 */
public class Frg_Training_ViewBinding implements Unbinder {
  private Frg_Training target;

  /**
   * Hold the clickable views apart from the target, so unbind can still detach their listeners.
   * This includes tv_add and tv_more_user, which have no field on the fragment.
   */
  private View tvPaymentView;
  private View rlRetryView;
  private View tvNoitemView;
  private View ivFavView;
  private View ivReminderView;
  private View tvAddView;
  private View tvMoreUserView;

  /**
   * If an id is missing from source, ButterKnife's Utils throws IllegalStateException with the
   * quoted description. A layout change that drops one of these ids therefore fails here, not
   * later with a null field.
   */
  @UiThread
  public Frg_Training_ViewBinding(final Frg_Training target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_display_price = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tv_display_price'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // View is also needed for the listener and for tvPaymentView.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'tv_payment'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    tvPaymentView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its listeners and
    // re-enables it by posting to the main thread. A quick double tap, or taps on two bound views
    // in the same frame, run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_payment();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_user_access_count = Utils.findRequiredViewAsType(source, R.id.tv_user_access_count, "field 'tv_user_access_count'", TextView.class);
    target.tv_fasl = Utils.findRequiredViewAsType(source, R.id.tv_fasl, "field 'tv_fasl'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // The layout id tvexpandview fills the field tvbutton_toggle; renaming either side must keep
    // this pairing.
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
    // tvNoitem and rlRetry both call clicktvAll_tryconnection, so the fragment cannot tell which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tvNoitem, "field 'tvNotItem' and method 'clicktvAll_tryconnection'");
    target.tvNotItem = Utils.castView(view, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
    tvNoitemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRetry, "field 'rlRetry' and method 'clicktvAll_tryconnection'");
    target.rlRetry = Utils.castView(view, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    rlRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    // Another id and field mismatch: llbutton_toggle fills button_toggle.
    target.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.cl_fasl = Utils.findRequiredViewAsType(source, R.id.cl_fasl, "field 'cl_fasl'", ConstraintLayout.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.rt_desc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rt_desc'", RichText.class);
    target.pb_fav = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pb_fav'", AVLoadingIndicatorView.class);
    target.cl_count = Utils.findRequiredViewAsType(source, R.id.cl_count, "field 'cl_count'", ConstraintLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
    target.rl_payment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rl_payment'", RelativeLayout.class);
    target.cl_listresult = Utils.findRequiredViewAsType(source, R.id.cl_listresult, "field 'cl_listresult'", ConstraintLayout.class);
    // Id rvList fills rv_list_course, which is a different list from rv_list above.
    target.rv_list_course = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rv_list_course'", RecyclerView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'iv_fav' and method 'iv_fav'");
    target.iv_fav = Utils.castView(view, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    ivFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_fav();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reminder, "field 'iv_reminder' and method 'iv_reminder'");
    target.iv_reminder = Utils.castView(view, R.id.iv_reminder, "field 'iv_reminder'", ImageView.class);
    ivReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_reminder();
      }
    });
    // tv_add is looked up only for its click handler; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_user, "method 'more_user'");
    tvMoreUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_user();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Training target = this.target;
    // target doubles as the bound flag. After the first unbind it is null, so a second call throws
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view tree be collected while the
    // fragment object lives on. The fragment must not use these fields after unbind.
    target.tv_price = null;
    target.tv_display_price = null;
    target.tv_payment = null;
    target.tv_title = null;
    target.tv_user_access_count = null;
    target.tv_fasl = null;
    target.tv_user = null;
    target.tvbutton_toggle = null;
    target.tvNotItem = null;
    target.rlRetry = null;
    target.rlNoWifi = null;
    target.button_toggle = null;
    target.rlLoading = null;
    target.llMain = null;
    target.pv_loadingbt = null;
    target.cl_fasl = null;
    target.ll_desc = null;
    target.rt_desc = null;
    target.pb_fav = null;
    target.cl_count = null;
    target.rv_list = null;
    target.rl_add = null;
    target.rl_fav = null;
    target.rl_payment = null;
    target.cl_listresult = null;
    target.rv_list_course = null;
    target.rvBook = null;
    target.iv_fav = null;
    target.iv_reminder = null;

    // Each anonymous listener captures target, so leaving the listeners in place would keep the
    // fragment reachable from the old views.
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    tvNoitemView.setOnClickListener(null);
    tvNoitemView = null;
    rlRetryView.setOnClickListener(null);
    rlRetryView = null;
    ivFavView.setOnClickListener(null);
    ivFavView = null;
    ivReminderView.setOnClickListener(null);
    ivReminderView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvMoreUserView.setOnClickListener(null);
    tvMoreUserView = null;
  }
}
