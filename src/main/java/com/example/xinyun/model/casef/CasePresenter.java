/*
 * Sends user-list and visitor-deletion requests through the ApiManager singleton, each with a body
 * built from the caller's map by BaseRequestBody.create. Each request gets an anonymous callback
 * that shows the loading dialog in start and dismisses it in success or failure before reporting
 * to the view. Every view call is guarded by mView != null, so a result that arrives with no
 * attached view is dropped.
 */
package com.example.xinyun.model.casef;

import android.text.TextUtils;

import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;

import java.util.List;
import java.util.Map;

public class CasePresenter extends CaseContract.Presenter {


    @Override
    public void getuserlist(Map<String, String> params, String keyWord) {
        // The service call is built from getApiSercive() at call time and handed to doRequest
        // together with the callback that handles its outcome.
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
                   // TextUtils.isEmpty is true for null or "", so an empty payload ends here with
                   // the dialog dismissed and no view callback: the screen gets neither
                   // getuserlistSuccess nor getuserlistFailure.
                   if(TextUtils.isEmpty(response.getData())){
                       return;
                   }
                    // The data is parsed as a list of GetUserListBean.
                    List<GetUserListBean> getUserListBean=ToolUtil.stringToList(response.getData(), GetUserListBean.class);
                    // keyWord comes back unchanged from the call, letting the view match the list
                    // to the term that was searched.
                    mView.getuserlistSuccess(getUserListBean, keyWord);
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                // The inherited failure handling runs first, before the view is told.
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    mView.getuserlistFailure(response.getRetCode(),response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().getuserlist(BaseRequestBody.create(params)));
    }

    @Override
    public void delVisitorData(Map<String, String> params) {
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
                    // Success here is decided by the return code, not the data. Any code other
                    // than 200 on this path leaves the view with only its dialog dismissed.
                    if(response.getRetCode()==200) {
                        mView.delVisitorDataSuccess();
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> response) {
                super.failure(response);
                if(mView!=null){
                    mView.dismissDialog();
                    // Only the message is forwarded; unlike getuserlistFailure, the code is not
                    // passed on.
                    mView.delVisitorDataFailure(response.getMsg());
                }
            }

        }, ApiManager.getInstance().getApiSercive().delVisitorData(BaseRequestBody.create(params)));
    }



}
