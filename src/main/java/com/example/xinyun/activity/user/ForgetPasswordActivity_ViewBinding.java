/*
 * Connects ForgetPasswordActivity's annotated fields and its click handler to the views in the
 * layout, and undoes that link in unbind. The constructor looks up each id inside source and casts
 * it into the matching activity field. It gives the three clickable views a
 * DebouncingOnClickListener, which drops rapid repeat taps and forwards the rest to onViewClicked.
 * unbind clears the fields and listeners and works once; a second call throws.
 */
package com.example.xinyun.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. It is null afterwards, which is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View mLeftView;

  private View nextStepView;

  private View toLoginView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these ids stops binding at once.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitle, FPEtPhone and PlLl_ToLogin get no listener, so they are looked up and cast in one
    // call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.FPEtPhone = Utils.findRequiredViewAsType(source, R.id.FPEt_Phone, "field 'FPEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.FPTv_NextStep, "field 'FPTvNextStep' and method 'onViewClicked'");
    target.FPTvNextStep = Utils.castView(view, R.id.FPTv_NextStep, "field 'FPTvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlTv_ToLogin, "field 'PlTvToLogin' and method 'onViewClicked'");
    target.PlTvToLogin = Utils.castView(view, R.id.PlTv_ToLogin, "field 'PlTvToLogin'", TextView.class);
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PlLl_ToLogin = Utils.findRequiredViewAsType(source, R.id.PlLl_ToLogin, "field 'PlLl_ToLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.FPEtPhone = null;
    target.FPTvNextStep = null;
    target.PlTvToLogin = null;
    target.PlLl_ToLogin = null;

    // Clearing each listener drops the reference to the activity that the anonymous listeners
    // captured.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
