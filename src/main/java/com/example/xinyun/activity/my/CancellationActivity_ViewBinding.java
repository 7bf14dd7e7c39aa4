/*
 * Binds the cancellation tips screen for Butter Knife. It looks up the back icon, the title, the
 * tips text and the continue link under the source root. The back icon and the continue link get
 * debouncing listeners that call onViewClicked. Their views are kept so unbind can clear the
 * listeners afterwards.
 */
package com.example.xinyun.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View mLeftView;
  /**
   * Continue link view, kept only for removing its listener in unbind.
   */
  private View ACTvXybView;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Roots the lookups at the decor view, so it needs the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // ACTvMs has no listener. It only receives the tips text in versionSuccess.
    target.ACTvMs = Utils.findRequiredViewAsType(source, R.id.ACTvMs, "field 'ACTvMs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ACTvXyb, "field 'ACTvXyb' and method 'onViewClicked'");
    target.ACTvXyb = Utils.castView(view, R.id.ACTvXyb, "field 'ACTvXyb'", TextView.class);
    ACTvXybView = view;
    // The debouncing wrapper keeps repeated taps from launching the confirm screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // Throws on a second call, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.ACTvMs = null;
    target.ACTvXyb = null;

    // Clearing the listeners releases their reference to the activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    ACTvXybView.setOnClickListener(null);
    ACTvXybView = null;
  }
}
