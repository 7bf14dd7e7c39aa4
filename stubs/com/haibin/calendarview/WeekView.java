/*
 * Stand-in for the week row base of the calendar library com.haibin.calendarview (no registry
 * serves it). Draws the seven days (Sunday first) of the week holding the selected day, shown
 * while the CalendarLayout is shrunk; the subclass named by the layout's week_view attribute
 * paints each cell through onDrawSelected, onDrawScheme and onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseDayView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    List<Calendar> cells() {
        return mCalendarView.weekCells();
    }

    @Override
    int rows() {
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        List<Calendar> cells = cells();
        for (int i = 0; i < cells.size(); i++) {
            Calendar calendar = cells.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = CalendarView.hasScheme(calendar);
            boolean isSelected = calendar.equals(mCalendarView.getSelected());
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    /** Called before the week is drawn, for subclasses that prepare something per draw. */
    protected void onPreviewHook() {
    }

    /**
     * Paints the selected day's background; returning true lets the scheme still be drawn on it.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Paints the mark of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Paints the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
