/*
 * ButterKnife binding for Pdfact, used by ButterKnife.bind in onCreate: the constructor looks up
 * each view by id under the given root, stores it in the activity's public fields, and attaches
 * click listeners that call the activity's annotated methods. The four clickable views are also
 * kept here so that unbind can strip their listeners. unbind clears both the activity's fields and
 * these references and can run only once, after which the target is gone. Field and listener names
 * must match the activity, since the binding assigns them directly.
 */
package garvidor.companyapp.training.Base_Partion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import garvidor.companyapp.training.R;

public class Pdfact_ViewBinding implements Unbinder {
  private Pdfact target;

  /**
   * The four views carrying click listeners, kept only so unbind can remove them.
   */
  private View view7f0a0606;

  private View view7f0a05e0;

  private View view7f0a0219;

  private View view7f0a0221;

  @UiThread
  public Pdfact_ViewBinding(Pdfact target) {
    // Searches from the window's decor view, so every view in the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pdfact_ViewBinding(final Pdfact target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the described field when the id is
    // absent from the layout.
    target.tv_count_page = Utils.findRequiredViewAsType(source, R.id.tv_count_page, "field 'tv_count_page'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_page, "field 'tv_pre_page' and method 'tv_pre_page'");
    target.tv_pre_page = Utils.castView(view, R.id.tv_pre_page, "field 'tv_pre_page'", TextView.class);
    view7f0a0606 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a fast
    // double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pre_page(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tv_next_page' and method 'tv_next_page'");
    target.tv_next_page = Utils.castView(view, R.id.tv_next_page, "field 'tv_next_page'", TextView.class);
    view7f0a05e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_next_page(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'ivSearch'");
    target.ivSearch = view;
    view7f0a0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch(p0);
      }
    });
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pdfact target = this.target;
    // A second unbind fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count_page = null;
    target.tv_pre_page = null;
    target.tv_next_page = null;
    target.tv_title = null;
    target.pdfViewPager = null;
    target.ivSearch = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f0a0606.setOnClickListener(null);
    view7f0a0606 = null;
    view7f0a05e0.setOnClickListener(null);
    view7f0a05e0 = null;
    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
  }
}
