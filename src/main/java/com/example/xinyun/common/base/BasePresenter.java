/*
 * Links a presenter to its view and collects the subscriptions of its requests. attachView sets
 * mView, each AbsHttpCallBack adds its Disposable to the shared CompositeDisposable, and
 * detachView clears mView and disposes all collected subscriptions. mView is null before attach
 * and after detach.
 */
package com.example.xinyun.common.base;

import com.example.xinyun.app.MyApplication;
import com.example.xinyun.common.network.HttpCallBack;
import com.example.xinyun.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view; requests started through AbsHttpCallBack are disposed on detach.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and collect new requests.
        mDisposables.clear();
    }

    /**
     * The request callback the presenters extend; only success is left to them.
     */
    public abstract class AbsHttpCallBack<T> implements HttpCallBack<T> {

        @Override
        public void start() {
        }

        @Override
        public void doInAsync(T data) {
        }

        @Override
        public void failure(T data) {
        }

        @Override
        public void networkFailure() {
        }

        @Override
        public void showErrorMsg(String msg) {
            // A null or empty message produces no toast; the application context lets the toast
            // appear without a screen reference.
            if (msg != null && !msg.isEmpty()) {
                ToastUtil.showShort(MyApplication.getInstance(), msg);
            }
        }

        @Override
        public boolean needNotGoLogin() {
            return false;
        }

        @Override
        public void addDisposable(Disposable d) {
            mDisposables.add(d);
        }
    }
}
