/*
 * Fills the four view fields of Adapter_SocialNetworks.ViewHolder from an inflated row and clears
 * them again on unbind. This is the lookup that ButterKnife.bind runs from that holder's
 * constructor.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_SocialNetworks$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_SocialNetworks.ViewHolder target;

  @UiThread
  public Adapter_SocialNetworks$ViewHolder_ViewBinding(Adapter_SocialNetworks.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.rv_parent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rv_parent'", RelativeLayout.class);
    target.cl_click = Utils.findRequiredViewAsType(source, R.id.cl_click, "field 'cl_click'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_SocialNetworks.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_parent = null;
    target.cl_click = null;
    target.tv_name = null;
    target.ivIcon = null;
  }
}
