/*
 * Finds the image, click area, name and count views of one Adapter_Channel_Main row in the source
 * view and writes them into the holder's fields; unbind nulls all four. Each lookup throws when
 * its id is missing or the view type differs, for example if rl_click stopped being a
 * RelativeLayout.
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

public class Adapter_Channel_Main$ViewHolder_ViewBinding implements Unbinder {
  private Adapter_Channel_Main.ViewHolder target;

  @UiThread
  public Adapter_Channel_Main$ViewHolder_ViewBinding(Adapter_Channel_Main.ViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rl_click = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Channel_Main.ViewHolder target = this.target;
    // Unbinding twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rl_click = null;
    target.tv_name = null;
    target.tv_count = null;
  }
}
