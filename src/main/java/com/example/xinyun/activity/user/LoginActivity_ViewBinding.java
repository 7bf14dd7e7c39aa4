/*
 * Binds LoginActivity's views by id under a root view and routes taps to its onViewClicked. The
 * constructor fills eight activity fields. Five of those views also get a debouncing click
 * listener and are kept in this object's own fields: both agreement links, the agreement row, the
 * get-code button and the password-login link. unbind may run only once; it clears the activity
 * reference and fields, then detaches the five listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  private View requestCodeView;

  private View passwordLoginView;

  private View agreement01View;

  private View agreement02View;

  private View agreementView;

  /**
   * Searches from the decor view, so the activity's layout must be set before this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // mLeft is bound without a click listener here, so taps on it are not forwarded to
    // onViewClicked.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", ImageView.class);
    target.LEtPhone = Utils.findRequiredViewAsType(source, R.id.LEt_Phone, "field 'LEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.LTv_agreement01, "field 'LTvAgreement01' and method 'onViewClicked'");
    target.LTvAgreement01 = Utils.castView(view, R.id.LTv_agreement01, "field 'LTvAgreement01'", TextView.class);
    agreement01View = view;
    // The clicked view is passed through, letting onViewClicked tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LTv_agreement02, "field 'LTvAgreement02' and method 'onViewClicked'");
    target.LTvAgreement02 = Utils.castView(view, R.id.LTv_agreement02, "field 'LTvAgreement02'", TextView.class);
    agreement02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LLl_agreement, "field 'LLlAgreement' and method 'onViewClicked'");
    target.LLlAgreement = Utils.castView(view, R.id.LLl_agreement, "field 'LLlAgreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LIv_agreement = Utils.findRequiredViewAsType(source, R.id.LIv_agreement, "field 'LIv_agreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.LTv_GetVerificationCode, "field 'LTvGetVerificationCode' and method 'onViewClicked'");
    target.LTvGetVerificationCode = Utils.castView(view, R.id.LTv_GetVerificationCode, "field 'LTvGetVerificationCode'", TextView.class);
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LTv_PasswordLogin, "field 'LTvPasswordLogin' and method 'onViewClicked'");
    target.LTvPasswordLogin = Utils.castView(view, R.id.LTv_PasswordLogin, "field 'LTvPasswordLogin'", TextView.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.LEtPhone = null;
    target.LTvAgreement01 = null;
    target.LTvAgreement02 = null;
    target.LLlAgreement = null;
    target.LIv_agreement = null;
    target.LTvGetVerificationCode = null;
    target.LTvPasswordLogin = null;

    // Each stored view loses its listener, so it no longer references the activity through the
    // captured target.
    agreement01View.setOnClickListener(null);
    agreement01View = null;
    agreement02View.setOnClickListener(null);
    agreement02View = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
  }
}
