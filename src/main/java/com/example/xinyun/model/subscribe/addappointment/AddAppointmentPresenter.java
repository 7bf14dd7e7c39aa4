/*
 * Carries out each add-appointment request. It wraps the caller's map into a request body, passes
 * the service call and an anonymous callback to ApiManager.doRequest, and maps the CommonResult
 * reply onto the matching View callback. Most lookups parse the string data with ToolUtil into a
 * bean or a list and skip the view call when the data is empty; the room list is parsed even then.
 * The delete, add-appointment and cancel actions ignore the data and report success only for code
 * 200. Every success and failure handler checks mView for null and dismisses the dialog, and every
 * failure handler calls super.failure before forwarding the message.
 */
package com.example.xinyun.model.subscribe.addappointment;

import android.text.TextUtils;
import android.util.Log;

import com.example.xinyun.bean.AddRoomBean;
import com.example.xinyun.bean.AppodetailBean;
import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.bean.GetAeraoneListBean;
import com.example.xinyun.bean.GetRoomListBean;
import com.example.xinyun.bean.GetTimelistBean;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.BaseRequestBody;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToolUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Map;

public class AddAppointmentPresenter extends AddAppointmentContract.Presenter {

    /**
     * The area lookup shows no loading dialog, and its data is parsed into one GetAeraoneListBean
     * object.
     */
    @Override
    public void getaeraonelist(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        // A reply that arrives after the view is detached is dropped without being
                        // parsed.
                        if (mView != null) {
                            mView.dismissDialog();
                            // Empty data returns after the dialog is dismissed, so the view gets
                            // no callback at all for that reply.
                            if (TextUtils.isEmpty(result.getData())) return;
                            GetAeraoneListBean getAeraonelistBean = ToolUtil.stringToObject(result.getData(), GetAeraoneListBean.class);
                            mView.getaeraonelistSuccess(getAeraonelistBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            // This failure callback gets the result code as well as the message,
                            // unlike most handlers here.
                            mView.getaeraonelistFailure(result.getRetCode(), result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().getaeraonelist(BaseRequestBody.create(params))
        );
    }

    /**
     * The time-slot lookup has no loading dialog, and ToolUtil.stringToList parses its data into
     * GetTimelistBean items.
     */
    @Override
    public void gettimelist(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            if (TextUtils.isEmpty(result.getData())) return;
                            List<GetTimelistBean> getTimelistBeans = ToolUtil.stringToList(result.getData(), GetTimelistBean.class);
                            mView.gettimelistSuccess(getTimelistBeans);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.gettimelistFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().gettimelist(BaseRequestBody.create(params))
        );
    }

    /**
     * Loads the consultor entries as a list of ConsultorEnterDataBean, again with no loading
     * dialog in start.
     */
    @Override
    public void ConsultorEnterData(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            if (TextUtils.isEmpty(result.getData())) return;
                            List<ConsultorEnterDataBean> listBeans = ToolUtil.stringToList(result.getData(), ConsultorEnterDataBean.class);
                            mView.ConsultorEnterDataSuccess(listBeans);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.ConsultorEnterDataFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().ConsultorEnterData(BaseRequestBody.create(params))
        );
    }

    /**
     * The room lookup shows a loading dialog and, unlike the other lookups, has no empty-data
     * check.
     */
    @Override
    public void getroomlist(Map<String, Object> params) {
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
                            // Parsing happens even when the data string is empty, so the view
                            // receives whatever ToolUtil.stringToObject returns for that input.
                            GetRoomListBean getRoomListBean = ToolUtil.stringToObject(result.getData(), GetRoomListBean.class);
                            // Logs the raw data at error level under a fixed tag.
                            Log.e("咨询室 ", "----getData "+result.getData());
                            mView.getroomlistSuccess(getRoomListBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.getroomlistFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().getroomlist(BaseRequestBody.create(params))
        );
    }

