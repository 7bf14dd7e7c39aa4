/*
 * Drives phone login by sending five requests: login, SMS sending, password change, password reset
 * and mobile lookup. Each method builds a body from its map with BaseRequestBody.create, passes
 * the matching getApiSercive() call to ApiManager's doRequest, and attaches a callback that shows
 * the loading dialog on start and dismisses it on success or failure. Successful responses with
 * empty data end without any view callback, and every view call is skipped when mView is null.
 * changePassword and forgetPassword share the same pair of view callbacks.
 */
package com.example.xinyun.model.login;

import android.text.TextUtils;
import android.util.Log;

import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.Map;

public class PhoneLoginPresenter extends PhoneLoginContract.Presenter {


    @Override
    public void dologin(Map<String, String> params) {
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
                   // Null or empty data ends here with the dialog gone, and neither dologinSuccess
                   // nor dologinFailure is called.
                   if(TextUtils.isEmpty(response.getData())){
                       return;
                   }
                    // ToolUtil.stringToObject maps the data string onto a DoLoginBean, which is
                    // handed to the view as is.
                    DoLoginBean doLoginBean=ToolUtil.stringToObject(response.getData(), DoLoginBean.class);
                    mView.dologinSuccess(doLoginBean);
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                // The inherited failure handling runs before the view hears about it.
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    mView.dologinFailure(response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().dologin(BaseRequestBody.create(params)));
    }

    @Override
    public void sendSms(Map<String, String> params) {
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
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    // The raw data string is passed on as the success message; nothing is parsed.
                    mView.sendSmsSuccess(response.getData());
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // An empty failure message is swallowed. The view gets no sendSmsFailure at
                    // all, only the dismissed dialog.
                    if(TextUtils.isEmpty(response.getMsg())){
                        return;
                    }
                    // The "" concatenation yields a String; msg is already known to be non-empty
                    // at this point.
                    mView.sendSmsFailure(""+response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().sendSms(BaseRequestBody.create(params)));
    }

    @Override
    public void changePassword(Map<String, String> params) {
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
                    // The data content is never read; only its presence decides success.
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    mView.changePasswordSuccess();
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // No message or code is forwarded, so every failure looks the same to the
                    // view.
                    mView.changePasswordFailure();
                }
            }

        }, ApiManager.getInstance().getApiSercive().changePassword(BaseRequestBody.create(params)));
    }

    @Override
    public void forgetPassword(Map<String, String> params) {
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
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    // Reuses changePasswordSuccess, so the view cannot tell a reset from a change
                    // by the callback alone and has to know which call it made.
                    mView.changePasswordSuccess();
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Uses the same failure callback as changePassword, with no detail passed.
                    mView.changePasswordFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().forgetPassword(BaseRequestBody.create(params)));
    }

    @Override
    public void getmobile(Map<String, String> params) {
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
                    if(TextUtils.isEmpty(response.getData())){
                        return;
                    }
                    // Logs the whole response through toString under a fixed tag before passing
                    // the data on.
                    Log.i("号码认证服务获取手机号码","success："+response.toString());
                    // The data string itself is passed as the mobile number, without parsing.
                    mView.getmobileSuccess(response.getData());
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Logs the failed response the same way, then reports failure with no detail.
                    Log.i("号码认证服务获取手机号码","failure："+response.toString());
                    mView.getmobileFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().getmobile(BaseRequestBody.create(params)));
    }

}
