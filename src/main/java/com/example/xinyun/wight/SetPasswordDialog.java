/*
 * Centered two-button confirmation dialog, 281 dp wide with content height: dolTv02 only closes
 * it, while dolTv03 closes it and then calls the registered OnButtonClickListener.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;

public class SetPasswordDialog extends BaseDialog implements View.OnClickListener {

    Context mAct;
    private TextView dolTv02, dolTv03;
    private OnButtonClickListener mListener;

    public SetPasswordDialog(Context context) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mAct = context;
    }

    @Override
    public void initView(View view) {
        // The width converts 281 dp to pixels for the current screen, and the height wraps the
        // layout.
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), LinearLayout.LayoutParams.WRAP_CONTENT);
        dolTv02 = (TextView) view.findViewById(R.id.dolTv02);
        dolTv03 = (TextView) view.findViewById(R.id.dolTv03);
        dolTv02.setOnClickListener(this);
        dolTv03.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dolTv02:
                dismiss();
                break;

            // It dismisses before notifying, so the listener runs with the dialog already closed;
            // with no listener set, this button behaves like dolTv02.
            case R.id.dolTv03:
                dismiss();
                if (mListener != null) {
                    mListener.onDetermineClick();
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_set_password;
    }

    public interface OnButtonClickListener{

        void onDetermineClick();//确定
    }
}
