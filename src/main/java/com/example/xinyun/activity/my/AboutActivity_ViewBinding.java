/*
 * Binds the About screen's views for Butter Knife. The constructor finds each required view under
 * the source root, casts it into the activity's field, and gives the four clickable rows a
 * debouncing listener that forwards to onViewClicked. Those four views are also kept here so
 * unbind can remove their listeners. unbind clears every bound field and listener, and it works
 * only once.
 */
package com.example.xinyun.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can detach the click listeners. Non-clickable views are not stored here.
   */
  private View mLeftView;
  private View AaLlYhfwxyView;
  private View AaLlYsbhxyView;
  private View AaLlJcxbbView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, or the
   * required lookups fail.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view. onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.AaTvBbh = Utils.findRequiredViewAsType(source, R.id.AaTvBbh, "field 'AaTvBbh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaLlYhfwxy, "field 'AaLlYhfwxy' and method 'onViewClicked'");
    target.AaLlYhfwxy = Utils.castView(view, R.id.AaLlYhfwxy, "field 'AaLlYhfwxy'", LinearLayout.class);
    AaLlYhfwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaLlYsbhxy, "field 'AaLlYsbhxy' and method 'onViewClicked'");
    target.AaLlYsbhxy = Utils.castView(view, R.id.AaLlYsbhxy, "field 'AaLlYsbhxy'", LinearLayout.class);
    AaLlYsbhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaLlJcxbb, "field 'AaLlJcxbb' and method 'onViewClicked'");
    target.AaLlJcxbb = Utils.castView(view, R.id.AaLlJcxbb, "field 'AaLlJcxbb'", LinearLayout.class);
    AaLlJcxbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // AaLlYh gets no listener. It is bound only as a field, which AboutActivity uses as the
    // popup's anchor view.
    target.AaLlYh = Utils.findRequiredViewAsType(source, R.id.AaLlYh, "field 'AaLlYh'", LinearLayout.class);
    target.AaTvjcxbb = Utils.findRequiredViewAsType(source, R.id.AaTvjcxbb, "field 'AaTvjcxbb'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.AaTvBbh = null;
    target.AaLlYhfwxy = null;
    target.AaLlYsbhxy = null;
    target.AaLlJcxbb = null;
    target.AaLlYh = null;
    target.AaTvjcxbb = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    AaLlYhfwxyView.setOnClickListener(null);
    AaLlYhfwxyView = null;
    AaLlYsbhxyView.setOnClickListener(null);
    AaLlYsbhxyView = null;
    AaLlJcxbbView.setOnClickListener(null);
    AaLlJcxbbView = null;
  }
}
