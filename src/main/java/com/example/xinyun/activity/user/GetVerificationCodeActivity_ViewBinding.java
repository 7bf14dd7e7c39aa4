/*
 * Wires the verification-code screen's views into a GetVerificationCodeActivity and later releases
 * them. The constructor finds each view by id under a root view and stores it in the activity's
 * field. For mLeft and GvcTv_GetVerificationCode it also attaches a debouncing listener that
 * forwards to onViewClicked. unbind undoes all of this once.
 */
package com.example.xinyun.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;
import com.toune.verifycodeinputview.DLVerifyCodeInputView;

public class GetVerificationCodeActivity_ViewBinding implements Unbinder {
  private GetVerificationCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the mLeft view.
   */
  private View mLeftView;

  private View resendCodeView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public GetVerificationCodeActivity_ViewBinding(GetVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetVerificationCodeActivity_ViewBinding(final GetVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method, so a layout
    // mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.GvcTvPhone = Utils.findRequiredViewAsType(source, R.id.GvcTv_Phone, "field 'GvcTvPhone'", TextView.class);
    target.GvcDlvcivVerificationCode = Utils.findRequiredViewAsType(source, R.id.GvcDlvciv_VerificationCode, "field 'GvcDlvcivVerificationCode'", DLVerifyCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.GvcTv_GetVerificationCode, "field 'GvcTvGetVerificationCode' and method 'onViewClicked'");
    target.GvcTvGetVerificationCode = Utils.castView(view, R.id.GvcTv_GetVerificationCode, "field 'GvcTvGetVerificationCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetVerificationCodeActivity target = this.target;
    // A second unbind fails here because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.GvcTvPhone = null;
    target.GvcDlvcivVerificationCode = null;
    target.GvcTvGetVerificationCode = null;

    // Removing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
