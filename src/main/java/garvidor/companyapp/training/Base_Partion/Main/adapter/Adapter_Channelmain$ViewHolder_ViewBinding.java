/*
 * Connects the views of an Adapter_Channelmain.ViewHolder to its item layout and later releases
 * them. ButterKnife.bind in the holder's constructor finds this class by name. The constructor
 * looks up iv_image, cl_main, tv_title, tv_count and ll_count by id and assigns them to the
 * holder, and unbind sets the same five fields back to null.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_Channelmain$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_Channelmain.ViewHolder target;

  @UiThread
  public Adapter_Channelmain$ViewHolder_ViewBinding(Adapter_Channelmain.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the expected class,
    // so the layout must contain all five views.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Channelmain.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.cl_main = null;
    target.tv_title = null;
    target.tv_count = null;
    target.ll_count = null;
  }
}
