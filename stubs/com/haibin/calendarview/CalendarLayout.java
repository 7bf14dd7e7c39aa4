/*
 * Stand-in for CalendarLayout of the calendar library com.haibin.calendarview (no registry serves
 * it): a vertical layout holding a CalendarView and the content below it. Expanded, the calendar
 * shows the whole month; shrunk, only the selected day's week, leaving the content more room.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private CalendarView mCalendarView;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalendarView = findCalendarView(this);
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True while the whole month is shown. */
    public boolean isExpand() {
        return !mCalendarView.isWeekMode();
    }

    /** Shows the whole month; false if it already was. */
    public boolean expand() {
        if (isExpand()) {
            return false;
        }
        mCalendarView.showMonth();
        return true;
    }

    /** Shows only the selected day's week; false if that already was the case. */
    public boolean shrink() {
        if (!isExpand()) {
            return false;
        }
        mCalendarView.showWeek();
        return true;
    }
}
