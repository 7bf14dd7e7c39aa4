/*
 * Edit text that keeps the cursor pinned after the last character and swallows any touch-down
 * arriving within 500 ms of the previous one. Move and up events are not filtered.
 */
package com.example.xinyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection, including a dragged range, collapses to a cursor at the end of the text.
        setSelection(getText().length());
    }

    /**
     * Time of the last ACTION_DOWN in epoch milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long lastTime = 0;
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            long currentTimeMillis = System.currentTimeMillis();
            // Taps at 1000 and 1300 ms: the second is consumed without reaching super. lastTime
            // becomes 1300, so a third tap at 1700 is swallowed too.
            if((currentTimeMillis - lastTime) < 500 ){
                lastTime = currentTimeMillis;
                return true;
            }
            lastTime = currentTimeMillis;
        }
        return super.onTouchEvent(event);
    }

}
