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

/**
 * Binds LoginActivity's views. Five of them route clicks to onViewClicked(View). mLeft, LEtPhone
 * and LIv_agreement are bound without listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296325;

  private View view2131296326;

  private View view2131296327;

  private View view2131296328;

  private View view2131296324;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Activity form: views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // mLeft gets no click listener here. LoginActivity hides it in setInitData.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", ImageView.class);
    target.LEtPhone = Utils.findRequiredViewAsType(source, R.id.LEt_Phone, "field 'LEtPhone'", EditText.class);
    // castView throws if the view is not a TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.LTv_agreement01, "field 'LTvAgreement01' and method 'onViewClicked'");
    target.LTvAgreement01 = Utils.castView(view, R.id.LTv_agreement01, "field 'LTvAgreement01'", TextView.class);
    view2131296327 = view;
    // All five listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LTv_agreement02, "field 'LTvAgreement02' and method 'onViewClicked'");
    target.LTvAgreement02 = Utils.castView(view, R.id.LTv_agreement02, "field 'LTvAgreement02'", TextView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LLl_agreement, "field 'LLlAgreement' and method 'onViewClicked'");
    target.LLlAgreement = Utils.castView(view, R.id.LLl_agreement, "field 'LLlAgreement'", LinearLayout.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LIv_agreement = Utils.findRequiredViewAsType(source, R.id.LIv_agreement, "field 'LIv_agreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.LTv_GetVerificationCode, "field 'LTvGetVerificationCode' and method 'onViewClicked'");
    target.LTvGetVerificationCode = Utils.castView(view, R.id.LTv_GetVerificationCode, "field 'LTvGetVerificationCode'", TextView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LTv_PasswordLogin, "field 'LTvPasswordLogin' and method 'onViewClicked'");
    target.LTvPasswordLogin = Utils.castView(view, R.id.LTv_PasswordLogin, "field 'LTvPasswordLogin'", TextView.class);
    view2131296326 = view;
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
    // unbind() is single use. A second call throws because the target is already null.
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

    // Each listener captures the activity, so clearing them lets it be collected after unbind().
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
