/*
 * Finds the three views of one Adapter_Carets row in the source view and writes them into the
 * holder's fields; unbind nulls them again. Both click area and root are cast to RelativeLayout,
 * so either id must stay on a RelativeLayout or the cast in findRequiredViewAsType throws.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_Carets$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_Carets.ItemViewHolder target;

  @UiThread
  public Adapter_Carets$ItemViewHolder_ViewBinding(Adapter_Carets.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cl_Recruitment_click = Utils.findRequiredViewAsType(source, R.id.cl_Recruitment_click, "field 'cl_Recruitment_click'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Carets.ItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.cl_Recruitment_click = null;
    target.root = null;
  }
}
