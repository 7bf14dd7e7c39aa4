/*
 * Runs the web screen's two requests through ApiManager with the same callback pattern: show a
 * loading dialog on start, dismiss it on any reply, then hand the view either the result or the
 * failure message. business forwards the raw data string, while addConsultorEnterData first parses
 * it into a ConsultorEnterDataBean. Each callback checks mView for null, so a reply that arrives
 * with no view attached changes nothing on screen.
 */
package com.example.xinyun.model.web;

import android.text.TextUtils;

import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.Map;

public class WebViewPresenter extends WebViewContract.Presenter {


    @Override
    public void business(Map map, String action) {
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
                    // An empty data string returns silently, so the view gets neither
                    // businessSuccess nor businessFailure.
                    if (TextUtils.isEmpty(entity.getData())) {
                        return;
                    }
                    // The data string is passed on as the url without parsing, and action comes back
                    // exactly as given.
                    mView.businessSuccess(entity.getData(), action);
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                // super.failure runs even when mView is null; only the view updates are guarded.
                super.failure(result);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.businessFailure(result.getMsg());
                }
            }
        }, ApiManager.getInstance().getApiSercive().business(BaseRequestBody.create(map)));
    }

    @Override
    public void addConsultorEnterData(Map map) {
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
                    // As in business, empty data leaves the view without a success or a failure
                    // call.
                    if (TextUtils.isEmpty(entity.getData())) {
                        return;
                    }
                    // The data string is parsed as a single JSON object, not as a list like the
                    // visitor reply.
                    ConsultorEnterDataBean bean = ToolUtil.stringToObject(entity.getData(), ConsultorEnterDataBean.class);
                    mView.addConsultorEnterDataSuccess(bean);
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                super.failure(result);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.addConsultorEnterDataFailure(result.getMsg());
                }
            }
        }, ApiManager.getInstance().getApiSercive().addConsultorEnterData(BaseRequestBody.create(map)));
    }


}
