/*
 * Looks up the views of AddAppointmentActivity's layout, stores them in the activity's fields and
 * sends clicks on seventeen of those views to the activity's single onViewClicked method. The
 * constructor does all lookups and listener wiring in one pass over the given root view, so the
 * layout must already be in place when it runs. For each clickable view it also keeps the raw View
 * in a field of its own, so that unbind can later detach the listener. unbind undoes both steps
 * and can run only once per binding.
 */
package com.example.xinyun.activity.subscribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinyun.R;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what makes a second unbind
   * call fail.
   */
  private AddAppointmentActivity target;

  /**
   * This field and the other ...ClickView fields below hold the same View objects that were given
   * listeners. unbind needs them to call setOnClickListener(null) after the activity's own fields
   * have been nulled.
   */
  private View mLeftClickView;

  private View AaaIvZxClickView;

  private View AaaIvGrtyClickView;

  private View AaaLlLfzClickView;

  private View AaaLlYyrqClickView;

  private View AaaLlKssjClickView;

  private View AaaIv1xsClickView;

  private View AaaIv2xsClickView;

  private View AaaIvMsClickView;

  private View AaaIvSpClickView;

  private View AaaIvDhClickView;

  private View AaaIvWtClickView;

  private View AaaLlHzjgClickView;

  private View AaaLlYyzxsClickView;

  private View AaaLlHzlyClickView;

  private View AaaTvBcClickView;

  private View mRightClickView;

  /**
   * Searches under the window's decor view, so every id in the activity's content is found; call
   * this only after the activity has set its content view, or the required lookups fail.
   */
  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from source,
   * and castView throws if the view is not of the stated class. If a lookup throws partway
   * through, the fields assigned before it stay set and no binding object is returned.
   */
  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take three steps: find the view without a type, cast it into the activity
    // field, then keep the raw view for unbind. The description string only appears in the
    // exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.mLeft, "field 'mLeft'", ImageView.class);
    mLeftClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, so a rapid
    // double tap runs onViewClicked once. Every listener in this constructor calls the same
    // method, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handling are found and cast in one call and get no
    // ...ClickView entry.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaIvZx, "field 'AaaIvZx' and method 'onViewClicked'");
    target.AaaIvZx = Utils.castView(view, R.id.AaaIvZx, "field 'AaaIvZx'", ImageView.class);
    AaaIvZxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIvGrty, "field 'AaaIvGrty' and method 'onViewClicked'");
    target.AaaIvGrty = Utils.castView(view, R.id.AaaIvGrty, "field 'AaaIvGrty'", ImageView.class);
    AaaIvGrtyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable LinearLayout in this file is bound next to a TextView with a matching name
    // stem, bound just before it without a listener.
    target.AaaTvLfz01 = Utils.findRequiredViewAsType(source, R.id.AaaTvLfz01, "field 'AaaTvLfz01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlLfz, "field 'AaaLlLfz' and method 'onViewClicked'");
    target.AaaLlLfz = Utils.castView(view, R.id.AaaLlLfz, "field 'AaaLlLfz'", LinearLayout.class);
    AaaLlLfzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvYyrq01 = Utils.findRequiredViewAsType(source, R.id.AaaTvYyrq01, "field 'AaaTvYyrq01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlYyrq, "field 'AaaLlYyrq' and method 'onViewClicked'");
    target.AaaLlYyrq = Utils.castView(view, R.id.AaaLlYyrq, "field 'AaaLlYyrq'", LinearLayout.class);
    AaaLlYyrqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvKssj01 = Utils.findRequiredViewAsType(source, R.id.AaaTvKssj01, "field 'AaaTvKssj01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlKssj, "field 'AaaLlKssj' and method 'onViewClicked'");
    target.AaaLlKssj = Utils.castView(view, R.id.AaaLlKssj, "field 'AaaLlKssj'", LinearLayout.class);
    AaaLlKssjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIv1xs, "field 'AaaIv1xs' and method 'onViewClicked'");
    target.AaaIv1xs = Utils.castView(view, R.id.AaaIv1xs, "field 'AaaIv1xs'", ImageView.class);
    AaaIv1xsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIv2xs, "field 'AaaIv2xs' and method 'onViewClicked'");
    target.AaaIv2xs = Utils.castView(view, R.id.AaaIv2xs, "field 'AaaIv2xs'", ImageView.class);
    AaaIv2xsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIvMs, "field 'AaaIvMs' and method 'onViewClicked'");
    target.AaaIvMs = Utils.castView(view, R.id.AaaIvMs, "field 'AaaIvMs'", ImageView.class);
    AaaIvMsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIvSp, "field 'AaaIvSp' and method 'onViewClicked'");
    target.AaaIvSp = Utils.castView(view, R.id.AaaIvSp, "field 'AaaIvSp'", ImageView.class);
    AaaIvSpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIvDh, "field 'AaaIvDh' and method 'onViewClicked'");
    target.AaaIvDh = Utils.castView(view, R.id.AaaIvDh, "field 'AaaIvDh'", ImageView.class);
    AaaIvDhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AaaIvWt, "field 'AaaIvWt' and method 'onViewClicked'");
    target.AaaIvWt = Utils.castView(view, R.id.AaaIvWt, "field 'AaaIvWt'", ImageView.class);
    AaaIvWtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvHzjg01 = Utils.findRequiredViewAsType(source, R.id.AaaTvHzjg01, "field 'AaaTvHzjg01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlHzjg, "field 'AaaLlHzjg' and method 'onViewClicked'");
    target.AaaLlHzjg = Utils.castView(view, R.id.AaaLlHzjg, "field 'AaaLlHzjg'", LinearLayout.class);
    AaaLlHzjgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvYyzxs = Utils.findRequiredViewAsType(source, R.id.AaaTvYyzxs, "field 'AaaTvYyzxs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlYyzxs, "field 'AaaLlYyzxs' and method 'onViewClicked'");
    target.AaaLlYyzxs = Utils.castView(view, R.id.AaaLlYyzxs, "field 'AaaLlYyzxs'", LinearLayout.class);
    AaaLlYyzxsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvHzly01 = Utils.findRequiredViewAsType(source, R.id.AaaTvHzly01, "field 'AaaTvHzly01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AaaLlHzly, "field 'AaaLlHzly' and method 'onViewClicked'");
    target.AaaLlHzly = Utils.castView(view, R.id.AaaLlHzly, "field 'AaaLlHzly'", LinearLayout.class);
    AaaLlHzlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText is bound without a listener; only its field reference is set here.
    target.AaaEtBz = Utils.findRequiredViewAsType(source, R.id.AaaEtBz, "field 'AaaEtBz'", EditText.class);
    // AaaTvBc is a TextView that still receives clicks, so it follows the same three-step pattern
    // as the image and layout views.
    view = Utils.findRequiredView(source, R.id.AaaTvBc, "field 'AaaTvBc' and method 'onViewClicked'");
    target.AaaTvBc = Utils.castView(view, R.id.AaaTvBc, "field 'AaaTvBc'", TextView.class);
    AaaTvBcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AaaTvDjc = Utils.findRequiredViewAsType(source, R.id.AaaTvDjc, "field 'AaaTvDjc'", TextView.class);
    target.AaaLlDjc = Utils.findRequiredViewAsType(source, R.id.AaaLlDjc, "field 'AaaLlDjc'", LinearLayout.class);
    // mRight is bound as a TextView here, while mLeft above is an ImageView; both route to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.mRight, "field 'mRight'", TextView.class);
    mRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last seven views are display-only and are bound without listeners; their position after
    // mRight has no effect on behaviour.
    target.icdTvDdl = Utils.findRequiredViewAsType(source, R.id.icdTvDdl, "field 'icdTvDdl'", TextView.class);
    target.AaaTvHzjg02 = Utils.findRequiredViewAsType(source, R.id.AaaTvHzjg02, "field 'AaaTvHzjg02'", TextView.class);
    target.AaaIvHzjg01 = Utils.findRequiredViewAsType(source, R.id.AaaIvHzjg01, "field 'AaaIvHzjg01'", ImageView.class);
    target.AaaIvYyrq01 = Utils.findRequiredViewAsType(source, R.id.AaaIvYyrq01, "field 'AaaIvYyrq01'", ImageView.class);
    target.AaaIvKssj01 = Utils.findRequiredViewAsType(source, R.id.AaaIvKssj01, "field 'AaaIvKssj01'", ImageView.class);
    target.AaaIvYyzxs = Utils.findRequiredViewAsType(source, R.id.AaaIvYyzxs, "field 'AaaIvYyzxs'", ImageView.class);
    target.AaaIvHzly01 = Utils.findRequiredViewAsType(source, R.id.AaaIvHzly01, "field 'AaaIvHzly01'", ImageView.class);
  }

  /**
   * Takes the target out before clearing anything, so a call made during or after a previous
   * unbind throws instead of running again.
   */
  @Override
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // Calling unbind a second time on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-four view fields that the constructor set, so the activity stops holding
    // its views once bindings are cleared.
    target.mLeft = null;
    target.mTitle = null;
    target.AaaIvZx = null;
    target.AaaIvGrty = null;
    target.AaaTvLfz01 = null;
    target.AaaLlLfz = null;
    target.AaaTvYyrq01 = null;
    target.AaaLlYyrq = null;
    target.AaaTvKssj01 = null;
    target.AaaLlKssj = null;
    target.AaaIv1xs = null;
    target.AaaIv2xs = null;
    target.AaaIvMs = null;
    target.AaaIvSp = null;
    target.AaaIvDh = null;
    target.AaaIvWt = null;
    target.AaaTvHzjg01 = null;
    target.AaaLlHzjg = null;
    target.AaaTvYyzxs = null;
    target.AaaLlYyzxs = null;
    target.AaaTvHzly01 = null;
    target.AaaLlHzly = null;
    target.AaaEtBz = null;
    target.AaaTvBc = null;
    target.AaaTvDjc = null;
    target.AaaLlDjc = null;
    target.mRight = null;
    target.icdTvDdl = null;
    target.AaaTvHzjg02 = null;
    target.AaaIvHzjg01 = null;
    target.AaaIvYyrq01 = null;
    target.AaaIvKssj01 = null;
    target.AaaIvYyzxs = null;
    target.AaaIvHzly01 = null;

    // Each anonymous listener holds a reference to the activity through its captured target.
    // Setting the listener to null breaks that link, and nulling the field lets this binding
    // release the view as well.
    mLeftClickView.setOnClickListener(null);
    mLeftClickView = null;
    AaaIvZxClickView.setOnClickListener(null);
    AaaIvZxClickView = null;
    AaaIvGrtyClickView.setOnClickListener(null);
    AaaIvGrtyClickView = null;
    AaaLlLfzClickView.setOnClickListener(null);
    AaaLlLfzClickView = null;
    AaaLlYyrqClickView.setOnClickListener(null);
    AaaLlYyrqClickView = null;
    AaaLlKssjClickView.setOnClickListener(null);
    AaaLlKssjClickView = null;
    AaaIv1xsClickView.setOnClickListener(null);
    AaaIv1xsClickView = null;
    AaaIv2xsClickView.setOnClickListener(null);
    AaaIv2xsClickView = null;
    AaaIvMsClickView.setOnClickListener(null);
    AaaIvMsClickView = null;
    AaaIvSpClickView.setOnClickListener(null);
    AaaIvSpClickView = null;
    AaaIvDhClickView.setOnClickListener(null);
    AaaIvDhClickView = null;
    AaaIvWtClickView.setOnClickListener(null);
    AaaIvWtClickView = null;
    AaaLlHzjgClickView.setOnClickListener(null);
    AaaLlHzjgClickView = null;
    AaaLlYyzxsClickView.setOnClickListener(null);
    AaaLlYyzxsClickView = null;
    AaaLlHzlyClickView.setOnClickListener(null);
    AaaLlHzlyClickView = null;
    AaaTvBcClickView.setOnClickListener(null);
    AaaTvBcClickView = null;
    mRightClickView.setOnClickListener(null);
    mRightClickView = null;
  }
}
