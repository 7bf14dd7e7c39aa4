/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, this version not served): a
 * container around one scrolling view. Pulling down while the content is at its top, or up while it
 * is at its end, drags the content along (at half the finger's distance); let go past TRIGGER_DP
 * and the refresh or load-more listener runs, and the content stays pulled until finishRefresh or
 * finishLoadMore; let go sooner and it slides back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 60;
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private int dragging = NONE;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getY() - downY);
                break;
        }
        return dragging != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    startDragging(ev.getY() - downY);
                }
                if (dragging != NONE && content != null) {
                    content.setTranslationY(pulled(ev.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging != NONE) {
                    float distance = pulled(ev.getY());
                    dragging = NONE;
                    if (distance >= triggerDistance && refreshListener != null) {
                        refreshing = true;
                        content.setTranslationY(triggerDistance);
                        refreshListener.onRefresh(this);
                    } else if (-distance >= triggerDistance && loadMoreListener != null) {
                        loading = true;
                        content.setTranslationY(-triggerDistance);
                        loadMoreListener.onLoadMore(this);
                    } else {
                        settle();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull once the finger has moved past the slop the way the content cannot scroll. */
    private void startDragging(float dy) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragging = PULL_DOWN;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            dragging = PULL_UP;
        }
    }

    /** How far the content follows the finger: half the distance, only the way the pull began. */
    private float pulled(float y) {
        float offset = (y - downY) / 2;
        return dragging == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
    }

    private void settle() {
        View content = getContent();
        if (content != null && !refreshing && !loading) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
