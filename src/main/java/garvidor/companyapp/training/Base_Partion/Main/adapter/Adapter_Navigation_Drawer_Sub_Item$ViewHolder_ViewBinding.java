/*
 * Finds the title, content, container and divider views of one drawer sub-item row in the source
 * view and writes them into the holder; unbind nulls them. Title and content must be
 * CustomTextView instances, so replacing them with plain TextViews in the layout makes the cast
 * fail at bind time.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Adapter_Navigation_Drawer_Sub_Item$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_Navigation_Drawer_Sub_Item.ViewHolder target;

  @UiThread
  public Adapter_Navigation_Drawer_Sub_Item$ViewHolder_ViewBinding(Adapter_Navigation_Drawer_Sub_Item.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    // The field tvContent comes from the id tv_Content, with underscore and capital C; the two
    // names differ on purpose of the layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", CustomTextView.class);
    target.cl_parent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'cl_parent'", ConstraintLayout.class);
    // The divider h_line is bound as a TextView, so the layout must use a TextView or subclass for
    // it.
    target.h_line = Utils.findRequiredViewAsType(source, R.id.h_line, "field 'h_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Navigation_Drawer_Sub_Item.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.cl_parent = null;
    target.h_line = null;
  }
}
