/*
 * Connects SetUpActivity's annotated fields to views found under a root view. Clicks from the back
 * button and the five settings rows are sent to its onViewClicked. The constructor looks up each
 * view once and keeps each clickable view in its own field. unbind clears the target's fields
 * first, then detaches the listeners through those saved views, and it may run only once.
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

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null so that a second call is detected.
   */
  private SetUpActivity target;

  /**
   * The six click views are held here because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View mLeftClickView;

  private View bindMobileClickView;

  private View changePasswordClickView;

  private View aboutAppClickView;

  private View zxzhClickView;

  private View logOutClickView;

  public SetUpActivity_ViewBinding(SetUpActivity activity) {
    // Uses the window's decor view as the search root, so each bound id must be somewhere in the
    // activity's layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is absent. castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftClickView = view;
    // Each listener is debounced, so a quick second tap is ignored rather than opening a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and phone text take no clicks, so each is looked up and cast in a single call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.SuTvCellPhoneNumber = Utils.findRequiredViewAsType(source, R.id.SuTv_CellPhoneNumber, "field 'SuTvCellPhoneNumber'", TextView.class);
    // The bind-phone row gets a listener like the other rows, and its clicks reach onViewClicked
    // with its id.
    view = Utils.findRequiredView(source, R.id.SuLl_BindMobilePhoneNumber, "field 'SuLlBindMobilePhoneNumber' and method 'onViewClicked'");
    target.SuLlBindMobilePhoneNumber = Utils.castView(view, R.id.SuLl_BindMobilePhoneNumber, "field 'SuLlBindMobilePhoneNumber'", LinearLayout.class);
    bindMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SuLl_ChangePasswor, "field 'SuLlChangePasswor' and method 'onViewClicked'");
    target.SuLlChangePasswor = Utils.castView(view, R.id.SuLl_ChangePasswor, "field 'SuLlChangePasswor'", LinearLayout.class);
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SuLl_AboutApp, "field 'SuLlAboutApp' and method 'onViewClicked'");
    target.SuLlAboutApp = Utils.castView(view, R.id.SuLl_AboutApp, "field 'SuLlAboutApp'", LinearLayout.class);
    aboutAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account-cancellation row, stored in the field SuLlZxzh.
    view = Utils.findRequiredView(source, R.id.SuLlZxzh, "field 'SuLlZxzh' and method 'onViewClicked'");
    target.SuLlZxzh = Utils.castView(view, R.id.SuLlZxzh, "field 'SuLlZxzh'", LinearLayout.class);
    zxzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Log-out opens the confirmation dialog through onViewClicked. Debouncing keeps a double tap
    // from stacking two dialogs.
    view = Utils.findRequiredView(source, R.id.SuTv_LogOut, "field 'SuTvLogOut' and method 'onViewClicked'");
    target.SuTvLogOut = Utils.castView(view, R.id.SuTv_LogOut, "field 'SuTvLogOut'", TextView.class);
    logOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Throws on a second call instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTitle = null;
    target.SuTvCellPhoneNumber = null;
    target.SuLlBindMobilePhoneNumber = null;
    target.SuLlChangePasswor = null;
    target.SuLlAboutApp = null;
    target.SuLlZxzh = null;
    target.SuTvLogOut = null;

    // Setting each listener to null drops the reference to the activity that the anonymous
    // listeners hold.
    mLeftClickView.setOnClickListener(null);
    mLeftClickView = null;
    bindMobileClickView.setOnClickListener(null);
    bindMobileClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    aboutAppClickView.setOnClickListener(null);
    aboutAppClickView = null;
    zxzhClickView.setOnClickListener(null);
    zxzhClickView = null;
    logOutClickView.setOnClickListener(null);
    logOutClickView = null;
  }
}
