/*
 * Declares the contract for profile info, avatar upload and nickname change. The View gets one
 * success and one failure callback per action. The Presenter's photo method takes a multipart file
 * part and a user id rather than a parameter map.
 */
package com.example.xinyun.model.my;

import com.example.xinyun.bean.GetInfoDataBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface MyContract {

    interface Model extends BaseModel {


    }


    interface View extends BaseView {


        void infoSuccess(GetInfoDataBean getInfoDataBean);
        void infoFailure(int retCode, String msg);
        void photoSuccess();
        void photoFailure(String msg);
        /**
         * Receives the nickname the presenter was asked to set, not a value read back from the
         * server.
         */
        void nicknameSuccess(String nickname);
        void nicknameFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void info(Map<String, String> params);
        public abstract void photo(String userId, MultipartBody.Part file);
        public abstract void nickname(Map<String, String> params, String nickname);
    }
}
