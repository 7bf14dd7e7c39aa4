/*
 * Centered 281 dp edit dialog with an initially empty text field. The close icon dismisses and
 * calls onCancelClick. The save button passes the trimmed text to onSureClick after dismissing.
 * Saving works only when a listener is set; otherwise the save tap is ignored and the dialog stays
 * open.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;
import com.example.xinyun.utils.ToastUtil;

public class ToEditHZJGDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;
    private ImageView dteIvGb;
    private TextView dteTvBc;
    private EditText dteEt01;

    private OnButtonClickListener mListener;

    public ToEditHZJGDialog(Context context) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mContext = context;
    }

    @Override
    public void initView(View view) {
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), LinearLayout.LayoutParams.WRAP_CONTENT);
        dteIvGb = (ImageView) view.findViewById(R.id.dteIvGb);
        dteEt01 = (EditText) view.findViewById(R.id.dteEt01);
        dteTvBc = (TextView) view.findViewById(R.id.dteTvBc);

        dteIvGb.setOnClickListener(this);
        dteTvBc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dteIvGb:
                // It dismisses first and then notifies, so onCancelClick sees a closed dialog;
                // with no listener set, it still closes.
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                break;

            case R.id.dteTvBc:
                String name = dteEt01.getText().toString().trim();

                if (mListener != null) {
                    // Blank or whitespace-only input raises a toast and keeps the dialog open; for
                    // example, "  " trims to "" and stops here.
                    if (name.equals("")) {
                        ToastUtil.showShort(mContext, "请编辑合作机构!");
                        return;
                    }
                    dismiss();
                    mListener.onSureClick(name);
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_to_edit_hzjg;
    }

    public interface OnButtonClickListener {

        void onCancelClick();

        void onSureClick(String name);
    }
}
