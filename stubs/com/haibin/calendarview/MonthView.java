/*
 * Stand-in for the month grid base of the calendar library com.haibin.calendarview (no registry
 * serves it). Draws the six weeks around the month CalendarView shows, seven cells a row; the
 * subclass named by the layout's month_view attribute paints each cell through onDrawSelected,
 * onDrawScheme and onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class MonthView extends BaseDayView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    List<Calendar> cells() {
        return mCalendarView.monthCells();
    }

    @Override
    int rows() {
        return CalendarView.MONTH_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        List<Calendar> cells = cells();
        for (int i = 0; i < cells.size(); i++) {
            Calendar calendar = cells.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = CalendarView.hasScheme(calendar);
            boolean isSelected = calendar.equals(mCalendarView.getSelected());
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /**
     * Paints the selected day's background; returning true lets the scheme still be drawn on it.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Paints the mark of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Paints the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
