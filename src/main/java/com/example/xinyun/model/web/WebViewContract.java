package com.example.xinyun.model.web;

import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.Map;

/**
 * Contract for the web screen. businessSuccess receives the reply data as url, together with the
 * action value passed to business, unchanged.
 */
public interface WebViewContract {

    abstract class Presenter extends BasePresenter<WebViewContract.View, WebViewContract.Model> {
        public abstract void business(Map map, String action);

        public abstract void addConsultorEnterData(Map map);
    }

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void businessSuccess(String url, String action);

        void businessFailure(String msg);

        void addConsultorEnterDataSuccess(ConsultorEnterDataBean bean);

        void addConsultorEnterDataFailure(String msg);

    }

}
