/*
 * Callbacks a caller implements to follow one typed HTTP request, from its start through data,
 * failure and error text, plus receipt of its RxJava Disposable.
 */
package com.example.xinyun.common.network;

import io.reactivex.disposables.Disposable;

public interface HttpCallBack<T> {
    void start();

    void doInAsync(T data);

    void success(T data);

    void failure(T data);

    void networkFailure();

    void showErrorMsg(String msg);

    boolean needNotGoLogin();

    void addDisposable(Disposable d);
}
