/*
 * Stand-in for the shared base of the calendar library's day views (com.haibin.calendarview; no
 * registry serves it): the paints and cell sizes the app's MonthView/WeekView subclasses draw
 * with, the height of their rows of seven cells, and a tap on a cell handed back to the
 * CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

abstract class BaseDayView extends View {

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

    BaseDayView(Context context) {
        super(context);
        CalendarView.initDayPaints(context, mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mCurDayTextPaint, mSelectedPaint);
    }

    /** The days shown, seven a row. */
    abstract List<Calendar> cells();

    /** How many rows of seven days are shown. */
    abstract int rows();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemHeight = mCalendarView.getItemHeight();
        setMeasuredDimension(width, mItemHeight * rows());
    }

    /** Sizes the cells to the view before a draw. */
    void measureCells() {
        mItemWidth = getWidth() / 7;
        mItemHeight = mCalendarView.getItemHeight();
        mTextBaseLine = CalendarView.textBaseLine(mCurMonthTextPaint, mItemHeight);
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
                int row = Math.min(rows() - 1, (int) (event.getY() / mItemHeight));
                mCalendarView.onDayTapped(cells().get(row * 7 + column));
            }
        }
        return true;
    }
}
