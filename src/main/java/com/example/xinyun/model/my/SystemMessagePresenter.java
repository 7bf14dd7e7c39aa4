/*
 * Fetches and deletes system messages through ApiManager, each request with a body built from the
 * caller's map. Both callbacks show the loading dialog on start and dismiss it on success or
 * failure, guarded by mView != null. list reports a SystemMessageBean parsed from the data and
 * returns silently on empty data. delete counts as successful only with return code 200.
 */
package com.example.xinyun.model.my;

import android.text.TextUtils;

import com.example.xinyun.bean.SystemMessageBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.Map;

public class SystemMessagePresenter extends SystemMessageContract.Presenter {

    @Override
    public void list(Map<String, String> params) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> response) {
                if (mView != null) {
                    mView.dismissDialog();
                    // Empty or null data stops here, and the view gets no listSuccess or
                    // listFailure.
                    if (TextUtils.isEmpty(response.getData())) {
                        return;
                    }
                    // ToolUtil.stringToObject turns the data string into a single
                    // SystemMessageBean.
                    SystemMessageBean systemMessageBean = ToolUtil.stringToObject(response.getData(), SystemMessageBean.class);
                    mView.listSuccess(systemMessageBean);
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                // The inherited failure handling runs before the view is told.
                super.failure(response);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.listFailure(response.getMsg());
                }
            }
        }, ApiManager.getInstance().getApiSercive().list(BaseRequestBody.create(params)));
    }

    @Override
    public void delete(Map<String, String> params) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> response) {
                if (mView != null) {
                    mView.dismissDialog();
                    // Any code other than 200 on the success path leaves the view with only the
                    // dialog dismissed.
                    if (response.getRetCode() == 200) {
                        mView.deleteSuccess();
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if (mView != null) {
                    mView.dismissDialog();
                    // Only the message is forwarded, not the code.
                    mView.deleteFailure(response.getMsg());
                }
            }
        }, ApiManager.getInstance().getApiSercive().delete(BaseRequestBody.create(params)));
    }
}