    /**
     * Adds a consultor entry from a bottom-sheet form; the sheet belongs to the caller and is
     * closed here only on code 200.
     */
    @Override
    public void addConsultorEnterData(Map<String, Object> params, BottomSheetDialog mBottomSheetDialog, String value) {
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
                            // Code 200 closes the sheet; any other code leaves it open but still
                            // goes on to parse the data below.
                            if (result.getRetCode() == 200) {
                                mBottomSheetDialog.dismiss();
                            }
                            // With code 200 but empty data, the sheet closes but
                            // addConsultorEnterDataSuccess is not called.
                            if (TextUtils.isEmpty(result.getData())) return;

                            ConsultorEnterDataBean consultorEnterDataBean = ToolUtil.stringToObject(result.getData(), ConsultorEnterDataBean.class);
                            mView.addConsultorEnterDataSuccess(consultorEnterDataBean);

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
                },
                ApiManager.getInstance().getApiSercive().addConsultorEnterData(BaseRequestBody.create(params))
        );
    }

    /**
     * Deletes a consultor entry; the reply data is never read.
     */
    @Override
    public void delConsultorEnterData(Map<String, Object> params) {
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
                            // A reply that reaches success with a code other than 200 only closes
                            // the dialog, so the view gets no callback for it.
                            if (result.getRetCode() == 200) {
                                mView.delConsultorEnterDataSuccess();
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.delConsultorEnterDataFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().delConsultorEnterData(BaseRequestBody.create(params))
        );
    }

    /**
     * Adds a room through the same close-on-200 flow as addConsultorEnterData, then parses an
     * AddRoomBean.
     */
    @Override
    public void addroom(Map<String, Object> params, String pid, String op_type, BottomSheetDialog mBottomSheetDialog) {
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
                            if (result.getRetCode() == 200) {
                                mBottomSheetDialog.dismiss();
                            }
                            // Empty data after code 200 closes the sheet without calling
                            // addroomSuccess.
                            if (TextUtils.isEmpty(result.getData())) return;
                            AddRoomBean addRoomBean = ToolUtil.stringToObject(result.getData(), AddRoomBean.class);
                            mView.addroomSuccess(addRoomBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.addroomFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().addroom(BaseRequestBody.create(params))
        );
    }

    /**
     * Deletes a room; the anonymous callback captures room_name and hands it back to the view,
     * since the reply data is not read.
     */
    @Override
    public void delroom(Map<String, Object> params, String room_name) {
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
                            // Codes other than 200 in the success path produce no view callback
                            // beyond the dismissed dialog.
                            if (result.getRetCode() == 200) {
                                mView.delroomSuccess(room_name);
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.delroomFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().delroom(BaseRequestBody.create(params))
        );
    }

    /**
     * Creates the appointment; success depends only on code 200, not on the data.
     */
    @Override
    public void addappo(Map<String, Object> params) {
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
                            if (result.getRetCode() == 200) {
                                mView.addappoSuccess();
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.addappoFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().addappo(BaseRequestBody.create(params))
        );
    }

    /**
     * Loads one appointment's details into an AppodetailBean and shows the loading dialog in
     * start.
     */
    @Override
    public void appodetail(Map<String, Object> params) {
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
                            AppodetailBean appodetailBean = ToolUtil.stringToObject(result.getData(), AppodetailBean.class);
                            mView.appodetailSuccess(appodetailBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            // Forwards the result code as well as the message.
                            mView.appodetailFailure(result.getRetCode(), result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().appodetail(BaseRequestBody.create(params))
        );
    }

    /**
     * The user-list lookup has no loading dialog, and its data becomes a list of GetUserListBean.
     */
    @Override
    public void getuserlist(Map<String, Object> params) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(CommonResult<String> result) {
                        if (mView != null) {
                            mView.dismissDialog();
                            if (TextUtils.isEmpty(result.getData())) return;
                            List<GetUserListBean> getUserListBeans = ToolUtil.stringToList(result.getData(), GetUserListBean.class);
                            mView.getuserlistSuccess(getUserListBeans);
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
                },
                ApiManager.getInstance().getApiSercive().getuserlist(BaseRequestBody.create(params))
        );
    }

    /**
     * Cancels an appointment; as with addappo, only code 200 in the success path reaches
     * cancelappoSuccess.
     */
    @Override
    public void cancelappo(Map<String, Object> params) {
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
                            if (result.getRetCode() == 200) {
                                mView.cancelappoSuccess();
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> result) {
                        super.failure(result);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.cancelappoFailure(result.getMsg());
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().cancelappo(BaseRequestBody.create(params))
        );
    }
}
