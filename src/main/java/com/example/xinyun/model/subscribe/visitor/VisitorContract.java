/*
 * Binds the visitor-list screen's presenter and view: the presenter requests the list, and the
 * view gets either the parsed list or a failure message.
 */
package com.example.xinyun.model.subscribe.visitor;

import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface VisitorContract {
    abstract class Presenter extends BasePresenter<VisitorContract.View, VisitorContract.Model> {
        /**
         * key is not sent to the server; VisitorPresenter hands it back unchanged to
         * getuserlistSuccess along with the list.
         */
        public abstract void getuserlist(Map map, String key);
    }

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void getuserlistSuccess(List<GetUserListBean> list, String key);

        void getuserlistFailure(String msg);
    }
}
