/*
 * Draws a column of index letters and, while it is touched, turns the finger's height into one of
 * them, shows it in the hint TextView and scrolls the LinearLayoutManager so that the first
 * visitor with that letter sits at the top. setmSourceDatas gives every visitor a letter, sorts
 * the shared list in place, builds the letter column when the real index is on, and works out the
 * slot height. setNeedRealIndex(true) should come before setmSourceDatas, because the short letter
 * list is built only there. Touches do nothing until mGapHeight is positive, which needs both a
 * measured height and at least one letter.
 */
package com.example.xinyun.activity.caseAct.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetUserListBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 右侧字母索引栏：按名字首字母排序来访者，按下字母时在 HintTextView 中显示该字母，
 * 并把列表滚动到该字母的第一个来访者。
 */
public class IndexBar extends View {
    /**
     * 全部索引，# 放在最后（名字不以字母或汉字开头的来访者）
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters being drawn, top to bottom; a touch's slot index reads from this list, so it
     * must stay in step with mGapHeight.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    //是否只显示数据源中出现的字母
    private boolean isNeedRealIndex;
    /**
     * getPosByLetter's index into this list is passed straight to scrollToPositionWithOffset, so
     * it has to be the adapter's list in the adapter's order.
     */
    private List<GetUserListBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    //按下时显示当前字母的 TextView
    private TextView mPressedShowTextView;

    private Paint mPaint;
    /**
     * Reused for every letter in onDraw and filled by getTextBounds each time.
     */
    private Rect mTextBounds = new Rect();
    //每个字母占的高度
    private int mGapHeight;
    /**
     * Set as the background on ACTION_DOWN and replaced by transparent on ACTION_UP or
     * ACTION_CANCEL.
     */
    private int mPressedBackground;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 12sp becomes pixels through the display metrics, so the letters follow the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(context, R.color.case_index_bar_text));
        mPressedBackground = ContextCompat.getColor(context, R.color.case_index_bar_pressed);
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (!isNeedRealIndex) {
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * 给每个来访者填入首字母并按字母排序（就地排序，与适配器共用同一个 List），
     * 需要真实索引时只显示出现过的字母。
     */
    public IndexBar setmSourceDatas(List<GetUserListBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        for (GetUserListBean bean : mSourceDatas) {
            // Null or blank names get "#" from getFirstLetter.
            bean.setLetter(getFirstLetter(bean.getUser_name()));
        }
        // Every letter is A–Z or "#", so letterOrder gives 0–26 and "#" (26) sorts last;
        // Collections.sort is stable, so visitors that share a letter keep the order they arrived
        // in.
        Collections.sort(mSourceDatas, new Comparator<GetUserListBean>() {
            @Override
            public int compare(GetUserListBean o1, GetUserListBean o2) {
                return letterOrder(o1.getLetter()) - letterOrder(o2.getLetter());
            }
        });
        // Example: sorted letters B, B, D, # give the column [B, D, #], already in index order
        // because the data is sorted; an empty list gives an empty column, so nothing is drawn and
        // touches are ignored.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (GetUserListBean bean : mSourceDatas) {
                if (!mIndexDatas.contains(bean.getLetter())) {
                    mIndexDatas.add(bean.getLetter());
                }
            }
        }
        // Before layout getHeight() is 0 and mGapHeight ends up 0; onSizeChanged works it out
        // again once the view has a size.
        computeGapHeight();
        invalidate();
        return this;
    }

    /**
     * 名字第一个字的大写首字母：汉字取拼音首字母，其他非字母为 #
     */
    private String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        // pinyin4j returns null for a character that is not Chinese; for a character with several
        // readings the first one is used, e.g. "zhang1" gives "Z". A Latin "a" falls back to
        // itself and becomes "A".
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        String letter = (pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(first))
                .substring(0, 1).toUpperCase(Locale.ROOT);
        // Locale.ROOT keeps upper-casing the same in every locale; a digit, or a letter such as
        // "É" that is not A–Z, becomes "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private int letterOrder(String letter) {
        return Arrays.asList(INDEX_STRING).indexOf(letter);
    }

    /**
     * 该字母的第一个来访者的位置，没有则为 -1
     */
    private int getPosByLetter(String letter) {
        if (mSourceDatas == null) {
            return -1;
        }
        // A linear scan; the first match is the letter's first visitor, because the list is sorted
        // by letter.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    private void computeGapHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division: 540 px over 27 letters gives 20 px per slot, and any remainder stays
        // blank at the bottom.
        mGapHeight = mIndexDatas.isEmpty() ? 0 : height / mIndexDatas.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            mPaint.getTextBounds(index, 0, index.length(), mTextBounds);
            float x = (getWidth() - mPaint.measureText(index)) / 2;
            // The baseline is the slot's top plus half of (slot height + text height). With
            // padding 0, gap 20, text height 10 and i = 2, that is 40 + 15 = 55, so the text spans
            // 45–55, in the middle of the 40–60 slot.
            float y = getPaddingTop() + mGapHeight * i + (mGapHeight + mTextBounds.height()) / 2f;
            canvas.drawText(index, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                //按下时也定位，继续执行 ACTION_MOVE
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight <= 0 || mIndexDatas.isEmpty()) {
                    break;
                }
                // Example: y = 65, paddingTop 5, gap 20 gives slot 3; a finger above the bar or
                // below it is brought back to the first or last letter by the clamp on the next
                // line.
                int pressI = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                pressI = Math.max(0, Math.min(pressI, mIndexDatas.size() - 1));
                String letter = mIndexDatas.get(pressI);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                int position = getPosByLetter(letter);
                // A letter with no visitor, which can only happen in full-index mode, shows the
                // hint and leaves the list where it is.
                if (mLayoutManager != null && position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returns true for every event, so after ACTION_DOWN the view keeps getting MOVE, UP and
        // CANCEL.
        return true;
    }
}
