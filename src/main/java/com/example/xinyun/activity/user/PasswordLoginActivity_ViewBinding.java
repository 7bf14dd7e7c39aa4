/*
 * Binds the views of a PasswordLoginActivity and routes taps on eight of them to its one
 * onViewClicked handler. The two-argument constructor looks each id up under a root view, casts it
 * to the field's widget type and stores it on the activity. For each clickable view it also keeps
 * the view in a field here and attaches a listener. unbind undoes this and may run once: it nulls
 * the thirteen view fields on the activity, then detaches each listener through the references
 * kept here.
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

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is caught.
   */
  private PasswordLoginActivity target;

  /**
   * Each clickable view is also held here, because unbind nulls the activity's fields before it
   * clears the listeners and still needs a way to reach them.
   */
  private View mLeftView;

  private View plIvSeeView;

  private View plTvAgreement01View;

  private View plTvAgreement02View;

  private View plLlAgreementView;

  private View plTvForgetPasswordView;

  private View plTvSignInView;

  private View plTvToLoginView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent under source; the quoted text names
    // the field and the handler for that error.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    // Every listener forwards the tapped view to onViewClicked, so the activity tells the controls
    // apart by view id; the debouncing base class drops a repeat click that arrives before clicks
    // are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and no extra reference is kept,
    // since unbind has no listener to remove from them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.PlEtPhone = Utils.findRequiredViewAsType(source, R.id.PlEt_phone, "field 'PlEtPhone'", EditText.class);
    target.PlEtPassword = Utils.findRequiredViewAsType(source, R.id.PlEt_Password, "field 'PlEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PlIv_See, "field 'PlIvSee' and method 'onViewClicked'");
    target.PlIvSee = Utils.castView(view, R.id.PlIv_See, "field 'PlIvSee'", ImageView.class);
    plIvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PlIvAgreement = Utils.findRequiredViewAsType(source, R.id.PlIv_agreement, "field 'PlIvAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.PlTv_agreement01, "field 'PlTvAgreement01' and method 'onViewClicked'");
    target.PlTvAgreement01 = Utils.castView(view, R.id.PlTv_agreement01, "field 'PlTvAgreement01'", TextView.class);
    plTvAgreement01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlTv_agreement02, "field 'PlTvAgreement02' and method 'onViewClicked'");
    target.PlTvAgreement02 = Utils.castView(view, R.id.PlTv_agreement02, "field 'PlTvAgreement02'", TextView.class);
    plTvAgreement02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlLl_agreement, "field 'PlLlAgreement' and method 'onViewClicked'");
    target.PlLlAgreement = Utils.castView(view, R.id.PlLl_agreement, "field 'PlLlAgreement'", LinearLayout.class);
    plLlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlTv_ForgetPassword, "field 'PlTvForgetPassword' and method 'onViewClicked'");
    target.PlTvForgetPassword = Utils.castView(view, R.id.PlTv_ForgetPassword, "field 'PlTvForgetPassword'", TextView.class);
    plTvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlTv_SignIn, "field 'PlTvSignIn' and method 'onViewClicked'");
    target.PlTvSignIn = Utils.castView(view, R.id.PlTv_SignIn, "field 'PlTvSignIn'", TextView.class);
    plTvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PlTv_ToLogin, "field 'PlTvToLogin' and method 'onViewClicked'");
    target.PlTvToLogin = Utils.castView(view, R.id.PlTv_ToLogin, "field 'PlTvToLogin'", TextView.class);
    plTvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name keeps its underscore as declared in the activity; like mTitle it gets no
    // listener.
    target.PlLl_ToLogin = Utils.findRequiredViewAsType(source, R.id.PlLl_ToLogin, "field 'PlLl_ToLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.PlEtPhone = null;
    target.PlEtPassword = null;
    target.PlIvSee = null;
    target.PlIvAgreement = null;
    target.PlTvAgreement01 = null;
    target.PlTvAgreement02 = null;
    target.PlLlAgreement = null;
    target.PlTvForgetPassword = null;
    target.PlTvSignIn = null;
    target.PlTvToLogin = null;
    target.PlLl_ToLogin = null;

    // Listeners are removed through the kept references, so views that outlive the binding no
    // longer call into the released activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    plIvSeeView.setOnClickListener(null);
    plIvSeeView = null;
    plTvAgreement01View.setOnClickListener(null);
    plTvAgreement01View = null;
    plTvAgreement02View.setOnClickListener(null);
    plTvAgreement02View = null;
    plLlAgreementView.setOnClickListener(null);
    plLlAgreementView = null;
    plTvForgetPasswordView.setOnClickListener(null);
    plTvForgetPasswordView = null;
    plTvSignInView.setOnClickListener(null);
    plTvSignInView = null;
    plTvToLoginView.setOnClickListener(null);
    plTvToLoginView = null;
  }
}
