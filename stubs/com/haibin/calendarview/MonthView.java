/*
 * Stand-in for the month grid base of the calendar library com.haibin.calendarview (no registry
 * serves it). Draws the six weeks around the month CalendarView shows, seven cells a row; the
 * subclass named by the layout's month_view attribute paints each cell through onDrawSelected,
 * onDrawScheme and onDrawText. A tap on a cell is handed back to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import java.util.List;

public abstract class MonthView extends View {

    /** Day numbers of the month shown, of the leading/trailing days, of marked days and of today. */
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    /** Background of the selected day. */
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day number, measured from the top of the cell. */
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    private float mDownX, mDownY;

    public MonthView(Context context) {
        super(context);
        CalendarView.initDayPaints(context, mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mCurDayTextPaint, mSelectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemHeight = mCalendarView.getItemHeight();
        setMeasuredDimension(width, mItemHeight * CalendarView.MONTH_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = mCalendarView.getItemHeight();
        mTextBaseLine = CalendarView.textBaseLine(mCurMonthTextPaint, mItemHeight);
        List<Calendar> cells = mCalendarView.monthCells();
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop
                    && getWidth() >= 7 && mItemHeight > 0) {
                int column = Math.min(6, (int) (event.getX() / (getWidth() / 7)));
                int row = Math.min(CalendarView.MONTH_ROWS - 1, (int) (event.getY() / mItemHeight));
                mCalendarView.onDayTapped(mCalendarView.monthCells().get(row * 7 + column));
            }
        }
        return true;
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
