/*
 * Connects ChangePasswordActivity's annotated fields to views found under a root view. Clicks on
 * the back, next-step and go-to-login views are routed to its onViewClicked. The constructor does
 * every lookup in one pass. unbind reverses this by nulling the fields and removing the click
 * listeners, and it may run only once per instance.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private ChangePasswordActivity target;

  /**
   * The three click views are kept apart from the target's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View mLeftClickView;

  private View CPTvNextStepClickView;

  private View CPTvToLoginClickView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity) {
    // With only an activity, the window's decor view is the search root, so every bound id must
    // exist somewhere in the activity's layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftClickView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not send two SMS requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone text, the title and the go-to-login row are bound as fields only, with no click
    // handling.
    target.CPTvPhone = Utils.findRequiredViewAsType(source, R.id.CPTv_Phone, "field 'CPTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CPTv_NextStep, "field 'CPTvNextStep' and method 'onViewClicked'");
    target.CPTvNextStep = Utils.castView(view, R.id.CPTv_NextStep, "field 'CPTvNextStep'", TextView.class);
    CPTvNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CPTv_ToLogin, "field 'ClTvToLogin' and method 'onViewClicked'");
    // The view with id CPTv_ToLogin is stored in the field ClTvToLogin.
    target.ClTvToLogin = Utils.castView(view, R.id.CPTv_ToLogin, "field 'ClTvToLogin'", TextView.class);
    CPTvToLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.CPLl_ToLogin = Utils.findRequiredViewAsType(source, R.id.CPLl_ToLogin, "field 'CPLl_ToLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.CPTvPhone = null;
    target.CPTvNextStep = null;
    target.ClTvToLogin = null;
    target.mTitle = null;
    target.CPLl_ToLogin = null;

    mLeftClickView.setOnClickListener(null);
    mLeftClickView = null;
    CPTvNextStepClickView.setOnClickListener(null);
    CPTvNextStepClickView = null;
    CPTvToLoginClickView.setOnClickListener(null);
    CPTvToLoginClickView = null;
  }
}
