/*
 * Loads profile info, uploads an avatar and changes the nickname through ApiManager. info and
 * nickname send bodies built from parameter maps with BaseRequestBody.create, while photo sends
 * the multipart part and user id directly. Each callback shows the loading dialog on start,
 * dismisses it on success or failure, and does nothing further when mView is null. info decides
 * success by non-empty data, while photo and nickname decide it by a return code of 200.
 */
package com.example.xinyun.model.my;

import android.text.TextUtils;

import com.example.xinyun.bean.GetInfoDataBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.Map;

import okhttp3.MultipartBody;

public class MyPresenter extends MyContract.Presenter {


    @Override
    public void info(Map<String, String> params) {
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
                    // Empty data ends here with neither infoSuccess nor infoFailure called.
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    // ToolUtil.stringToObject maps the data string onto a GetInfoDataBean.
                    GetInfoDataBean getInfoDataBean=ToolUtil.stringToObject(response.getData(), GetInfoDataBean.class);
                    mView.infoSuccess(getInfoDataBean);
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Passes the return code along so the view can act on specific codes.
                    mView.infoFailure(response.getRetCode(),response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().info(BaseRequestBody.create(params)));
    }


    @Override
    public void photo(String userId, MultipartBody.Part file) {
        // The service's photo call takes the file first and userId second, the reverse of this
        // method's parameter order.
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
                    // Only code 200 counts. Any other code on this path reaches neither
                    // photoSuccess nor photoFailure.
                    if(response.getRetCode()==200) {
                        mView.photoSuccess();
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                // The inherited failure handling runs before the view is told.
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    mView.photoFailure(response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().photo(file,userId));
    }

    @Override
    public void nickname(Map<String, String> params,String nickname) {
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
                    // The same 200-only rule applies. On success the view receives nickname, not
                    // response data.
                    if(response.getRetCode()==200) {
                        mView.nicknameSuccess(nickname);
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Only the message is forwarded.
                    mView.nicknameFailure(response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().nickname(BaseRequestBody.create(params)));
    }

}
