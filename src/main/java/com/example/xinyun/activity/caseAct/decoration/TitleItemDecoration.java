/*
 * Relies on the list sorted by IndexBar. isFirstOfLetter compares each position's letter with the
 * previous one; getItemOffsets pushes those items down by mTitleHeight, and onDraw paints a band
 * with the letter in that gap. mDatas must be the list the adapter shows, and its letters must be
 * filled in by IndexBar.setmSourceDatas before layout, since getLetter().equals is called on every
 * compared item.
 */
package com.example.xinyun.activity.caseAct.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetUserListBean;

import java.util.List;

/**
 * 在每个字母的第一个来访者上方画出字母标题。数据之后的行（适配器加的底部行）不画标题。
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Layout positions index this list directly, so it must match the adapter item for item; rows
     * past its end count as extra rows.
     */
    private List<GetUserListBean> mDatas;
    private Paint mPaint;
    private Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mTitleBackground;
    private int mTitleTextColor;
    private int mTextPadding;

    public TitleItemDecoration(Context context, List<GetUserListBean> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // 28dp for the band height and 16dp for the letter's left inset, converted once with the
        // display metrics.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mTitleBackground = ContextCompat.getColor(context, R.color.color_F6F6F6);
        mTitleTextColor = ContextCompat.getColor(context, R.color.color_999999);
    }

    /**
     * 该位置是否是某个字母的第一个来访者（数据之外的位置都不是）
     */
    private boolean isFirstOfLetter(int position) {
        // Positions past the data, such as a footer row, and a negative position, such as
        // RecyclerView.NO_POSITION, get no title.
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        // Example: letters A, A, B give titles at positions 0 and 2.
        return position == 0 || !mDatas.get(position).getLetter().equals(mDatas.get(position - 1).getLetter());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used here and in onDraw, so the rows that get space are the rows
        // that get a painted title.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isFirstOfLetter(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isFirstOfLetter(position)) {
                drawTitle(c, left, right, child, params, mDatas.get(position).getLetter());
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, String letter) {
        // The band's bottom is the top of the child's margin box, so the band fills the gap that
        // getItemOffsets opened above it.
        int bottom = child.getTop() - params.topMargin;
        mPaint.setColor(mTitleBackground);
        c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
        mPaint.setColor(mTitleTextColor);
        mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // The baseline sits (band height − text height) / 2 above the band's bottom: a 84 px band
        // with 30 px text puts it 27 px up, so the text spans 57 to 27 px above the bottom and is
        // centred.
        c.drawText(letter, left + mTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
