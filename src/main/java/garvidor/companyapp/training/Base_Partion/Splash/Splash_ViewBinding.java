/*
 * Finds Splash's six view fields and its two retry controls in the source view when constructed,
 * and releases them in unbind. Both the connection retry text and the wifi retry text call the
 * same clicktvAll_tryconnection method through DebouncingOnClickListener, which suppresses rapid
 * repeat clicks, so a double tap triggers one retry instead of two.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

/**
 * Binds Splash's views and its two retry buttons; unbind undoes both.
 */
public class Splash_ViewBinding implements Unbinder {
  private Splash target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View tryConnectionView;
  private View tryWifiView;

  @UiThread
  public Splash_ViewBinding(Splash target) {
    // Uses the window's decor view as the source, so it must run after Splash has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_ViewBinding(final Splash target, View source) {
    this.target = target;

    View view;
    // The field clmain comes from the id cl_main, and ic_splash below from iv_ic_splash; field
    // names and ids differ.
    target.clmain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clmain'", LinearLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.ic_splash = Utils.findRequiredViewAsType(source, R.id.iv_ic_splash, "field 'ic_splash'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The description string names the target method and only appears in the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    tryConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tryStartConnectionWifi, "method 'clicktvAll_tryconnection'");
    tryWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clmain = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.rlLoading = null;
    target.ic_splash = null;
    target.tv_version = null;

    // Removing the listeners drops the anonymous objects that hold target, so the views no longer
    // keep the Splash activity reachable.
    tryConnectionView.setOnClickListener(null);
    tryConnectionView = null;
    tryWifiView.setOnClickListener(null);
    tryWifiView = null;
  }
}
