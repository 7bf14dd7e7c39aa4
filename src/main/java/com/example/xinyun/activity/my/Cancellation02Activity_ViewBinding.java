/*
 * Binds the confirm-cancellation screen for Butter Knife. It looks up the back icon, the title and
 * the confirm button under the source root. The back icon and the confirm button get debouncing
 * listeners that call onViewClicked. Their views are kept so unbind can detach the listeners.
 */
package com.example.xinyun.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class Cancellation02Activity_ViewBinding implements Unbinder {
  private Cancellation02Activity target;

  private View mLeftView;
  /**
   * Confirm button view, kept only so unbind can clear its listener.
   */
  private View qrzxView;

  public Cancellation02Activity_ViewBinding(Cancellation02Activity target) {
    // Uses the decor view as the root, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Cancellation02Activity_ViewBinding(final Cancellation02Activity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.AC02TvQrzx, "field 'AC02TvQrzx' and method 'onViewClicked'");
    target.AC02TvQrzx = Utils.castView(view, R.id.AC02TvQrzx, "field 'AC02TvQrzx'", TextView.class);
    qrzxView = view;
    // The debouncing wrapper drops rapid repeat taps, which limits duplicate del requests from
    // quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Cancellation02Activity target = this.target;
    // Throws on a second unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.AC02TvQrzx = null;

    // Detaching the listeners releases their reference to the activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    qrzxView.setOnClickListener(null);
    qrzxView = null;
  }
}
