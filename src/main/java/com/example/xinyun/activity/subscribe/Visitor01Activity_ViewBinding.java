/*
 * Finds Visitor01Activity's views under a root view, stores them in the activity's fields and
 * sends clicks on mLeft and avTvSs to onViewClicked. Those two clickable views are also kept here,
 * so unbind can detach their listeners after nulling the activity's six view fields.
 */
package com.example.xinyun.activity.subscribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class Visitor01Activity_ViewBinding implements Unbinder {
  private Visitor01Activity target;

  private View mLeftClickView;

  private View avTvSsClickView;

  public Visitor01Activity_ViewBinding(Visitor01Activity target) {
    // Uses the window's decor view, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent, or castView throws if the view has the wrong class;
   * fields assigned before the failure stay set.
   */
  public Visitor01Activity_ViewBinding(final Visitor01Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftClickView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked once, which matters here
    // because mLeft finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avTvSs, "field 'avTvSs' and method 'onViewClicked'");
    target.avTvSs = Utils.castView(view, R.id.avTvSs, "field 'avTvSs'", TextView.class);
    avTvSsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avRvLb = Utils.findRequiredViewAsType(source, R.id.avRvLb, "field 'avRvLb'", RecyclerView.class);
    target.avEtSs = Utils.findRequiredViewAsType(source, R.id.avEtSs, "field 'avEtSs'", EditText.class);
    // The field name CLlNo01 differs from the resource id R.id.CLl_No01; the id is what the lookup
    // uses.
    target.CLlNo01 = Utils.findRequiredViewAsType(source, R.id.CLl_No01, "field 'CLlNo01'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Visitor01Activity target = this.target;
    // A second unbind on the same binding throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.avTvSs = null;
    target.avRvLb = null;
    target.avEtSs = null;
    target.CLlNo01 = null;

    // Removing the listeners drops their captured reference to the activity.
    mLeftClickView.setOnClickListener(null);
    mLeftClickView = null;
    avTvSsClickView.setOnClickListener(null);
    avTvSsClickView = null;
  }
}
