/*
 * Binds SetPasswordActivity's seven view fields and routes taps on four of them to its
 * onViewClicked handler: the back icon, both eye icons and the confirm button. Each clickable view
 * is also kept here so that unbind, which may run only once, can null the activity's fields and
 * then detach the listeners.
 */
package com.example.xinyun.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a second unbind throws.
   */
  private SetPasswordActivity target;

  /**
   * Kept so unbind can clear the listener after the activity's own field is nulled.
   */
  private View mLeftView;

  private View psIvSee01View;

  private View psIvSee02View;

  private View psTvDetermineView;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here at bind time; the quoted text names the field and the handler for
    // the error.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftView = view;
    // All four listeners call the same handler with the tapped view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and both password fields have no handler, so they are only looked up, cast and
    // stored.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.PsEtPassword01 = Utils.findRequiredViewAsType(source, R.id.PsEt_Password01, "field 'PsEtPassword01'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PsIv_See01, "field 'PsIvSee01' and method 'onViewClicked'");
    target.PsIvSee01 = Utils.castView(view, R.id.PsIv_See01, "field 'PsIvSee01'", ImageView.class);
    psIvSee01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PsEtPassword02 = Utils.findRequiredViewAsType(source, R.id.PsEt_Password02, "field 'PsEtPassword02'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PsIv_See02, "field 'PsIvSee02' and method 'onViewClicked'");
    target.PsIvSee02 = Utils.castView(view, R.id.PsIv_See02, "field 'PsIvSee02'", ImageView.class);
    psIvSee02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PsTv_Determine, "field 'PsTvDetermine' and method 'onViewClicked'");
    target.PsTvDetermine = Utils.castView(view, R.id.PsTv_Determine, "field 'PsTvDetermine'", TextView.class);
    psTvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Refuses a repeated unbind instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.PsEtPassword01 = null;
    target.PsIvSee01 = null;
    target.PsEtPassword02 = null;
    target.PsIvSee02 = null;
    target.PsTvDetermine = null;

    // The kept references let listeners be removed even though the activity fields are already
    // null.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    psIvSee01View.setOnClickListener(null);
    psIvSee01View = null;
    psIvSee02View.setOnClickListener(null);
    psIvSee02View = null;
    psTvDetermineView.setOnClickListener(null);
    psTvDetermineView = null;
  }
}
