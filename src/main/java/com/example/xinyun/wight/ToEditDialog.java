/*
 * Centered edit dialog that pre-fills an EditText with the name passed to the constructor and
 * hands back the trimmed edited text. The close icon dismisses and then calls onCancelClick. The
 * save button checks the text and, when it is non-empty, dismisses and calls onSureClick with it.
 * The listener has to be set before save is tapped, because without one the save path neither
 * validates nor closes.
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

public class ToEditDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;
    private ImageView dteIvGb;
    private TextView dteTvBc;
    private EditText dteEt01;
    /**
     * Initial text for the edit field, applied once in initView.
     */
    String mMame;

    private OnButtonClickListener mListener;

    public ToEditDialog(Context context, String mName) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mContext = context;
        this.mMame = mName;
    }

    @Override
    public void initView(View view) {
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), LinearLayout.LayoutParams.WRAP_CONTENT);
        dteIvGb = (ImageView) view.findViewById(R.id.dteIvGb);
        dteEt01 = (EditText) view.findViewById(R.id.dteEt01);
        dteTvBc = (TextView) view.findViewById(R.id.dteTvBc);

        dteEt01.setText(mMame);

        dteIvGb.setOnClickListener(this);
        dteTvBc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dteIvGb:
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                break;

            case R.id.dteTvBc:
                // Trimming means input made only of spaces counts as empty.
                String mName = dteEt01.getText().toString().trim();

                if (mListener != null) {
                    // Empty input shows a toast and returns early, leaving the dialog open so the
                    // user can try again.
                    if (mName.equals("")) {
                        ToastUtil.showShort(mContext, "请编辑昵称!");
                        return;
                    }
                    dismiss();
                    mListener.onSureClick(mName);
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_to_edit;
    }

    public interface OnButtonClickListener {

        void onCancelClick();

        void onSureClick(String name);
    }
}
