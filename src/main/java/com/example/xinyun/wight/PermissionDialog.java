/*
 * Shows a non-cancelable consent dialog whose message text carries two tappable links that open
 * agreement pages in a web activity. The constructor blocks back-press and outside-touch
 * dismissal, so the only ways out are the two buttons wired in initEvents. One passes false to
 * JCollectionAuth.setAuth and kills the app process; the other notifies the registered
 * OnCertainButtonClickListener and then dismisses. initViews builds the linked message before
 * initEvents wires the buttons, and both the link handlers and the link colours read mContext.
 */
package com.example.xinyun.wight;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.common.AppConfig;

public class PermissionDialog extends BaseDialog {

    private TextView pdlTvMs, pdlTvZbsy, pdlTvTy;

    /**
     * Kept from the constructor and cast to Activity when a link is tapped, so a non-Activity
     * context fails with ClassCastException on the first link click.
     */
    private Context mContext;

    private OnCertainButtonClickListener mOnCertainButtonClickListener;

    public PermissionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        initViews();
        initEvents();
    }

    private void initViews() {
        pdlTvMs = (TextView) findViewById(R.id.pdlTvMs);
        pdlTvZbsy = (TextView) findViewById(R.id.pdlTvZbsy);
        pdlTvTy = (TextView) findViewById(R.id.pdlTvTy);
        pdlTvMs.setText(getClickableSpan());
        pdlTvMs.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent)); //设置点击后背景色为透明
        pdlTvMs.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }

    private void initEvents() {
        pdlTvZbsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setAuth runs before killProcess because nothing placed after killProcess in this
                // handler would get to execute.
                JCollectionAuth.setAuth(mContext, false);
                Process.killProcess(Process.myPid());
            }
        });
        pdlTvTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the dialog still dismisses.
                if (null != mOnCertainButtonClickListener) {
                    mOnCertainButtonClickListener.onCertainButtonClick();
                }
                dismiss();
            }
        });
    }

    private SpannableString getClickableSpan() {
        // The message is msg1, msg2, the joining character 和, msg3 and msg4 in that order, and the
        // span offsets below are counted from the end of msg1.
        String wholeStr = mContext.getString(R.string.permission_msg1) + mContext.getString(R.string.permission_msg2) + "和" + mContext.getString(R.string.permission_msg3) + mContext.getString(R.string.permission_msg4);
        SpannableString spannableString = new SpannableString(wholeStr);
        // At this length or shorter, no links are attached and the plain text is returned.
        if (wholeStr.length() > 75) {

            // The first link covers the six characters right after msg1; for example, with a
            // 40-character msg1 it spans [40, 46).
            spannableString.setSpan(new ClickableColorSpan(0) {
                @Override
                public void onClick(View widget) {
                    String url = AppConfig.Agreement_url_Yh;
                    ToActivity.toWebActivity((Activity) mContext, url, "《用户协议》");
                }
            }, mContext.getString(R.string.permission_msg1).length(), mContext.getString(R.string.permission_msg1).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second link starts seven characters after msg1, one past the first span's end,
            // so it lands just after 和 only when msg2 is exactly six characters long; with a
            // 40-character msg1 it spans [47, 53).
            spannableString.setSpan(new ClickableColorSpan(1) {
                @Override
                public void onClick(View widget) {
                    String url = AppConfig.Agreement_url_Ys;
                    ToActivity.toWebActivity((Activity) mContext, url, "《隐私政策》");
                }
            }, mContext.getString(R.string.permission_msg1).length() + 7, mContext.getString(R.string.permission_msg1).length() + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Types 0 and 1 both draw in the same colour without an underline, and any other type leaves
     * the paint untouched.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        public void updateDrawState(TextPaint textPaint) {
            if (type == 0) {
                textPaint.setColor(mContext.getResources().getColor(R.color.color_38CCEB));
                textPaint.setUnderlineText(false);    //去掉下划线
            }

            if (type == 1) {
                textPaint.setColor(mContext.getResources().getColor(R.color.color_38CCEB));
                textPaint.setUnderlineText(false);    //去掉下划线
            }

        }

    }


    @Override
    public int getLayout() {
        return R.layout.permission_dialog_layout;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The callback runs when the accept button is tapped, just before the dialog dismisses.
     */
    public void setOnCertainButtonClickListener(OnCertainButtonClickListener onCertainButtonClickListener) {
        mOnCertainButtonClickListener = onCertainButtonClickListener;
    }


    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }
}
