/*
 * Shows a four-digit code as a row of boxes, while the digits live in a transparent, cursorless
 * number field stacked over that row, so taps and typing reach the field and not the boxes. After
 * every edit the watcher copies the field's text into the boxes one character each, then tells the
 * listener, if one is set, whether all four are present. getEditContent reads the field itself, so
 * the boxes only mirror it.
 */
package com.example.xinyun.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.utils.ScreenUtil;

/**
 * Code input drawn as a row of boxes, one digit each. The digits are typed into a transparent
 * field laid over the boxes; the listener hears when every box is filled and when one is emptied.
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * CODE_LENGTH sizes four things together: the box array, the loop that builds the boxes, the
     * length filter and the completeness check.
     */
    private static final int CODE_LENGTH = 4;

    private final EditText editText;
    private final TextView[] textViews = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // boxSize is 56dp in pixels and sets the row height, the field height and the margins:
        // boxSize / 8 is 7dp on each side, so neighbouring boxes sit 14dp apart.
        int boxSize = (int) ScreenUtil.dpToPx(context, 56);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setBackgroundResource(R.drawable.login_code_box);
            // Zero width with weight 1 splits the row equally among the four boxes after margins,
            // while the height stays fixed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.setMargins(boxSize / 8, 0, boxSize / 8, 0);
            boxes.addView(textView, params);
            textViews[i] = textView;
        }
        // The boxes go in first and the field is added after them, so the field is drawn above the
        // boxes and receives touches.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        editText = new EditText(context);
        // The transparent background and text, plus the hidden cursor, keep the field invisible
        // while it still holds the digits that the boxes display.
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so a deletion blanks the trailing box:
                // the text "12" fills boxes 0 and 1 and clears boxes 2 and 3.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Each change gives exactly one callback: four characters give inputComplete, and
                // any shorter text, including empty after deleting everything, gives
                // invalidContent.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
    }

    /**
     * Until a listener is set, edits still update the boxes but no callback runs; passing null
     * stops the callbacks again.
     */
    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /**
     * 获取输入的验证码
     */
    public String getEditContent() {
        // The result can be shorter than four characters, so callers rely on the listener to know
        // when it is complete.
        return editText.getText().toString();
    }

    public interface InputCompleteListener {

        void inputComplete();//输入完成

        void invalidContent();//内容不完整
    }
}
