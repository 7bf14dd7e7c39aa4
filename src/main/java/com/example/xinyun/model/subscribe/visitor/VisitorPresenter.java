/*
 * Fetches the visitor list. getuserlist posts the map as the request body through ApiManager and
 * shows a loading dialog when the request starts. On a reply it dismisses the dialog and either
 * parses the data string into GetUserListBean items for the view or passes the server message to
 * getuserlistFailure. Every view call is skipped while mView is null.
 */
package com.example.xinyun.model.subscribe.visitor;

import android.text.TextUtils;

import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.List;
import java.util.Map;

public class VisitorPresenter extends VisitorContract.Presenter {

    @Override
    public void getuserlist(Map map, String key) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> entity) {

                if (mView != null) {
                    mView.dismissDialog();
                    // Empty data ends here: the dialog is closed, but the view gets neither a
                    // success nor a failure call.
                    if (TextUtils.isEmpty(entity.getData())) {
                        return;
                    }
                    List<GetUserListBean> list = ToolUtil.stringToList(entity.getData(), GetUserListBean.class);
                    mView.getuserlistSuccess(list, key);
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                super.failure(result);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.getuserlistFailure(result.getMsg());
                }
            }
        }, ApiManager.getInstance().getApiSercive().getuserlist(BaseRequestBody.create(map)));
    }

}
