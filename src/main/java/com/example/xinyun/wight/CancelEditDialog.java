/*
 * Centred dialog that asks for a cancellation reason. The close icon dismisses and reports
 * onCancelClick. The save button requires a non-empty trimmed reason before it dismisses and
 * passes that reason to onSureClick. Without a listener, the close icon still dismisses, but the
 * save button does nothing at all.
 */
package com.example.xinyun.wight;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;
import com.example.xinyun.utils.ToastUtil;

public class CancelEditDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Null until setOnButtonClickListener is called, and checked before each use.
     */
    private OnButtonClickListener mListener;
    private ImageView dteIvGb;
    private EditText dteEt01;
    private TextView dteTvBc;




    Context mContext;
    public CancelEditDialog(Context context) {
        super(context, R.style.common_sheet_dialog_Style_center);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        // 281 dp wide with height wrapping the content; this is set here because initView runs
        // after setContentView.
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), WindowManager.LayoutParams.WRAP_CONTENT);

        dteIvGb = (ImageView)view.findViewById(R.id.dteIvGb);
        dteEt01 = (EditText)view.findViewById(R.id.dteEt01);
        dteTvBc = (TextView)view.findViewById(R.id.dteTvBc);

        dteIvGb.setOnClickListener(this);
        dteTvBc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dteIvGb:
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                break;
            case R.id.dteTvBc:
                // Trimming makes whitespace-only input count as empty; for example, "  " becomes
                // "" and shows the toast.
                String reason = dteEt01.getText().toString().trim();
                if (mListener != null) {
                    if(reason.equals("")){
                        ToastUtil.showShort(mContext, "请编辑取消原因!");
                        // Returning leaves the dialog open so the user can type a reason.
                        return;
                    }
                    dismiss();
                    // Reached only with a listener and a non-empty reason, after the dialog is
                    // already dismissed.
                    mListener.onSureClick(reason);
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_cancel_edit;
    }
    /**
     * onSureClick gets the trimmed, non-empty reason; onCancelClick follows the close icon.
     */
    public interface OnButtonClickListener{
        void onSureClick(String str);
        void onCancelClick();
    }
}
