/*
 * Declares the contract for the add-appointment screen. The Presenter lists one request per server
 * action: area, time slots, consultor entries, rooms, users, and adding, viewing or cancelling an
 * appointment. Each request takes its fields as a map, and two also take the bottom sheet to
 * close. The View lists a success and a failure callback for each request. Model adds nothing to
 * BaseModel.
 */
package com.example.xinyun.model.subscribe.addappointment;

import com.example.xinyun.bean.AddRoomBean;
import com.example.xinyun.bean.AppodetailBean;
import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.bean.GetAeraoneListBean;
import com.example.xinyun.bean.GetRoomListBean;
import com.example.xinyun.bean.GetTimelistBean;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseModel;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.common.base.BaseView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Map;

public interface AddAppointmentContract {
    public interface Model extends BaseModel {
    }

    public interface View extends BaseView {
        void getaeraonelistSuccess(GetAeraoneListBean getAeraonelistBean);

        /**
         * Only this callback and appodetailFailure carry the numeric result code along with the
         * message.
         */
        void getaeraonelistFailure(int code, String msg);

        void gettimelistSuccess(List<GetTimelistBean> getTimelistBeans);

        void gettimelistFailure( String msg);

        void ConsultorEnterDataSuccess(List<ConsultorEnterDataBean> listBeans);

        void ConsultorEnterDataFailure(String msg);

        void getroomlistSuccess(GetRoomListBean getRoomListBean);

        void getroomlistFailure(String msg);

        void addConsultorEnterDataSuccess(ConsultorEnterDataBean consultorEnterDataBean);

        void addConsultorEnterDataFailure(String msg);

        /**
         * Takes no data; the presenter calls it only when the result code is 200.
         */
        void delConsultorEnterDataSuccess();

        void delConsultorEnterDataFailure(String msg);

        void addroomSuccess(AddRoomBean addRoomBean);

        void addroomFailure(String msg);

        /**
         * Receives the room name that the caller passed to delroom, not anything from the reply.
         */
        void delroomSuccess(String room_name);

        void delroomFailure(String msg);

        /**
         * Takes no data; it is reached only when the reply code is 200.
         */
        void addappoSuccess();

        void addappoFailure(String msg);

        void appodetailSuccess(AppodetailBean appodetailBean);

        void appodetailFailure(int code, String msg);

        void getuserlistSuccess(List<GetUserListBean> getUserListBeans);

        void getuserlistFailure( String msg);

        void cancelappoSuccess();

        void cancelappoFailure(String msg);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getaeraonelist(Map<String, Object> params);

        public abstract void gettimelist(Map<String, Object> params);

        public abstract void ConsultorEnterData(Map<String, Object> params);

        /**
         * 获取咨询室
         */
        public abstract void getroomlist(Map<String, Object> params);

        /**
         * Besides the request fields, takes the caller's bottom sheet, which the presenter closes
         * once the server reports code 200.
         */
        public abstract void addConsultorEnterData(Map<String, Object> params, BottomSheetDialog mBottomSheetDialog, String value);

        public abstract void delConsultorEnterData(Map<String, Object> params);

        /**
         * The bottom sheet is closed on code 200, as in addConsultorEnterData.
         */
        public abstract void addroom(Map<String, Object> params, String pid, String op_type, BottomSheetDialog mBottomSheetDialog);

        public abstract void delroom(Map<String, Object> params, String room_name);

        /**
         * 添加预约
         */
        public abstract void addappo(Map<String, Object> params);

        /**
         * 预约单详情
         */
        public abstract void appodetail(Map<String, Object> params);

        public abstract void getuserlist(Map<String, Object> params);

        /**
         * 取消预约
         */
        public abstract void cancelappo(Map<String, Object> params);
    }
}
