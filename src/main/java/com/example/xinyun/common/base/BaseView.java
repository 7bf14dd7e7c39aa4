package com.example.xinyun.common.base;

/**
 * What every screen offers its presenter while a request runs.
 */
public interface BaseView {

    void showLoadingDialog();

    void dismissDialog();
}
