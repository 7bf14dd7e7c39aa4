/*
 * Gives every screen a fixed start-up order in onCreate: layout, view binding, presenter creation
 * and attachment, network receiver registration, then setInitData, so subclasses can use their
 * bound views and the presenter while filling themselves in. onDestroy undoes these steps and also
 * closes the loading dialog. The screen acts both as the presenter's BaseView and as the
 * receiver's listener.
 */
package com.example.xinyun.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xinyun.utils.nets.NetStateReceiver;
import com.example.xinyun.utils.nets.NetworkType;

/**
 * Base of every screen: sets the layout, binds the views, attaches the presenter, then lets the
 * screen fill itself in; network changes reach onNetConnected / onNetDisconnected.
 */
public abstract class BaseAct<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements BaseView, NetStateReceiver.Listener {

    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;

    /**
     * One receiver per screen, registered in onCreate and unregistered in onDestroy; the two calls
     * must stay paired, because unregistering a receiver that was never registered throws.
     */
    private final NetStateReceiver mNetReceiver = new NetStateReceiver(this);

    protected abstract int getLayoutId();

    /**
     * Returns null by default, and the screen then runs without a presenter: both attach and
     * detach are skipped.
     */
    protected P createPresenter() {
        return null;
    }

    protected void setInitData() {
    }

    public abstract void onNetConnected(NetworkType networkType);

    public abstract void onNetDisconnected();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        registerReceiver(mNetReceiver, NetStateReceiver.FILTER);
        setInitData();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetReceiver);
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        // A finishing activity can no longer show a dialog window, so the request is dropped.
        if (isFinishing()) {
            return;
        }
        // Created once and reused, so repeated calls show the same dialog rather than stacking new
        // ones.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    @Override
    public void dismissDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
