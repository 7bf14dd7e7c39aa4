/*
 * Declares the contract for account cancellation and version checks: an empty Model, a View with
 * success and failure callbacks for deletion and version, and an abstract Presenter whose methods
 * take parameter maps.
 */
package com.example.xinyun.model.my;

import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.Map;

public interface CancellationContract {

    interface Model extends BaseModel {


    }


    interface View extends BaseView {

        void delSuccess();
        /**
         * Receives both the return code and the message, so the view can branch on the code.
         */
        void delFailure(int code,String msg);
        void versionSuccess(VersionBean vb);
        void versionFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void del(Map<String, String> params);
        public abstract void version(Map<String, String> params);


    }
}
