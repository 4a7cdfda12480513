/*
 * ButterKnife binding that fills Dialog_Search's five view fields from its layout and clears them
 * again in unbind.
 */
package garvidor.companyapp.training.Component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_Search_ViewBinding implements Unbinder {
  private Dialog_Search target;

  @UiThread
  public Dialog_Search_ViewBinding(Dialog_Search target) {
    // Uses the dialog window's decor view as the search root, so every view set through
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Search_ViewBinding(Dialog_Search target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops one of these ids fails at bind time.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'btnOk'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogc_title, "field 'tvTitle'", TextView.class);
    target.cl_close_download = Utils.findRequiredViewAsType(source, R.id.cl_close_download, "field 'cl_close_download'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Search target = this.target;
    // A second unbind throws; the target is cleared first so that repeated calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.edtSearch = null;
    target.tvTitle = null;
    target.cl_close_download = null;
  }
}
