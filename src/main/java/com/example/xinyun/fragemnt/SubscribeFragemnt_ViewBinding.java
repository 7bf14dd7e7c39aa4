/*
 * Binds the views of a SubscribeFragemnt's inflated layout to the fragment's fields, routes six of
 * them to its single onViewClicked handler, and undoes all of it in unbind. The constructor looks
 * up each id under source, casts the view to the field's type and assigns it. The six clickable
 * views are also kept in this class's own fields so that unbind can detach their listeners. unbind
 * may run only once; after it, every field the constructor set on the fragment is null.
 */
package com.example.xinyun.fragemnt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class SubscribeFragemnt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SubscribeFragemnt target;

  /**
   * These raw references to the clickable views exist only so that unbind can remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View SIvNrlView;
  private View SLlAddYyView;
  private View STvNyView;
  private View STvJtView;
  private View SCvRlView;
  private View SLlTop03HjtView;

  /**
   * source must contain every id below with a matching view type. If an id is missing or a cast
   * fails, ButterKnife's Utils throws, and the fragment keeps the fields that were assigned before
   * that point.
   */
  public SubscribeFragemnt_ViewBinding(final SubscribeFragemnt target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the lookup fails. The same
    // view is then cast for the fragment's field and also stored here for unbind.
    view = Utils.findRequiredView(source, R.id.SIv_nrl, "field 'SIvNrl' and method 'onViewClicked'");
    target.SIvNrl = Utils.castView(view, R.id.SIv_nrl, "field 'SIvNrl'", ImageView.class);
    SIvNrlView = view;
    // All six clickable views call the same onViewClicked, so the fragment must tell them apart by
    // the view it is passed. The debouncing listener drops a repeat click that arrives before it
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.SLl_AddYy, "field 'SLlAddYy' and method 'onViewClicked'");
    target.SLlAddYy = Utils.castView(view, R.id.SLl_AddYy, "field 'SLlAddYy'", LinearLayout.class);
    SLlAddYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.STv_Ny, "field 'STvNy' and method 'onViewClicked'");
    target.STvNy = Utils.castView(view, R.id.STv_Ny, "field 'STvNy'", TextView.class);
    STvNyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.STv_Jt, "field 'STvJt' and method 'onViewClicked'");
    target.STvJt = Utils.castView(view, R.id.STv_Jt, "field 'STvJt'", TextView.class);
    STvJtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The calendar view gets the same plain click listener as the other five clickable views.
    view = Utils.findRequiredView(source, R.id.SCvRl, "field 'SCvRl' and method 'onViewClicked'");
    target.SCvRl = Utils.castView(view, R.id.SCvRl, "field 'SCvRl'", CalendarView.class);
    SCvRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here most views are looked up and cast in one step, with no listener and no stored
    // copy, because unbind has nothing to detach from them.
    target.STvSws = Utils.findRequiredViewAsType(source, R.id.STv_sws, "field 'STvSws'", TextView.class);
    target.STvXws = Utils.findRequiredViewAsType(source, R.id.STv_xws, "field 'STvXws'", TextView.class);
    target.STvWjs = Utils.findRequiredViewAsType(source, R.id.STv_wjs, "field 'STvWjs'", TextView.class);
    target.STvSw01 = Utils.findRequiredViewAsType(source, R.id.STv_sw01, "field 'STvSw01'", TextView.class);
    target.SRvSw1 = Utils.findRequiredViewAsType(source, R.id.SRv_sw1, "field 'SRvSw1'", RecyclerView.class);
    target.STvZw1 = Utils.findRequiredViewAsType(source, R.id.STv_zw01, "field 'STvZw1'", TextView.class);
    target.SRvZw1 = Utils.findRequiredViewAsType(source, R.id.SRv_zw1, "field 'SRvZw1'", RecyclerView.class);
    target.STvWj1 = Utils.findRequiredViewAsType(source, R.id.STv_wj1, "field 'STvWj1'", TextView.class);
    target.SRvWj1 = Utils.findRequiredViewAsType(source, R.id.SRv_wj1, "field 'SRvWj1'", RecyclerView.class);
    target.SNsvKz = Utils.findRequiredViewAsType(source, R.id.SNsv_kz, "field 'SNsvKz'", NestedScrollView.class);
    target.SClRl = Utils.findRequiredViewAsType(source, R.id.SCl_Rl, "field 'SClRl'", CalendarLayout.class);
    target.SLlTop01 = Utils.findRequiredViewAsType(source, R.id.SLl_Top01, "field 'SLlTop01'", LinearLayout.class);
    target.SLlTop02 = Utils.findRequiredViewAsType(source, R.id.SLl_Top02, "field 'SLlTop02'", LinearLayout.class);
    // The last clickable view is bound among plain lookups. The order does not matter, because no
    // lookup depends on an earlier one.
    view = Utils.findRequiredView(source, R.id.SLl_Top03_hjt, "field 'SLlTop03Hjt' and method 'onViewClicked'");
    target.SLlTop03Hjt = Utils.castView(view, R.id.SLl_Top03_hjt, "field 'SLlTop03Hjt'", LinearLayout.class);
    SLlTop03HjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.SLlTop03N = Utils.findRequiredViewAsType(source, R.id.SLl_Top03_n, "field 'SLlTop03N'", TextView.class);
    target.SLlTop03 = Utils.findRequiredViewAsType(source, R.id.SLl_Top03, "field 'SLlTop03'", LinearLayout.class);
    target.SRvSw2 = Utils.findRequiredViewAsType(source, R.id.SRv_sw2, "field 'SRvSw2'", RecyclerView.class);
    target.SRvZw2 = Utils.findRequiredViewAsType(source, R.id.SRv_zw2, "field 'SRvZw2'", RecyclerView.class);
    target.SRvWj2 = Utils.findRequiredViewAsType(source, R.id.SRv_wj2, "field 'SRvWj2'", RecyclerView.class);
    target.llSbf = Utils.findRequiredViewAsType(source, R.id.llSbf, "field 'llSbf'", LinearLayout.class);
    target.SllSw01 = Utils.findRequiredViewAsType(source, R.id.Sll_sw01, "field 'SllSw01'", LinearLayout.class);
    target.SllZw01 = Utils.findRequiredViewAsType(source, R.id.Sll_zw01, "field 'SllZw01'", LinearLayout.class);
    target.SllWj1 = Utils.findRequiredViewAsType(source, R.id.Sll_wj1, "field 'SllWj1'", LinearLayout.class);
    target.icdTvDdl = Utils.findRequiredViewAsType(source, R.id.icdTvDdl, "field 'icdTvDdl'", TextView.class);
    target.SIv = Utils.findRequiredViewAsType(source, R.id.SIv, "field 'SIv'", ImageView.class);
    target.SCvLlWlyc = Utils.findRequiredViewAsType(source, R.id.SCvLlWlyc, "field 'SCvLlWlyc'", LinearLayout.class);
    target.SLlData = Utils.findRequiredViewAsType(source, R.id.SLlData, "field 'SLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before anything else means a second call
    // hits the throw instead of clearing the fields again.
    SubscribeFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment keeps no references into the released
    // layout.
    target.SIvNrl = null;
    target.SLlAddYy = null;
    target.STvNy = null;
    target.STvJt = null;
    target.SCvRl = null;
    target.STvSws = null;
    target.STvXws = null;
    target.STvWjs = null;
    target.STvSw01 = null;
    target.SRvSw1 = null;
    target.STvZw1 = null;
    target.SRvZw1 = null;
    target.STvWj1 = null;
    target.SRvWj1 = null;
    target.SNsvKz = null;
    target.SClRl = null;
    target.SLlTop01 = null;
    target.SLlTop02 = null;
    target.SLlTop03Hjt = null;
    target.SLlTop03N = null;
    target.SLlTop03 = null;
    target.SRvSw2 = null;
    target.SRvZw2 = null;
    target.SRvWj2 = null;
    target.llSbf = null;
    target.SllSw01 = null;
    target.SllZw01 = null;
    target.SllWj1 = null;
    target.icdTvDdl = null;
    target.SIv = null;
    target.SCvLlWlyc = null;
    target.SLlData = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding on to
    // the fragment.
    SIvNrlView.setOnClickListener(null);
    SIvNrlView = null;
    SLlAddYyView.setOnClickListener(null);
    SLlAddYyView = null;
    STvNyView.setOnClickListener(null);
    STvNyView = null;
    STvJtView.setOnClickListener(null);
    STvJtView = null;
    SCvRlView.setOnClickListener(null);
    SCvRlView = null;
    SLlTop03HjtView.setOnClickListener(null);
    SLlTop03HjtView = null;
  }
}
