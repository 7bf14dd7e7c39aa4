/*
 * Single-button centred notice that shows str in dolTv01. Tapping dolTv02 dismisses the dialog and
 * then calls onDetermineClick. Closing the dialog any other way skips the callback.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;

public class OutLoginDialog extends BaseDialog implements View.OnClickListener{
    private OnButtonClickListener mListener;
    private TextView dolTv01;
    private TextView dolTv02;



    /**
     * str is held until initView sets it on dolTv01.
     */
    String str;
    Context mAct;
    public OutLoginDialog(Context context, String str) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mAct = context;
        this.str = str;
    }

    @Override
    public void initView(View view) {
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), WindowManager.LayoutParams.WRAP_CONTENT);

        dolTv01 = (TextView)view.findViewById(R.id.dolTv01);
        dolTv02 = (TextView)view.findViewById(R.id.dolTv02);

        // dolTv02 is the only clickable view.
        dolTv02.setOnClickListener(this);

        dolTv01.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dolTv02:
                dismiss();
                // The callback is skipped if no listener was set; the dialog still closes.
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
        return R.layout.dialog_out_login;
    }
    /**
     * Called after the single button closes the dialog.
     */
    public interface OnButtonClickListener{
        void onDetermineClick();
    }
}
