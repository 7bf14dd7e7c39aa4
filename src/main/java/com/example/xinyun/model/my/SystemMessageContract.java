/*
 * Declares the contract for listing and deleting system messages. The View receives a parsed
 * SystemMessageBean or a failure message, and each of the Presenter's two abstract methods takes a
 * parameter map.
 */
package com.example.xinyun.model.my;

import com.example.xinyun.bean.SystemMessageBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.Map;

public interface SystemMessageContract {

    interface Model extends BaseModel {


    }


    interface View extends BaseView {

        void listSuccess(SystemMessageBean systemMessageBean);

        void listFailure(String msg);

        /**
         * Carries no data back, so any change to the shown list is left to the view.
         */
        void deleteSuccess();

        void deleteFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void list(Map<String, String> params);

        public abstract void delete(Map<String, String> params);
    }
}
