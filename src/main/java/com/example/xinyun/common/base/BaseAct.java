package com.example.xinyun.common.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.xinyun.utils.Utils;
import com.example.xinyun.utils.nets.NetworkType;

/**
 * Base of every screen: sets the layout, binds the views, attaches the presenter, then lets the
 * screen fill itself in; network changes reach onNetConnected / onNetDisconnected.
 */
public abstract class BaseAct<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements BaseView {

    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (Utils.networkIsAvailable(context)) {
                onNetConnected(NetworkType.of(context));
            } else {
                onNetDisconnected();
            }
        }
    };

    protected abstract int getLayoutId();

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
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
        if (isFinishing()) {
            return;
        }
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
