/*
 * Connects MyFragemnt's view fields and click handler to the views found under a given root. The
 * constructor looks up each required id, casts it to the field's type and stores it in the target.
 * The eight clickable views also get a debouncing listener that forwards to onViewClicked, and are
 * kept here as well. unbind clears every target field, detaches those listeners, and can run only
 * once per instance.
 */
package com.example.xinyun.fragemnt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class MyFragemnt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is how a second unbind is detected.
   */
  private MyFragemnt target;

  /**
   * Private references to the clickable views, kept so unbind can still remove their listeners
   * after the target's own fields are cleared.
   */
  private View myIvHeadPortraitView;

  private View myTvEditView;

  private View myFlNewsView;

  private View myLlCooperativeInstitutionsView;

  private View myLlMyCertificationView;

  private View myLlMyBusinessCardView;

  private View myLlFeedbackView;

  private View myLlSetUpView;

  /**
   * A missing id or a view of the wrong type fails here, and the description string names the
   * field and method involved.
   */
  public MyFragemnt_ViewBinding(final MyFragemnt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.MyIv_HeadPortrait, "field 'MyIvHeadPortrait' and method 'onViewClicked'");
    target.MyIvHeadPortrait = Utils.castView(view, R.id.MyIv_HeadPortrait, "field 'MyIvHeadPortrait'", ImageView.class);
    myIvHeadPortraitView = view;
    // The debouncing listener filters out rapid repeated clicks before passing the view on, and
    // onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step, and no extra reference is
    // kept for them.
    target.MyTvNickname = Utils.findRequiredViewAsType(source, R.id.MyTv_Nickname, "field 'MyTvNickname'", TextView.class);
    target.MyTvAuthentication = Utils.findRequiredViewAsType(source, R.id.MyTv_Authentication, "field 'MyTvAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.MyTv_Edit, "field 'MyTvEdit' and method 'onViewClicked'");
    target.MyTvEdit = Utils.castView(view, R.id.MyTv_Edit, "field 'MyTvEdit'", TextView.class);
    myTvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.MyTvQuantity = Utils.findRequiredViewAsType(source, R.id.MyTv_Quantity, "field 'MyTvQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.MyFl_News, "field 'MyFlNews' and method 'onViewClicked'");
    target.MyFlNews = Utils.castView(view, R.id.MyFl_News, "field 'MyFlNews'", FrameLayout.class);
    myFlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.MyTvTime01 = Utils.findRequiredViewAsType(source, R.id.MyTv_time01, "field 'MyTvTime01'", TextView.class);
    target.MyTvTime02 = Utils.findRequiredViewAsType(source, R.id.MyTv_time02, "field 'MyTvTime02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.MyLl_CooperativeInstitutions, "field 'MyLlCooperativeInstitutions' and method 'onViewClicked'");
    target.MyLlCooperativeInstitutions = Utils.castView(view, R.id.MyLl_CooperativeInstitutions, "field 'MyLlCooperativeInstitutions'", LinearLayout.class);
    myLlCooperativeInstitutionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyLl_MyCertification, "field 'MyLlMyCertification' and method 'onViewClicked'");
    target.MyLlMyCertification = Utils.castView(view, R.id.MyLl_MyCertification, "field 'MyLlMyCertification'", LinearLayout.class);
    myLlMyCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyLl_MyBusinessCard, "field 'MyLlMyBusinessCard' and method 'onViewClicked'");
    target.MyLlMyBusinessCard = Utils.castView(view, R.id.MyLl_MyBusinessCard, "field 'MyLlMyBusinessCard'", LinearLayout.class);
    myLlMyBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyLl_Feedback, "field 'MyLlFeedback' and method 'onViewClicked'");
    target.MyLlFeedback = Utils.castView(view, R.id.MyLl_Feedback, "field 'MyLlFeedback'", LinearLayout.class);
    myLlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyLl_SetUp, "field 'MyLlSetUp' and method 'onViewClicked'");
    target.MyLlSetUp = Utils.castView(view, R.id.MyLl_SetUp, "field 'MyLlSetUp'", LinearLayout.class);
    myLlSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragemnt target = this.target;
    // A second call throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding views after its view tree is gone.
    target.MyIvHeadPortrait = null;
    target.MyTvNickname = null;
    target.MyTvAuthentication = null;
    target.MyTvEdit = null;
    target.MyTvQuantity = null;
    target.MyFlNews = null;
    target.MyTvTime01 = null;
    target.MyTvTime02 = null;
    target.MyLlCooperativeInstitutions = null;
    target.MyLlMyCertification = null;
    target.MyLlMyBusinessCard = null;
    target.MyLlFeedback = null;
    target.MyLlSetUp = null;

    // Removing each listener drops the view's reference to the fragment held by the forwarding
    // listener.
    myIvHeadPortraitView.setOnClickListener(null);
    myIvHeadPortraitView = null;
    myTvEditView.setOnClickListener(null);
    myTvEditView = null;
    myFlNewsView.setOnClickListener(null);
    myFlNewsView = null;
    myLlCooperativeInstitutionsView.setOnClickListener(null);
    myLlCooperativeInstitutionsView = null;
    myLlMyCertificationView.setOnClickListener(null);
    myLlMyCertificationView = null;
    myLlMyBusinessCardView.setOnClickListener(null);
    myLlMyBusinessCardView = null;
    myLlFeedbackView.setOnClickListener(null);
    myLlFeedbackView = null;
    myLlSetUpView.setOnClickListener(null);
    myLlSetUpView = null;
  }
}
