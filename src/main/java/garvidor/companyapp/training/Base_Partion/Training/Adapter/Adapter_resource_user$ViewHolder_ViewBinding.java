/*
 * Links the six widget fields of the adapter's row holder to views in an inflated row and clears
 * them again on request. The constructor looks up each view by id and checks its type, so a layout
 * missing any of these ids or using another widget class fails at bind time. unbind drops its own
 * reference first and then nulls every field, which makes a second call throw.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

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

public class Adapter_resource_user$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_resource_user.ViewHolder target;

  @UiThread
  public Adapter_resource_user$ViewHolder_ViewBinding(Adapter_resource_user.ViewHolder target,
      View source) {
    // The holder is kept so unbind can later clear the same object's fields.
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.ll_Base = Utils.findRequiredViewAsType(source, R.id.ll_Base, "field 'll_Base'", LinearLayout.class);
    target.clItem = Utils.findRequiredViewAsType(source, R.id.clItem, "field 'clItem'", ConstraintLayout.class);
    target.cl_play = Utils.findRequiredViewAsType(source, R.id.cl_play, "field 'cl_play'", ConstraintLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_resource_user.ViewHolder target = this.target;
    // A null target means unbind already ran; failing here exposes a double unbind instead of
    // letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.ll_Base = null;
    target.clItem = null;
    target.cl_play = null;
    target.tv_play = null;
    target.tv_name = null;
  }
}
