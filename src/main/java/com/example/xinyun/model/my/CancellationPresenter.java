/*
 * Sends the account-deletion and version requests through ApiManager, each with a body built from
 * the caller's map. Both callbacks show the loading dialog on start, dismiss it on success or
 * failure, and skip the view entirely when mView is null. del treats any non-empty data as success
 * without reading it, while version parses the data into a VersionBean.
 */
package com.example.xinyun.model.my;

import android.text.TextUtils;

import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.Map;

public class CancellationPresenter extends CancellationContract.Presenter {


    @Override
    public void del(Map<String, String> params) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if(mView!=null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> response) {
                if(mView!=null){
                    mView.dismissDialog();
                   // Success is decided by non-empty data, not by the return code. Empty data ends
                   // with no view callback at all.
                   if(TextUtils.isEmpty(response.getData())){
                       return;
                   }
                    mView.delSuccess();
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                // The inherited failure handling runs first.
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Forwards the code and message unchanged.
                    mView.delFailure(response.getRetCode(),response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().del(BaseRequestBody.create(params)));
    }

    @Override
    public void version(Map<String, String> params) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if(mView!=null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> response) {
                if(mView!=null){
                    mView.dismissDialog();
                    // Empty data returns quietly, so the view receives neither versionSuccess nor
                    // versionFailure.
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    // ToolUtil.stringToObject maps the data string onto a VersionBean.
                    VersionBean vb=ToolUtil.stringToObject(response.getData(), VersionBean.class);
                    mView.versionSuccess(vb);
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    mView.versionFailure(response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().version(BaseRequestBody.create(params)));
    }

}
