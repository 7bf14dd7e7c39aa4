/*
 * Centered confirm dialog built from caller-supplied content, button labels and an optional title,
 * with the cancel button and title shown or hidden in initView depending on whether their strings
 * are empty. Taps on rl_dialog, the cancel label and the sure label all go through one onClick.
 * The rl_dialog tap dismisses only while outside dismissal is enabled, and either button dismisses
 * before notifying the registered listener, which may be unset.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_sure, tv_cancel, tv_content, tv_title;
    private String mContent, mSureStr, mCancelStr, title;

    private OnButtonClickListener mListener;
    private View rl_dialog;
    /**
     * Read at click time, so setOutSideDissmiss takes effect even after the dialog is shown; the
     * default is to dismiss.
     */
    private boolean mOutSideDissmiss = true;

    public TwoButtonDialog(Context context, String content, String cancelStr, String sureStr) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mContent = content;
        this.mCancelStr = cancelStr;
        this.mSureStr = sureStr;
    }

    public TwoButtonDialog(Context context, String content, String cancelStr, String sureStr, String title) {
        // Delegates to the four-argument constructor and then adds the title; without this
        // constructor, the title stays null and its view is hidden.
        this(context, content, cancelStr, sureStr);
        this.title = title;
    }

    public void setOutSideDissmiss(boolean mOutSideDissmiss) {
        this.mOutSideDissmiss = mOutSideDissmiss;
    }

    @Override
    public void initView(View view) {
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_dialog = view.findViewById(R.id.rl_dialog);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_title = view.findViewById(R.id.tv_content_title);

        rl_dialog.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_content.setText(mContent);
        // A null or empty cancel label hides the cancel button, leaving only the sure button
        // visible.
        tv_cancel.setVisibility(TextUtils.isEmpty(mCancelStr) ? View.GONE : View.VISIBLE);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(mCancelStr);
        tv_sure.setText(mSureStr);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on rl_dialog dismisses only when mOutSideDissmiss is true; otherwise it is
        // swallowed with no callback.
        if (id == R.id.rl_dialog) {
            if (mOutSideDissmiss) {
                dismiss();
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick();
            }
        } else if (id == R.id.tv_sure) {
            dismiss();
            if (mListener != null) {
                mListener.onSureClick();
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_two_button;
    }

    public interface OnButtonClickListener {
        void onCancelClick();

        void onSureClick();
    }
}
