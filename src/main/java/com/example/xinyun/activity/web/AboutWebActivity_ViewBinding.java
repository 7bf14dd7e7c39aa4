/*
 * Binds the views of an AboutWebActivity layout into the activity's fields and wires the left
 * image to the activity's onViewClicked, using ButterKnife's lookup helpers. A binding is made on
 * the UI thread from either the activity's decor view or a given root view. unbind later clears
 * every field it set and detaches the click listener.
 */
package com.example.xinyun.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class AboutWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AboutWebActivity target;
  /**
   * Kept apart from target.mLeft so unbind can still detach the click listener after the
   * activity's fields are nulled.
   */
  private View mLeftView;

  @UiThread
  public AboutWebActivity_ViewBinding(AboutWebActivity target) {
    // Uses the whole window's decor view as the root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWebActivity_ViewBinding(final AboutWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.tagImageView = Utils.findRequiredViewAsType(source, R.id.tagImageView, "field 'tagImageView'", ImageView.class);
    target.nullTextView = Utils.findRequiredViewAsType(source, R.id.nullTextView, "field 'nullTextView'", TextView.class);
    target.nullNoticeSet = Utils.findRequiredViewAsType(source, R.id.nullNoticeSet, "field 'nullNoticeSet'", RelativeLayout.class);
    target.AwbLl = Utils.findRequiredViewAsType(source, R.id.Awb_Ll, "field 'AwbLl'", LinearLayout.class);
    target.ImageView01 = Utils.findRequiredViewAsType(source, R.id.ImageView01, "field 'ImageView01'", ImageView.class);
    target.mRightLl = Utils.findRequiredViewAsType(source, R.id.mRightLl, "field 'mRightLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWebActivity target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mWebView = null;
    target.tagImageView = null;
    target.nullTextView = null;
    target.nullNoticeSet = null;
    target.AwbLl = null;
    target.ImageView01 = null;
    target.mRightLl = null;

    mLeftView.setOnClickListener(null);
    mLeftView = null;

  }
}
