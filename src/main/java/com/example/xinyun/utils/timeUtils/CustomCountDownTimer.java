package com.example.xinyun.utils.timeUtils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread: onTicker gets the seconds left, first at once with
 * the full count, then once a second; onFinish follows the last tick. cancel stops it silently.
 */
public class CustomCountDownTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTotalSeconds;
    private final ICountDownHandler mCountDownHandler;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecondsLeft > 0) {
                mCountDownHandler.onTicker(mSecondsLeft);
                mSecondsLeft--;
                mHandler.postDelayed(this, 1000);
            } else {
                mCountDownHandler.onFinish();
            }
        }
    };

    public CustomCountDownTimer(int seconds, ICountDownHandler countDownHandler) {
        mTotalSeconds = seconds;
        mCountDownHandler = countDownHandler;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = mTotalSeconds;
        mHandler.post(mTick);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    public interface ICountDownHandler {

        void onTicker(int seconds);//剩余秒数

        void onFinish();//倒计时结束
    }
}
