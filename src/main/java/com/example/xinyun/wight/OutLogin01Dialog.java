/*
 * Centred confirm dialog showing a caller-supplied message. dolTv02 dismisses, while dolTv03
 * dismisses and then calls onDetermineClick. The listener is optional: without it, both buttons
 * still close the dialog.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;

public class OutLogin01Dialog extends BaseDialog implements View.OnClickListener{
    private OnButtonClickListener mListener;
    private TextView dolTv01;
    private TextView dolTv02;
    private TextView dolTv03;



    /**
     * message and confirmText are held until initView runs on first show, when the views are
     * found.
     */
    String message;
    String confirmText;
    Context mAct;
    /**
     * message is shown in dolTv01 and confirmText is the text of dolTv03, the confirming button.
     */
    public OutLogin01Dialog(Context context, String message, String confirmText) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mAct = context;
        this.message = message;
        this.confirmText = confirmText;
    }

    @Override
    public void initView(View view) {
        // The window is fixed at 281 dp wide, with height following the inflated content.
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), WindowManager.LayoutParams.WRAP_CONTENT);

        dolTv01 = (TextView)view.findViewById(R.id.dolTv01);
        dolTv02 = (TextView)view.findViewById(R.id.dolTv02);
        dolTv03 = (TextView)view.findViewById(R.id.dolTv03);

        // Only the two buttons get listeners, so onClick sees no other ids.
        dolTv02.setOnClickListener(this);
        dolTv03.setOnClickListener(this);

        dolTv01.setText(message);
        dolTv03.setText(confirmText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dolTv02:
                dismiss();
                break;
            case R.id.dolTv03:
                dismiss();
                // The callback runs after dismiss, so the dialog is already closing when the
                // listener acts.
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
        return R.layout.dialog_out_login01;
    }
    /**
     * There is one callback for confirming; cancelling gives none.
     */
    public interface OnButtonClickListener{
        void onDetermineClick();
    }
}
