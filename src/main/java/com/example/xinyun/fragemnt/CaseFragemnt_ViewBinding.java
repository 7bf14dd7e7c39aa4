/*
 * Connects CaseFragemnt's annotated fields to the views in its layout and routes five views'
 * clicks to onViewClicked; unbind later clears those fields and listeners. The constructor must
 * run against the inflated layout before the fragment touches any bound field, and unbind may run
 * only once.
 */
package com.example.xinyun.fragemnt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;
import com.example.xinyun.activity.caseAct.IndexBar.widget.IndexBar;

public class CaseFragemnt_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CaseFragemnt target;

  /**
   * Each clickable view is also kept here, because unbind nulls the target's fields first and
   * still needs these references to detach the listeners.
   */
  private View cIbItemView;

  private View cTbSideBarHintView;

  private View fcTvTjView;

  private View fcTvSsView;

  private View cTvNoView;

  public CaseFragemnt_ViewBinding(final CaseFragemnt target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has another type, so a
    // layout change fails here at binding time instead of later with a null field.
    target.CRvItem = Utils.findRequiredViewAsType(source, R.id.CRv_Item, "field 'CRvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.CIb_Item, "field 'CIbItem' and method 'onViewClicked'");
    target.CIbItem = Utils.castView(view, R.id.CIb_Item, "field 'CIbItem'", IndexBar.class);
    cIbItemView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops clicks that arrive before
    // it re-enables itself on the main thread. Each click then reaches onViewClicked with the
    // clicked view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.CTb_SideBarHint, "field 'CTbSideBarHint' and method 'onViewClicked'");
    target.CTbSideBarHint = Utils.castView(view, R.id.CTb_SideBarHint, "field 'CTbSideBarHint'", TextView.class);
    cTbSideBarHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcTvTj, "field 'fcTvTj' and method 'onViewClicked'");
    target.fcTvTj = Utils.castView(view, R.id.fcTvTj, "field 'fcTvTj'", TextView.class);
    fcTvTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no click handling and are only looked up and cast.
    target.fcEtSs = Utils.findRequiredViewAsType(source, R.id.fcEtSs, "field 'fcEtSs'", EditText.class);
    target.PlIvSee = Utils.findRequiredViewAsType(source, R.id.PlIv_See, "field 'PlIvSee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fcTvSs, "field 'fcTvSs' and method 'onViewClicked'");
    target.fcTvSs = Utils.castView(view, R.id.fcTvSs, "field 'fcTvSs'", TextView.class);
    fcTvSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.CTv_No, "field 'CTvNo' and method 'onViewClicked'");
    target.CTvNo = Utils.castView(view, R.id.CTv_No, "field 'CTvNo'", TextView.class);
    cTvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CLlNo = Utils.findRequiredViewAsType(source, R.id.CLl_No, "field 'CLlNo'", LinearLayout.class);
    target.CLlNo01 = Utils.findRequiredViewAsType(source, R.id.CLl_No01, "field 'CLlNo01'", LinearLayout.class);
    target.SCvLlWlyc = Utils.findRequiredViewAsType(source, R.id.SCvLlWlyc, "field 'SCvLlWlyc'", LinearLayout.class);
    target.CRlItem = Utils.findRequiredViewAsType(source, R.id.CRlItem, "field 'CRlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CaseFragemnt target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CRvItem = null;
    target.CIbItem = null;
    target.CTbSideBarHint = null;
    target.fcTvTj = null;
    target.fcEtSs = null;
    target.PlIvSee = null;
    target.fcTvSs = null;
    target.CTvNo = null;
    target.CLlNo = null;
    target.CLlNo01 = null;
    target.SCvLlWlyc = null;
    target.CRlItem = null;

    // Listeners are removed so these views no longer hold the fragment through the anonymous click
    // handlers.
    cIbItemView.setOnClickListener(null);
    cIbItemView = null;
    cTbSideBarHintView.setOnClickListener(null);
    cTbSideBarHintView = null;
    fcTvTjView.setOnClickListener(null);
    fcTvTjView = null;
    fcTvSsView.setOnClickListener(null);
    fcTvSsView = null;
    cTvNoView.setOnClickListener(null);
    cTvNoView = null;
  }
}
