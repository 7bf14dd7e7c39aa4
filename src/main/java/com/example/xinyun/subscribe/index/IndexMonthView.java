/*
 * Draws each day cell of a month grid as a subclass of the calendar library's MonthView. Each cell
 * gets a light outline, the day number, and a "今日" label when it is the current day. A selected
 * day gets a yellow filled rectangle. A day with a scheme gets a blue dot, plus a resource image
 * when the scheme text is "感". The base class calls the hooks for each cell with its top-left
 * corner (x, y), and the hooks use paints set up once in the constructor.
 */
package com.example.xinyun.subscribe.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.xinyun.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 打卡提示
 */
public class IndexMonthView extends MonthView {

    /**
     * Inset of 2 dp in pixels for the selection rectangle; it is also the dot radius, and three
     * times it is subtracted in the dot and image offsets.
     */
    private int mPadding;

    //申明画笔
    private Paint mSchemeBasicPaint = new Paint();

    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mW, mH;

    //打卡头像
    private Paint mAvatarPaint = new Paint();

    //今日文本
    private Paint mTodayTextPaint = new Paint();

    public IndexMonthView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(context.getResources().getColor(R.color.color_38CCEB));
        mSchemeBasicPaint.setFakeBoldText(true);


        mPadding = dipToPx(getContext(), 2);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 2);

        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(dipToPx(context, 1));
        mRectPaint.setColor(context.getResources().getColor(R.color.color_F6F6F6));

        //打卡头像
        mAvatarPaint.setAntiAlias(true);
        mAvatarPaint.setStyle(Paint.Style.FILL);
        mAvatarPaint.setTextAlign(Paint.Align.CENTER);
        mAvatarPaint.setFakeBoldText(true);

        //今日文本
        mTodayTextPaint.setAntiAlias(true);
        mTodayTextPaint.setTextAlign(Paint.Align.CENTER);
        mTodayTextPaint.setColor(0xFFE1E1E1);
        mTodayTextPaint.setFakeBoldText(true);
        mTodayTextPaint.setTextSize(dipToPx(context, 10));

    }

    /**
     * Converts dp to whole pixels, rounding to nearest: 2 dp at density 2.75 gives 2*2.75+0.5 =
     * 6.0, so 6.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setColor(getResources().getColor(R.color.color_FFC41F));
        // Fills the cell inset by mPadding on all sides; for a 100x150 cell with mPadding 6 it
        // spans x+6..x+94 and y+6..y+144.
        canvas.drawRect(x + mPadding, mPadding + y, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Offsets 38 and 70 are raw pixels, not dp: for a 100x150 cell with mPadding 6, the dot is
        // centred at (x+12, y+62) with radius 6.
        canvas.drawCircle(x + mItemWidth / 2 - 38, y + mItemHeight - mPadding * 3 - 70, mPadding, mSchemeBasicPaint);
        // The image is drawn only for this exact scheme text, with its top-left at (x+70, y+87) in
        // the same example, and is decoded from resources on every call.
        if (calendar.getScheme().equals("感")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_tx1);
            canvas.drawBitmap(bitmap, x + mItemWidth / 2 + 20, y + mItemHeight - mPadding * 3 - 45, mAvatarPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The outline is drawn first, so the text drawn below lands on top of it.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mRectPaint);

        // The day number sits 1 dp plus 35 px above the inherited baseline and 32 px left of the
        // cell centre.
        final float baseLine = y + mTextBaseLine - dipToPx(getContext(), 1.0f);
        final int cx = x + mItemWidth / 2 - 32;
        int cY = (int) baseLine - 35;
        if (hasScheme) {
            mCurDayTextPaint.setColor(getResources().getColor(R.color.color_FFC41F));
            // Paint priority: current day first, then the scheme paint for days in the shown
            // month, else the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            if(calendar.isCurrentDay()){
                canvas.drawText("今日", cx+45, cY+55, mTodayTextPaint);
            }
        } else {
            // Same as the scheme branch, except that days in the shown month use the plain
            // current-month paint.
            mCurDayTextPaint.setColor(getResources().getColor(R.color.color_FFC41F));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            if(calendar.isCurrentDay()){
                canvas.drawText("今日", cx+45, cY+55, mTodayTextPaint);
            }
        }
    }

}
