/*
 * Stand-in for CalendarView of the calendar library com.haibin.calendarview (no registry serves
 * it). A week-day header over a month grid (six weeks) or, while its CalendarLayout is shrunk, a
 * single week row; both are drawn by the MonthView/WeekView subclasses the layout names in the
 * month_view and week_view attributes, cells calendar_height tall. It keeps today, the selected
 * day, the selectable range and the scheme map (days keyed "yyyyMMdd" that carry a mark). Tapping
 * a day selects it (listener told with isClick true); scrollToCurrent, scrollToCalendar and a
 * horizontal swipe (next/previous month, or week when shrunk) select a day with isClick false.
 * Days outside the range are not selected; a tap on one is reported as out of range.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    static final int MONTH_ROWS = 6;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the range set by setRange. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick true) or by scrolling/paging (isClick false). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthView mMonthView;
    private final WeekView mWeekView;
    private final int mItemHeight;
    private final int mCurYear, mCurMonth, mCurDay;
    /** Range ends as yyyyMMdd numbers, and as month indexes (year * 12 + month - 1) for paging. */
    private int mMinDate = 19000101, mMaxDate = 20991231;
    private int mMinMonthIndex = 1900 * 12, mMaxMonthIndex = 2099 * 12 + 11;
    private int mShownYear, mShownMonth;
    private Calendar mSelected;
    private boolean mWeekMode;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;
    private float mDownX, mDownY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mSelected = day(mCurYear, mCurMonth, mCurDay);
        mShownYear = mCurYear;
        mShownMonth = mCurMonth;

        TypedArray height = attribute(context, attrs, "calendar_height");
        mItemHeight = height.getDimensionPixelSize(0, dipToPx(context, 70));
        height.recycle();
        mMonthView = (MonthView) newDayView(context, attribute(context, attrs, "month_view"));
        mWeekView = (WeekView) newDayView(context, attribute(context, attrs, "week_view"));
        mMonthView.mCalendarView = this;
        mWeekView.mCalendarView = this;

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF999999);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(label, new LinearLayout.LayoutParams(0, dipToPx(context, 30), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekView.setVisibility(GONE);
    }

    /** Reads one attribute of the app's own namespace, looked up by name. */
    private static TypedArray attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return context.obtainStyledAttributes(attrs, new int[]{id});
    }

    /** Creates the month or week view from the class name the layout gives. */
    private static Object newDayView(Context context, TypedArray attribute) {
        String className = attribute.getString(0);
        attribute.recycle();
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create calendar view " + className, e);
        }
    }

    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /** Limits the days that can be selected, and the months that can be paged to. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinDate = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMaxDate = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        mMinMonthIndex = minYear * 12 + minYearMonth - 1;
        mMaxMonthIndex = maxYear * 12 + maxYearMonth - 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Replaces the marked days: keys are Calendar.toString() ("yyyyMMdd"), values carry the scheme. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = new HashMap<>(schemes);
        mMonthView.invalidate();
        mWeekView.invalidate();
    }

    /** Selects today and shows its month (or week). */
    public void scrollToCurrent() {
        scrollToCalendar(mCurYear, mCurMonth, mCurDay);
    }

    /** Selects the given day and shows its month (or week); nothing happens outside the range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (isInRange(calendar)) {
            select(calendar, false);
        }
    }

    /**
     * Closes the year-picking page. This stand-in never opens one (the app never asks for it), so
     * the month or week stays as it is.
     */
    public void closeYearSelectLayout() {
    }

    // ---- used by MonthView, WeekView and CalendarLayout ----

    int getItemHeight() {
        return mItemHeight;
    }

    Calendar getSelected() {
        return mSelected;
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    void showMonth() {
        mWeekMode = false;
        mMonthView.setVisibility(VISIBLE);
        mWeekView.setVisibility(GONE);
        showMonthOf(mSelected.getYear(), mSelected.getMonth());
    }

    void showWeek() {
        mWeekMode = true;
        mWeekView.setVisibility(VISIBLE);
        mMonthView.setVisibility(GONE);
        showMonthOf(mSelected.getYear(), mSelected.getMonth());
    }

    /** The 42 days from the Sunday on or before the 1st of the month shown. */
    List<Calendar> monthCells() {
        GregorianCalendar date = new GregorianCalendar(mShownYear, mShownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        return cells(date, MONTH_ROWS * 7, mShownYear, mShownMonth);
    }

    /** Sunday to Saturday of the selected day's week. */
    List<Calendar> weekCells() {
        GregorianCalendar date = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        return cells(date, 7, mSelected.getYear(), mSelected.getMonth());
    }

    void onDayTapped(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    static boolean hasScheme(Calendar calendar) {
        return calendar.getScheme() != null && !calendar.getScheme().isEmpty();
    }

    /** Baseline that centres a line of the paint's text in a cell of the given height. */
    static float textBaseLine(Paint paint, int itemHeight) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    static void initDayPaints(Context context, Paint curMonth, Paint otherMonth, Paint scheme, Paint curDay, Paint selected) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        Paint[] texts = {curMonth, otherMonth, scheme, curDay};
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF333333, 0xFFFF5722};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setAntiAlias(true);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setTextSize(textSize);
            texts[i].setColor(colors[i]);
        }
        scheme.setFakeBoldText(true);
        curDay.setFakeBoldText(true);
        selected.setAntiAlias(true);
        selected.setStyle(Paint.Style.FILL);
        selected.setColor(0x80FFC41F);
    }

    // ---- paging by a horizontal swipe ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - mDownX);
            return dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                page(dx < 0 ? 1 : -1);
            }
        }
        return true;
    }

    /**
     * Moves one month (one week when shrunk) on. In a month it selects today if the month holds
     * it, else the 1st; a week keeps the weekday. A day outside the range is not selected.
     */
    private void page(int delta) {
        Calendar target;
        if (mWeekMode) {
            GregorianCalendar date = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
            date.add(java.util.Calendar.DAY_OF_MONTH, 7 * delta);
            target = day(date);
        } else {
            int index = mShownYear * 12 + mShownMonth - 1 + delta;
            if (index < mMinMonthIndex || index > mMaxMonthIndex) {
                return;
            }
            int year = index / 12;
            int month = index % 12 + 1;
            target = year == mCurYear && month == mCurMonth ? day(mCurYear, mCurMonth, mCurDay) : day(year, month, 1);
            if (!isInRange(target)) {
                showMonthOf(year, month);
                return;
            }
        }
        if (isInRange(target)) {
            select(target, false);
        }
    }

    // ---- selection ----

    private void select(Calendar calendar, boolean isClick) {
        mSelected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        showMonthOf(mSelected.getYear(), mSelected.getMonth());
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(cells(new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay()),
                    1, mSelected.getYear(), mSelected.getMonth()).get(0), isClick);
        }
    }

    private void showMonthOf(int year, int month) {
        boolean yearChanged = year != mShownYear;
        mShownYear = year;
        mShownMonth = month;
        mMonthView.invalidate();
        mWeekView.invalidate();
        if (yearChanged && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    private boolean isInRange(Calendar calendar) {
        int date = calendar.toNumber();
        return date >= mMinDate && date <= mMaxDate;
    }

    /** count days from date on, flagged against today and the given month, with their schemes. */
    private List<Calendar> cells(GregorianCalendar date, int count, int year, int month) {
        List<Calendar> cells = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Calendar calendar = day(date);
            calendar.setCurrentDay(calendar.getYear() == mCurYear && calendar.getMonth() == mCurMonth && calendar.getDay() == mCurDay);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            Calendar scheme = mSchemes.get(calendar.toString());
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            }
            cells.add(calendar);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    private static Calendar day(GregorianCalendar date) {
        return day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
