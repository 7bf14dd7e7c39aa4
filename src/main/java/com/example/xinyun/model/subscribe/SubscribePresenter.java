/*
 * Sends the three requests declared by the subscribe contract through the ApiManager singleton and
 * turns each reply into a View callback. Each method wraps its map into a request body and passes
 * the service call, with an anonymous callback, to doRequest. The callback parses the
 * CommonResult's string data into beans with ToolUtil. Every success and failure handler first
 * checks mView for null, so a reply with no view attached is dropped. The two count requests show
 * a loading dialog in start, and every success and failure handler dismisses it.
 */
package com.example.xinyun.model.subscribe;

import android.text.TextUtils;

import com.example.xinyun.bean.GetDateApponumBean;
import com.example.xinyun.bean.GetWeekapponum;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.LogUtil;
import com.example.xinyun.utils.ToolUtil;

import java.util.List;
import java.util.Map;

public class SubscribePresenter extends SubscribeContract.Presenter {

    /**
     * Requests the seven-day counts; ToolUtil.stringToList parses the data string into
     * GetWeekapponum items.
     */
    @Override
    public void getweekapponum(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) {
                            mView.showLoadingDialog();
                        }
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            // An empty data string ends the handler after the dialog is closed, so
                            // the view gets neither its success nor its failure callback.
                            if (TextUtils.isEmpty(result.getData())) return;
                            List<GetWeekapponum> getWeekapponumBeans = ToolUtil.stringToList(result.getData(), GetWeekapponum.class);
                            mView.getweekapponumSuccess(getWeekapponumBeans);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        // The base failure handling runs first, and then the view receives both
                        // the result code and the message.
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.getweekapponumFailure(result.getRetCode(), result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().getweekapponum(BaseRequestBody.create(params))
        );
    }

    /**
     * Same flow as the weekly request, but the data is parsed into one GetDateApponumBean object
     * and the failure callback gets only the message.
     */
    @Override
    public void getdateapponum(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) {
                            mView.showLoadingDialog();
                        }
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            if (TextUtils.isEmpty(result.getData())) return;
                            GetDateApponumBean getDateApponumBean = ToolUtil.stringToObject(result.getData(), GetDateApponumBean.class);
                            mView.getdateapponumSuccess(getDateApponumBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.getdateapponumFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().getdateapponum(BaseRequestBody.create(params))
        );
    }

    @Override
    public void version(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    // No loading dialog is shown for the version lookup, though the success and
                    // failure handlers still call dismissDialog.
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            if (TextUtils.isEmpty(result.getData())) return;
                            // The raw data string is logged before it is parsed into a
                            // VersionBean.
                            LogUtil.d("获取版本号====="+result.getData());
                            VersionBean versionBean=ToolUtil.stringToObject(result.getData(), VersionBean.class);
                            mView.versionSuccess(versionBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.versionFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().version(BaseRequestBody.create(params))
        );
    }
}
