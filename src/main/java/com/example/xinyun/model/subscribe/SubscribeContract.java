/*
 * Declares the contract for the booking-count screen. The Presenter has one request method each
 * for the seven-day count, the per-date count and the version lookup, and each takes its request
 * fields as a map. The View has a success and a failure callback for each request. Model adds
 * nothing to BaseModel.
 */
package com.example.xinyun.model.subscribe;

import com.example.xinyun.bean.GetDateApponumBean;
import com.example.xinyun.bean.GetWeekapponum;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SubscribeContract {
    public interface Model extends BaseModel {
    }

    public interface View extends BaseView {
        void getweekapponumSuccess(List<GetWeekapponum> getWeekapponumBeanList);

        /**
         * Unlike the other two failure callbacks, this one also receives the numeric result code.
         */
        void getweekapponumFailure(int code, String msg);

        void getdateapponumSuccess(GetDateApponumBean getDateApponumBean);

        void getdateapponumFailure(String msg);
        void versionSuccess(VersionBean versionBean);
        void versionFailure(String msg);

    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取七天预约人数
         */
        public abstract void getweekapponum(Map<String, Object> params);

        /**
         * 根据日期获取预约人数
         */
        public abstract void getdateapponum(Map<String, Object> params);

        /**
         * 获取版本号
         */
        public abstract void version(Map<String, Object> params);
    }
}
