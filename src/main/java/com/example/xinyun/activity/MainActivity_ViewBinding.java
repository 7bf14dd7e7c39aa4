/*
 * Connects MainActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It also attaches a debounced click listener to each of the three tab rows, and that
 * listener forwards to onViewClicked. unbind undoes this once by clearing the activity's fields
 * and detaching the listeners; a second call throws.
 */
package com.example.xinyun.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View xyLlYyView;
  private View xyLlGaView;
  private View xyLlWdView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source or the view is not of the given type. The string
    // names the field in that error.
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    target.xyIvYy = Utils.findRequiredViewAsType(source, R.id.xyIvYy, "field 'xyIvYy'", ImageView.class);
    target.xyTvYy = Utils.findRequiredViewAsType(source, R.id.xyTvYy, "field 'xyTvYy'", TextView.class);
    // The row is also kept in xyLlYyView, so unbind can still remove its listener after the
    // activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.xyLlYy, "field 'xyLlYy' and method 'onViewClicked'");
    target.xyLlYy = Utils.castView(view, R.id.xyLlYy, "field 'xyLlYy'", LinearLayout.class);
    xyLlYyView = view;
    // The debounced listener ignores extra clicks that arrive before the first one has been
    // handled, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xyIvGa = Utils.findRequiredViewAsType(source, R.id.xyIvGa, "field 'xyIvGa'", ImageView.class);
    target.xyTvGa = Utils.findRequiredViewAsType(source, R.id.xyTvGa, "field 'xyTvGa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xyLlGa, "field 'xyLlGa' and method 'onViewClicked'");
    target.xyLlGa = Utils.castView(view, R.id.xyLlGa, "field 'xyLlGa'", LinearLayout.class);
    xyLlGaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xyIvWd = Utils.findRequiredViewAsType(source, R.id.xyIvWd, "field 'xyIvWd'", ImageView.class);
    target.xyTvWd = Utils.findRequiredViewAsType(source, R.id.xyTvWd, "field 'xyTvWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xyLlWd, "field 'xyLlWd' and method 'onViewClicked'");
    target.xyLlWd = Utils.castView(view, R.id.xyLlWd, "field 'xyLlWd'", LinearLayout.class);
    xyLlWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // On a second unbind the target is already null, so the call throws and the bindings are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrameLayout = null;
    target.xyIvYy = null;
    target.xyTvYy = null;
    target.xyLlYy = null;
    target.xyIvGa = null;
    target.xyTvGa = null;
    target.xyLlGa = null;
    target.xyIvWd = null;
    target.xyTvWd = null;
    target.xyLlWd = null;

    // The listeners are removed because each one refers to the activity, and the views would
    // otherwise keep it reachable.
    xyLlYyView.setOnClickListener(null);
    xyLlYyView = null;
    xyLlGaView.setOnClickListener(null);
    xyLlGaView = null;
    xyLlWdView.setOnClickListener(null);
    xyLlWdView = null;
  }
}
