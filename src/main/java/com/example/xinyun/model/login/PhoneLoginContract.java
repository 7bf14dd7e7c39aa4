/*
 * Declares the contract for phone login. The View's callbacks cover login, SMS sending, password
 * changes and mobile lookup, and each of the Presenter's abstract methods takes a parameter map.
 * forgetPassword has no callbacks of its own and reports through the changePassword pair.
 */
package com.example.xinyun.model.login;

import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.Map;

public interface PhoneLoginContract {

    interface Model extends BaseModel {


    }


    interface View extends BaseView {

        void dologinSuccess(DoLoginBean doLoginBean);
        void dologinFailure(String msg);
        void sendSmsSuccess(String msg);
        void sendSmsFailure(String msg);
        void changePasswordSuccess();
        /**
         * Takes no arguments, so the view learns only that a change failed and not why.
         */
        void changePasswordFailure();
        void getmobileSuccess(String mobile);
        void getmobileFailure();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void dologin(Map<String, String> params);
        public abstract void sendSms(Map<String, String> params);
        public abstract void changePassword(Map<String, String> params);
        public abstract void forgetPassword(Map<String, String> params);
        public abstract void getmobile(Map<String, String> params);
    }
}
