/*
 * Stand-in for DLVerifyCodeInputView (com.toune.verifycodeinputview), a code input view that no
 * registry serves: a digits-only field that takes CODE_LENGTH digits and hands them to the
 * FinishListener once all are typed.
 */
package com.toune.verifycodeinputview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DLVerifyCodeInputView extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private FinishListener finishListener;

    public DLVerifyCodeInputView(Context context) {
        this(context, null);
    }

    public DLVerifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && finishListener != null) {
                    finishListener.finish(s.toString());
                }
            }
        });
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public interface FinishListener {
        void finish(String content);
    }
}
