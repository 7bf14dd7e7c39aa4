/*
 * Base for dialogs built from a layout id. onCreate calls init, which inflates getLayout(), sets
 * it as content and passes the root to initView. Subclasses find their views, size the window and
 * attach listeners there, because views exist only once the dialog is created on first show.
 */
package com.example.xinyun.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.example.xinyun.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(Context context) {
        // Without a theme argument, the shared centred dialog style is used.
        super(context, R.style.common_sheet_dialog_Style_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        // With no context, the dialog dismisses itself and skips inflation; a failure while
        // dismissing is printed and also ends here.
        if (getContext() == null) {
            try {
                this.dismiss();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Inflating with a null parent drops the layout root's size params, so subclasses set the
        // window size themselves.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(),null,false);
        setContentView(view);
        initView(view);
    }

    public abstract int getLayout();

    public abstract void initView(View view);

}
