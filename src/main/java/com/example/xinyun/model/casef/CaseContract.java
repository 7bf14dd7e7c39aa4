/*
 * Defines the contract for the case screen: an empty Model, a View that receives user-list and
 * visitor-deletion outcomes, and an abstract Presenter bound to both through BasePresenter.
 * CasePresenter implements the Presenter and reports each result back through the View.
 */
package com.example.xinyun.model.casef;

import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface CaseContract {

    interface Model extends BaseModel {


    }


    interface View extends BaseView {


        /**
         * Gets the parsed list together with the keyWord given to the presenter, so the view can
         * tie results to the search that produced them.
         */
        void getuserlistSuccess(List<GetUserListBean> getUserListBean, String keyWord);

        void getuserlistFailure(int code, String msg);

        void delVisitorDataSuccess();

        void delVisitorDataFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getuserlist(Map<String, String> params, String keyWord);

        public abstract void delVisitorData(Map<String, String> params);
    }
}
