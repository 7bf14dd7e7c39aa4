/*
 * Lets a user create an appointment or edit an existing one, sending every request through the
 * presenter, which answers through the matching Success or Failure method here. An intent id of
 * "0" selects add mode, where the organisation, area and time-point lists load at once. Any other
 * id first requests the appointment detail; appodetailSuccess copies it into the string fields,
 * clears the saved…Shown flags, and only then loads the lists and the users, so each response can
 * turn a stored id into a display name. The string fields are the shared state: pickers in one
 * reused bottom sheet write them, and subData validates and sends them.
 */
package com.example.xinyun.activity.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.xinyun.R;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.adapter.AppointmentDateAdapter;
import com.example.xinyun.adapter.ConsultorEnterDataAdapter;
import com.example.xinyun.adapter.GetAeraoneList01Adapter;
import com.example.xinyun.adapter.GetAeraoneList02Adapter;
import com.example.xinyun.adapter.GetRoomListAdapter;
import com.example.xinyun.adapter.StartTimeAdapter;
import com.example.xinyun.bean.AddRoomBean;
import com.example.xinyun.bean.AppodetailBean;
import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.bean.GetAeraoneListBean;
import com.example.xinyun.bean.GetRoomListBean;
import com.example.xinyun.bean.GetTimelistBean;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.subscribe.addappointment.AddAppointmentContract;
import com.example.xinyun.model.subscribe.addappointment.AddAppointmentPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.DateUtil;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.CancelEditDialog;
import com.example.xinyun.wight.OutLogin01Dialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mPresenter, used throughout but not declared here, comes from BaseAct and is the object returned
 * by createPresenter. Every network result returns through one of the contract's View callbacks
 * below.
 */
public class AddAppointmentActivity extends BaseAct<AddAppointmentContract.Presenter, AddAppointmentContract.Model> implements AddAppointmentContract.View {

	@BindView(R.id.mLeft)
	ImageView mLeft;
	@BindView(R.id.mTitle)
	TextView mTitle;
	@BindView(R.id.mRight)
	TextView mRight;


	/**
	 * Tapping this row opens the date sheet; AaaTvYyrq01 shows the chosen label, which subData
	 * reads back as the date it sends.
	 */
	@BindView(R.id.AaaLlYyrq)
	LinearLayout AaaLlYyrq;
	@BindView(R.id.AaaTvYyrq01)
	TextView AaaTvYyrq01;
	@BindView(R.id.AaaIvYyrq01)
	ImageView AaaIvYyrq01;
	@BindView(R.id.AaaLlLfz)
	LinearLayout AaaLlLfz;//来访者
	/**
	 * Shows the visitor names. In add mode it can carry a "(n)" suffix from onActivityResult,
	 * which onViewClicked removes again before opening the visitor screen.
	 */
	@BindView(R.id.AaaTvLfz01)
	TextView AaaTvLfz01;
	@BindView(R.id.AaaLlHzjg)
	LinearLayout AaaLlHzjg;
	@BindView(R.id.AaaTvHzjg01)
	TextView AaaTvHzjg01;
	/**
	 * Its visibility is switched on the organisation type in appodetailSuccess,
	 * addConsultorEnterDataSuccess, the organisation sheet and onActivityResult.
	 */
	@BindView(R.id.AaaTvHzjg02)
	TextView AaaTvHzjg02;
	@BindView(R.id.AaaIvHzjg01)
	ImageView AaaIvHzjg01;
	@BindView(R.id.AaaLlKssj)
	LinearLayout AaaLlKssj;
	/**
	 * Holds the start time text; subData matches this text against the time list to recompute
	 * starttime_id before saving.
	 */
	@BindView(R.id.AaaTvKssj01)
	TextView AaaTvKssj01;
	@BindView(R.id.AaaIvKssj01)
	ImageView AaaIvKssj01;
	@BindView(R.id.AaaLlYyzxs)
	LinearLayout AaaLlYyzxs;
	@BindView(R.id.AaaTvYyzxs)
	TextView AaaTvYyzxs;
	@BindView(R.id.AaaIvYyzxs)
	ImageView AaaIvYyzxs;
	@BindView(R.id.AaaLlHzly)
	LinearLayout AaaLlHzly;
	@BindView(R.id.AaaTvHzly01)
	TextView AaaTvHzly01;
	@BindView(R.id.AaaIvHzly01)
	ImageView AaaIvHzly01;
	@BindView(R.id.AaaLlDjc)
	LinearLayout AaaLlDjc;
	@BindView(R.id.AaaTvDjc)
	TextView AaaTvDjc;
	@BindView(R.id.AaaIvGrty)
	ImageView AaaIvGrty;
	@BindView(R.id.AaaIvZx)
	ImageView AaaIvZx;
	@BindView(R.id.AaaIv1xs)
	ImageView AaaIv1xs;
	@BindView(R.id.AaaIv2xs)
	ImageView AaaIv2xs;
	@BindView(R.id.AaaIvMs)
	ImageView AaaIvMs;
	@BindView(R.id.AaaIvSp)
	ImageView AaaIvSp;
	@BindView(R.id.AaaIvDh)
	ImageView AaaIvDh;
	@BindView(R.id.AaaIvWt)
	ImageView AaaIvWt;
	@BindView(R.id.AaaEtBz)
	EditText AaaEtBz;
	@BindView(R.id.AaaTvBc)
	TextView AaaTvBc;
	/**
	 * Status banner at the bottom; appodetailSuccess shows it with a message whenever the bottom
	 * button is hidden.
	 */
	@BindView(R.id.icdTvDdl)
	TextView icdTvDdl;
	/**
	 * One dialog shared by the date, time, room, organisation and area pickers; each picker
	 * replaces its content view, so only one sheet shows at a time. It is also handed to the
	 * presenter's add-room and add-organisation calls.
	 */
	private BottomSheetDialog mBottomSheetDialog;

	/**
	 * "0" means add mode; any other value is the appointment id sent with the detail, cancel and
	 * save requests.
	 */
	String id = "";
	/**
	 * Chosen by the AaaIvZx ("1") and AaaIvGrty ("4") options; "1" is the default in add mode.
	 */
	String appo_aerolabids = "1";
	/**
	 * Comma-separated user ids, set from the "Ids" extra of the visitor screen or from the detail;
	 * getuserlistSuccess splits it on commas.
	 */
	String appo_userid = "";//来访者
	/**
	 * A label of the form "yy-MM-dd" plus a space and DateUtil.Week, the same text the date sheet
	 * builds and shows; in edit mode it is the detail's date as received.
	 */
	String date = "";
	String starttime_id = "";
	/**
	 * "1" or "2"; appodetailSuccess derives it from the difference between the end and start
	 * time-point ids.
	 */
	String time_long = "1";
	String appo_consulttype = "1";
	/**
	 * Empty until an organisation is chosen; the room row and subData both refuse to go on while
	 * it is empty.
	 */
	String enter_id = "";
	String room_id = "";
	/**
	 * Organisation type, sent with room-list requests and the save; "1" hides the add-room
	 * controls in the room sheet.
	 */
	String type = "";
	String appo_areaid1 = "";
	String appo_areaid2 = "";
	String appo_mark = "";
	/**
	 * appo_areaName2 holds "level1-level2", for example "A-B"; subData requires it and
	 * selectAaaLlList splits it on "-" to preselect both columns.
	 */
	String appo_areaName1="";
	String appo_areaName2="";

	/**
	 * Visitor label with any "(n)" suffix removed, passed to VisitorActivity as "userName".
	 */
	String userNameList="";

	/**
	 * These lists stay empty until getInitialData replaces them (in edit mode, once the detail has
	 * arrived), so taps before that find no entries.
	 */
	List<GetTimelistBean> mGetTimelist = new ArrayList<>();
	/**
	 * Only the users whose ids appear in appo_userid; in edit mode the list is passed whole to
	 * Visitor01Activity.
	 */
	List<GetUserListBean> mGetUserListBean = new ArrayList<>();
	/**
	 * Rebuilt every time the room sheet opens.
	 */
	GetRoomListAdapter mZxsAdapter;

	/**
	 * Organisation list exactly as received; mConsultorEnterDataBean02 is the copy the sheet
	 * shows, with a trailing empty item appended when the list is not empty.
	 */
	List<ConsultorEnterDataBean> mConsultorEnterDataBean = new ArrayList<>();
	List<ConsultorEnterDataBean> mConsultorEnterDataBean02 = new ArrayList<>();
	/**
	 * Stays null until the organisation sheet first opens; ConsultorEnterDataSuccess refreshes the
	 * sheet only once this is set.
	 */
	ConsultorEnterDataAdapter mConsultorEnterDataAdapter;
	/**
	 * Parallel lists: Level2.get(i) holds the level-two areas under Level1.get(i), so both are
	 * always indexed with the same i.
	 */
	List<GetAeraoneListBean.Level1Bean> Level1 = new ArrayList<>();
	List<List<GetAeraoneListBean.Level2Bean>> Level2 = new ArrayList<>();

	/**
	 * Input field of the most recently opened room sheet, read when its confirm button is tapped.
	 */
	EditText Zxs_db01EtTj;
	Activity mAct;

	@Override
	protected AddAppointmentContract.Presenter createPresenter()
	{
		return new AddAppointmentPresenter();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_appointment;
	}

	/**
	 * Reads the intent extras and branches on id. Add mode sets up an empty form and loads the
	 * lists at once; edit mode requests the detail and leaves list loading to appodetailSuccess.
	 */
	@Override
	protected void setInitData()
	{
		mAct=this;
		mTitle.setVisibility(View.VISIBLE);
		id = getIntent().getStringExtra("id");
		appo_starttime=getIntent().getStringExtra("appo_starttime");
		starttime_id=getIntent().getStringExtra("starttime_id");
		no=getIntent().getStringExtra("no");
		appo_status=getIntent().getStringExtra("appo_status");
		Log.i("接收上个界面过来的数据  id = ", id+" appo_starttime= "+appo_starttime+" starttime_id= "+starttime_id+ " no "+no+" appo_status "+appo_status);

		inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Add mode hides the order-count row and the top-right save. The bottom button's label
		// then decides between save and cancel in onViewClicked.
		if (id.equals("0"))
		{
			mTitle.setText("添加预约");
			AaaLlDjc.setVisibility(View.GONE);
			mRight.setVisibility(View.INVISIBLE);
			icdTvDdl.setVisibility(View.GONE);
			AaaTvBc.setVisibility(View.VISIBLE);
			AaaTvKssj01.setText(appo_starttime);
			// Applies the 21:00 one-hour rule to the start time passed in the intent before the
			// user touches anything.
			setKssj21();
			getInitialData();
			// no carries either a date from the calendar or the short marker "通知" set when the
			// screen opens from a notification; only a value longer than seven characters is
			// treated as a date.
			if(no.length()>7){
				// The calendar may hand over an unpadded day ("2024-05-3"); pad it like the date sheet.
				no = LocalDate.parse(no, DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
				DateUtil.Week(no);
				Log.i("预约日期 7<no ",date +" = "+no.substring(2,no.length())+" "+ DateUtil.Week(no));
				// Example: "2024-05-03" drops its first two characters to give "24-05-03", then
				// gets a space and the week text. This matches the date sheet's labels, so the
				// sheet can preselect it.
				date = no.substring(2,no.length())+" "+DateUtil.Week(no);
				AaaTvYyrq01.setText(date);
			}
		} else
		{
			mTitle.setText("编辑预约");
			mRight.setText("保存");
			AaaLlDjc.setVisibility(View.VISIBLE);
			mRight.setVisibility(View.VISIBLE);
			HashMap<String, Object> hashMap = new HashMap<>();
			hashMap.put("id", id);
			mPresenter.appodetail(ApiManager.getRequestData(hashMap));

			// Setting the listener to null replaces the ButterKnife binding, so organisation taps
			// do nothing in edit mode unless onActivityResult installs a new listener.
			AaaLlHzjg.setOnClickListener(null);
			AaaIvHzjg01.setVisibility(View.INVISIBLE);
		}}

    public void getInitialData() {
        mConsultorEnterDataBean = new ArrayList<>();
        mConsultorEnterDataBean02 = new ArrayList<>();
        Level1 = new ArrayList<>();
        Level2 = new ArrayList<>();
        mGetTimelist = new ArrayList<>();
        mGetUserListBean = new ArrayList<>();

        savedEnterShown = false;

        Map<String, Object> hashMap = new HashMap<>();
        //【合作机构列表】
        mPresenter.ConsultorEnterData(ApiManager.getRequestData(hashMap));

        Map<String, Object> hashMap01 = new HashMap<>();
        //【获取两级咨询领域】
        mPresenter.getaeraonelist(ApiManager.getRequestData(hashMap01));

        Map<String, Object> hashMap02 = new HashMap<>();
        //【获取预约时间点列表】
        mPresenter.gettimelist(ApiManager.getRequestData(hashMap02));
    }

	@Override
	public void appodetailSuccess(AppodetailBean data)
	{
		// Both ends of the range count as booked slots: start id 5 and end id 6 give 6 - 5 + 1 =
		// 2, which selects the two-hour option below.
		int time_long02=data.getAppo_endtimeId()-data.getAppo_starttimeId()+1;
		id=""+data.getId();
		appo_aerolabids=""+data.getAppo_aerolabids();
		appo_userid=""+data.getAppo_userid();
		date=data.getAppo_date();
		starttime_id=""+data.getAppo_starttimeId();
		time_long=""+time_long02;
		appo_consulttype=""+data.getAppo_consulttype();
		enter_id=""+data.getAppo_enterid();
		room_id=""+data.getAppo_roomid();
		type=""+data.getAppo_type();
		appo_areaid1=""+data.getAppo_areaid1();
		appo_areaid2=""+data.getAppo_areaid2();
		appo_mark=data.getAppo_mark_app();

		Log.i("获取预约单详情 ",data.toString());
		AaaTvDjc.setText("第"+data.getNo()+"次");//订单次
		AaaEtBz.setText(appo_mark);//备注
		AaaTvYyrq01.setText(date);
		if(data.getNo()==0){
			AaaLlDjc.setVisibility(View.GONE);
		}
		Log.i("合作机构显示红色提示编辑的时候type= ",type);
		if(type.equals("1")){
			AaaTvHzjg02.setVisibility(View.GONE);
		}else{
			AaaTvHzjg02.setVisibility(View.VISIBLE);
		}
		Log.i("获取预约单详情getAppo_status= ",data.getAppo_status()+" /getAppo_type "+data.getAppo_type());
		// Status 1 or 2 greys the form and swaps the bottom button for the banner. An
		// organisation-created appointment (type 1) with status 0 shows the
		// contact-the-organisation banner. Any other combination turns the bottom button into the
		// cancel action.
		if(data.getAppo_status()==1){
			icdTvDdl.setVisibility(View.VISIBLE);
			AaaTvBc.setVisibility(View.GONE);
			icdTvDdl.setText("— 咨询已完成 —");
			setTypeface();//字体颜色修改
		}else if(data.getAppo_status()==2){
			icdTvDdl.setVisibility(View.VISIBLE);
			AaaTvBc.setVisibility(View.GONE);
			icdTvDdl.setText("— 预约已取消 —");
			setTypeface();//字体颜色修改
		}else if(data.getAppo_type()==1){
			if(data.getAppo_status()==0){
				icdTvDdl.setVisibility(View.VISIBLE);
				AaaTvBc.setVisibility(View.GONE);
				icdTvDdl.setText("— 此预约由机构创建，更改预约请联系机构 —");
				setTypeface();//字体颜色修改
			}

			if(data.getAppo_status()==1){
				icdTvDdl.setVisibility(View.VISIBLE);
				AaaTvBc.setVisibility(View.GONE);
				icdTvDdl.setText("— 咨询已完成 —");
				setTypeface();//字体颜色修改
			}else if(data.getAppo_status()==2){
				icdTvDdl.setVisibility(View.VISIBLE);
				AaaTvBc.setVisibility(View.GONE);
				icdTvDdl.setText("— 预约已取消 —");
				setTypeface();//字体颜色修改
			}

		}else{
			AaaTvBc.setText("取消预约");
		}
		// Clearing these flags makes the next organisation and room responses resolve enter_id and
		// room_id to names once, instead of opening pickers.
		savedEnterShown = false;
		savedRoomShown = false;
		savedAreaShown = false;

		// The lock test uses the appo_status intent extra, not the detail's status. Every option
		// icon first gets the disabled or the neutral drawable, then the saved choice in each
		// group is overdrawn with add_app_12.
		if(appo_status.equals("1")||appo_status.equals("2")||appo_status.equals("3")){
			setAppo_aerolabids(R.drawable.add_app_13);
			setTime_long(R.drawable.add_app_13);
			setAppo_consulttype(R.drawable.add_app_13);
		}else{//可点击
			setAppo_aerolabids(R.drawable.add_app_11);
			setTime_long(R.drawable.add_app_11);
			setAppo_consulttype(R.drawable.add_app_11);
		}
		if(appo_aerolabids.equals("1"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvZx);
		else if(appo_aerolabids.equals("4"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvGrty);
		if(time_long.equals("1"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv1xs);
		else if(time_long.equals("2"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv2xs);
		if(appo_consulttype.equals("1"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvMs);
		else if(appo_consulttype.equals("2"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvSp);
		else if(appo_consulttype.equals("3"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvDh);
		else if(appo_consulttype.equals("4"))
		 Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvWt);


		// The lists load only now, after enter_id, the area ids and starttime_id are known, so
		// their callbacks can show the saved names. The user list is requested with an empty
		// keyword and idstr.
		getInitialData();
		Map<String, Object> hashMap = new HashMap<>();
		//【获取来访者列表】
		hashMap.put("keyword", "");
		hashMap.put("idstr", "");
		mPresenter.getuserlist(ApiManager.getRequestData(hashMap));
	}

	/**
	 * Greys the text and hides the row arrows only; taps are still gated by appo_status in
	 * onViewClicked.
	 */
	private void setTypeface() {
		AaaTvLfz01.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvYyrq01.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvHzjg01.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvKssj01.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvYyzxs.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvHzly01.setTextColor(getResources().getColor(R.color.color_999999));
		AaaTvDjc.setTextColor(getResources().getColor(R.color.color_999999));
		AaaIvYyrq01.setVisibility(View.GONE);
		AaaIvKssj01.setVisibility(View.GONE);
		AaaIvYyzxs.setVisibility(View.GONE);
		AaaIvHzly01.setVisibility(View.GONE);
		AaaIvHzjg01.setVisibility(View.GONE);
	}

	/**
	 * Draws the same drawable on both options of the group, as a baseline before the chosen option
	 * is highlighted.
	 */
	private void setAppo_aerolabids(int data) {
		Glide.with(mAct).load(data).error(data).into(AaaIvZx);
		Glide.with(mAct).load(data).error(data).into(AaaIvGrty);
	}

	private void setTime_long(int data) {
		Glide.with(mAct).load(data).error(data).into(AaaIv1xs);
		Glide.with(mAct).load(data).error(data).into(AaaIv2xs);
	}
	private void setAppo_consulttype(int data) {
		Glide.with(mAct).load(data).error(data).into(AaaIvMs);
		Glide.with(mAct).load(data).error(data).into(AaaIvSp);
		Glide.with(mAct).load(data).error(data).into(AaaIvDh);
		Glide.with(mAct).load(data).error(data).into(AaaIvWt);
	}

	/**
	 * Only code 1005 is handled, by passing the message to ToActivity.setOutLogin; other failures
	 * leave the screen as it is.
	 */
	@Override
	public void appodetailFailure(int code, String msg)
	{
		 if(code == 1005) {
            ToActivity.setOutLogin(mAct, msg);
		}
	}

	@Override
	public void getuserlistSuccess(List<GetUserListBean> data)
	{
		mGetUserListBean.clear();
		//筛选出来 对应选中的来访者
		Log.i("获取来访者列表= ",appo_userid);
		// Example: appo_userid "3,7,", with users 3 "A" and 7 "B" in the list, gives names "A,B,"
		// and two entries in mGetUserListBean. Empty segments such as the one after a trailing
		// comma are skipped. The names follow the server list order, not the id order.
		String[] split = appo_userid.split(",");
		List<String> s = new ArrayList<String>();
		Collections.addAll(s, split);
		Log.i("获取来访者列表s ",s.toString());
		String names = "";
		for (int i = 0; i < data.size(); i++) {
			for (int j = 0; j < s.size(); j++) {
			if(!s.get(j).isEmpty()){
				if(Integer.parseInt(s.get(j))==data.get(i).getId()){
					names = names + data.get(i).getUser_name() + ",";
					mGetUserListBean.add(data.get(i));
				}
			}
		}
		}
        // Drops the trailing comma; when no user matched, the label keeps its previous text.
        if( !names.isEmpty())
		AaaTvLfz01.setText(names.substring(0,names.length()-1));




	}
	@Override
	public void getuserlistFailure(String msg)
	{

	}


	//咨询主要领域（级别二）
	List<GetAeraoneListBean.Level2Bean> Level2Bean= new ArrayList<>();
	boolean savedAreaShown = true;
	/**
	 * In edit mode, finds the level-one area with appo_areaid1, then looks only in the Level2
	 * entry at that same index for appo_areaid2, building "name1-name2". If no pair matches,
	 * appo_areaName2 stays empty, the label is blank, and subData will refuse to save.
	 */
	@Override
	public void getaeraonelistSuccess(GetAeraoneListBean data)
	{
		//【 Level1=[{},{} 】 Level2= [[{},{},{}],[{},{}]]
		Level1.clear();
		Level2.clear();
		Level1.addAll(data.getLevel1());
		Level2.addAll(data.getLevel2());

		if(!id.equals("0")){
			for (int i = 0; i < Level1.size(); i++) {

				if (Level1.get(i).getId() == Integer.parseInt(appo_areaid1)) {
					//一级
					appo_areaName1 = Level1.get(i).getAera_name();
					Log.i("咨询领域1  " , appo_areaName1);
					//二级
					for (int j = 0; j < Level2.get(i).size(); j++) {

						if (Level2.get(i).get(j).getId() == Integer.parseInt(appo_areaid2)) {

							appo_areaName2 = appo_areaName1+"-"+ Level2.get(i).get(j).getAera_name();

							Log.i("咨询领域2  " , appo_areaName2);
						}
					}
				}

			}
			AaaTvHzly01.setText(appo_areaName2);
			savedAreaShown = true;
		}

	}
	@Override
	public void getaeraonelistFailure(int code, String msg)
	{
		if(code == 1005) {
            ToActivity.setOutLogin(mAct, msg);
		}
	}

	//获取预约时间
	@Override
	public void gettimelistSuccess(List<GetTimelistBean> data)
	{
		mGetTimelist.clear();
		mGetTimelist.addAll(data);
		// getStringExtra gives null when the extra is absent, hence the null check. When an id
		// matches, the text shown replaces any start time set earlier from the intent.
		if (starttime_id != null && !"".equals(starttime_id)) {
			for (int i = 0; i < mGetTimelist.size(); i++) {
				if (mGetTimelist.get(i).getId() == Integer.parseInt(starttime_id)) {
					AaaTvKssj01.setText(mGetTimelist.get(i).getStarttime());
				}
			}
		}

	}
	@Override
	public void gettimelistFailure(String msg)
	{

	}

	//合作机构列表
	boolean savedEnterShown = true;
	/**
	 * Doubles as the refresh after an organisation is added or deleted. The block guarded by
	 * savedEnterShown runs only while savedEnterShown is false and only in edit mode. It shows the
	 * saved organisation's name and requests its room list, then sets savedEnterShown to true so
	 * later refreshes skip it. In add mode savedEnterShown stays false, but the id check keeps the
	 * block from running.
	 */
	@Override
	public void ConsultorEnterDataSuccess(List<ConsultorEnterDataBean> data)
	{
		Log.i("----获取合作机构列表data ",data.size()+" = ");
		mConsultorEnterDataBean.clear();
		mConsultorEnterDataBean.addAll(data);

		if(!savedEnterShown)
		if (!id.equals("0")) {
			for (int i = 0; i < mConsultorEnterDataBean.size(); i++) {
				// enter_id holds the saved organisation id here, so the matching entry's name
				// replaces the label.
				if (mConsultorEnterDataBean.get(i).getEnter_id() == Integer.parseInt(enter_id)) {
					AaaTvHzjg01.setText(mConsultorEnterDataBean.get(i).getEnter_name());
				}
			}

			Map<String, Object> hashMap01 = new HashMap<>();
			//【获取咨询室 列表】
			hashMap01.put("enter_id", enter_id);
			hashMap01.put("type", type);
			mPresenter.getroomlist(ApiManager.getRequestData(hashMap01));

			savedEnterShown = true;

		}

		// The adapter was built on mConsultorEnterDataBean02 itself, so refilling that list in
		// place and notifying updates an open sheet. The trailing empty item is added under the
		// same non-empty rule as selectAaaLlHzjg, so both paths build the list alike.
		if(mConsultorEnterDataAdapter!=null){
			mConsultorEnterDataBean02.clear();
			mConsultorEnterDataBean02.addAll(mConsultorEnterDataBean);
			//末尾追加一个空占位项
			if(mConsultorEnterDataBean02.size()>0)
							mConsultorEnterDataBean02.add(mConsultorEnterDataBean02.size(), new ConsultorEnterDataBean(0, "", 0, 0, 0, "", 0));

			Log.i("----获取合作机构列表DataAdapter",""+mConsultorEnterDataBean02.size());
			mConsultorEnterDataAdapter.notifyDataSetChanged();
		}


	}


	@Override
	public void ConsultorEnterDataFailure( String msg)
	{

	}
	//咨询室 列表
	boolean savedRoomShown = true;
	/**
	 * This response has two roles. While savedRoomShown is false (set in appodetailSuccess), it
	 * resolves room_id to the saved room's name without opening anything. Otherwise it opens the
	 * room picker.
	 */
	@Override
	public void getroomlistSuccess(GetRoomListBean data)
	{

		if(!savedRoomShown){
			if (!id.equals("0")) {
				for (int i = 0; i < data.getList().size(); i++) {
					// A room that no longer exists leaves the label as it was; savedRoomShown
					// still turns true, so later responses open the picker.
					if (data.getList().get(i).getId() == Integer.parseInt(room_id)) {
						AaaTvYyzxs.setText(data.getList().get(i).getRoom_name());
					}
				}
				savedRoomShown = true;
			}
		}else {
			selectAaaLlZxs(data);
		}
	}
	@Override
	public void getroomlistFailure(String msg)
	{

	}
	//添加合作机构
	@Override
	public void addConsultorEnterDataSuccess(ConsultorEnterDataBean data)
	{
		// Reloading the organisation list lets an open sheet show the new entry through
		// ConsultorEnterDataSuccess. The new organisation becomes the selection, and its room
		// label is cleared because rooms are requested per organisation.
		mPresenter.ConsultorEnterData(ApiManager.getRequestData(new HashMap<>()));

		AaaTvHzjg01.setText(data.getEnter_name());//机构
		AaaTvYyzxs.setText("");//咨询室
		//这些字段需要保存到预约单保存时接口的请求参数里面
		enter_id =""+data.getEnter_id();
		type =""+data.getType();

		if(type.equals("1")){
			AaaTvHzjg02.setVisibility(View.GONE);
		}else{
			AaaTvHzjg02.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void addConsultorEnterDataFailure(String msg)
	{

	}
	//删除合作机构接口
	@Override
	public void delConsultorEnterDataSuccess()
	{
		// Only reloads the list; the chosen organisation's label and enter_id are left as they
		// are.
		mPresenter.ConsultorEnterData(ApiManager.getRequestData(new HashMap<>()));
	}
	@Override
	public void delConsultorEnterDataFailure( String msg)
	{

	}
	//添加咨询室
	@Override
	public void addroomSuccess(AddRoomBean Data)
	{
		// The new room becomes the selection at once, setting both the label and the id sent on
		// save.
		AaaTvYyzxs.setText(Data.getRoom_name());
		//这个字段需要保存到预约单保存时接口的请求参数里面
		room_id = "" +Data.getId();
	}
	@Override
	public void addroomFailure( String msg)
	{

	}
	//删除咨询室
	@Override
	public void delroomSuccess( String name)
	{
		// Rooms are compared by name, so the label is cleared only when the deleted room's name
		// equals the text shown.
		String s = AaaTvYyzxs.getText().toString().trim();
		if(!s.isEmpty()){
			if(s.equals(name)){//删除了
				AaaTvYyzxs.setText("");
			}
		}
		Map<String, Object> hashMap01 = new HashMap<>();
		//【获取咨询室 列表】
		hashMap01.put("enter_id", enter_id);
		hashMap01.put("type",type);

		// savedRoomShown is true by now, so this refresh reopens the room picker with the updated
		// list.
		mPresenter.getroomlist(ApiManager.getRequestData(hashMap01));

	}
	@Override
	public void delroomFailure(String msg)
	{

	}
	//添加预约单
	@Override
	public void addappoSuccess()
	{
		//刷新首页预约列表数据
		Intent intent = new Intent("android.intent.action.CART_BROADCAST");
		intent.putExtra("data", "刷新数据");
		LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
		// From a notification, MainActivity is opened with CLEAR_TOP, which closes the activities
		// above it if it is already in the task. Otherwise the screen just finishes.
		if(no.equals("通知")){//通知跳转首页
			Intent intent01 = new Intent(mAct, MainActivity.class);
			intent01.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mAct.startActivity(intent01);
		}else {
			finish();
		}
	}
	@Override
	public void addappoFailure(String msg)
	{
	}

	@Override
	public void cancelappoSuccess()
	{
		//刷新首页预约列表数据
		Intent intent = new Intent("android.intent.action.CART_BROADCAST");
		intent.putExtra("data", "刷新数据");
		LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
		if(no.equals("通知")){//通知跳转首页
			Intent intent01 = new Intent(mAct, MainActivity.class);
			intent01.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mAct.startActivity(intent01);
		}else {
			finish();
		}
	}
	@Override
	public void cancelappoFailure(String msg)
	{

	}



	/**
	 * Each editing case first checks that appo_status is not "1", "2" or "3". Views whose
	 * listeners are replaced elsewhere (AaaLlHzjg in setInitData and onActivityResult, AaaIv1xs
	 * and AaaIv2xs in setKssj21) no longer reach this method.
	 */
	@OnClick({R.id.AaaIvZx, R.id.AaaIv1xs, R.id.AaaIv2xs, R.id.AaaIvMs, R.id.AaaIvSp, R.id.AaaIvDh, R.id.AaaIvWt, R.id.AaaIvGrty, R.id.mLeft , R.id.mRight , R.id.AaaTvBc, R.id.AaaLlYyrq, R.id.AaaLlLfz, R.id.AaaLlKssj, R.id.AaaLlYyzxs,R.id.AaaLlHzjg,R.id.AaaLlHzly})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.AaaLlYyzxs://预约咨询室
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					// The room list is requested per organisation. Its response opens the picker
					// through getroomlistSuccess once savedRoomShown is true, as it is from the
					// start in add mode.
					if(enter_id.isEmpty()){
						ToastUtil.showShort(mAct, "请先选择合作机构哦～");
					}else {
						Map<String, Object> hashMap01 = new HashMap<>();
						//【获取咨询室 列表】
						hashMap01.put("enter_id", enter_id);
						hashMap01.put("type", type);
						mPresenter.getroomlist(ApiManager.getRequestData(hashMap01));
					}
				}
				break;
			case R.id.AaaLlHzly:
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					selectAaaLlList(Level1,Level2);
				}
				break;
			// Each option tap stores its code and swaps drawables: add_app_12 on the chosen icon,
			// add_app_11 on the others in its group.
			case R.id.AaaIvZx:
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_aerolabids = "1";
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvZx);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvGrty);
				}
				break;
			case R.id.AaaIv1xs:
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					//【1 1小时 2 2小时
					time_long = "1";
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv1xs);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIv2xs);
				}
				break;
			case R.id.AaaIv2xs:
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					//【1 1小时 2 2小时
					time_long = "2";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIv1xs);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv2xs);
				}
				break;
			// Codes for this group run "1" to "4" across AaaIvMs, AaaIvSp, AaaIvDh and AaaIvWt.
			case R.id.AaaIvMs://咨询形式
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_consulttype = "1";
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvMs);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvSp);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvDh);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvWt);
				}
				break;
			case R.id.AaaIvSp://咨询形式
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_consulttype = "2";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvMs);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvSp);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvDh);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvWt);
				}
				break;
			case R.id.AaaIvDh://咨询形式
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_consulttype = "3";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvMs);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvSp);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvDh);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvWt);
				}
				break;
			case R.id.AaaIvWt://咨询形式
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_consulttype = "4";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvMs);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvSp);
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvDh);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvWt);
				}
				break;
			case R.id.AaaIvGrty:
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					appo_aerolabids = "4";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIvZx);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIvGrty);
				}
				break;
			case R.id.mRight://保存
				// Saves only in edit mode; in add mode this view is made invisible anyway.
				if(!id.equals("0")){
					subData();
				}

				break;
			case R.id.AaaLlYyrq://预约日期
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					AppointmentDate();
				}
				break;
			case R.id.AaaLlLfz://来访者
				// Add mode opens VisitorActivity for a result under request code 110, which
				// onActivityResult handles. Edit mode shows the already matched users in
				// Visitor01Activity and expects nothing back.
				if(id.equals("0")){//添加来访者界面
					Log.e("选择好回来 接收来访者 1names ",AaaTvLfz01.getText().toString().trim());
					userNameList = AaaTvLfz01.getText().toString().trim();
					// Undoes the "(n)" suffix added in onActivityResult. If the last three
					// characters contain ")", the label is cut at its last "(", so "(8)" and
					// "(12)" both go back to the plain names. Labels of three characters or fewer
					// pass unchanged.
					if(userNameList.length()>3){
						Log.e("选择好回来 接收来访者 12names ",userNameList.substring(userNameList.length()-3));
						if(userNameList.substring(userNameList.length()-3).contains(")") && userNameList.contains("(")){
							userNameList = userNameList.substring(0,userNameList.lastIndexOf("("));
							Log.e("选择好回来 接收来访者 13names ",userNameList);
						}
					}
					Log.e("选择好回来 接收来访者 2names ",userNameList);
					Intent intent = new Intent(this, com.example.xinyun.activity.subscribe.VisitorActivity.class);
					intent.putExtra("userName",userNameList);
					intent.putExtra("appo_userid",appo_userid);
					startActivityForResult(intent,110);
				}else
				{//跳过二次请求 直接跳转到列表界面里面

					Intent intent = new Intent(this,  Visitor01Activity.class);
					Bundle bundle = new Bundle();
					// Every assignment to this field in this class is an ArrayList, which is
					// Serializable, so the cast holds.
					bundle.putSerializable("mGetUserListBean", (Serializable) mGetUserListBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.AaaLlHzjg://合作机构
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					selectAaaLlHzjg();

				}
				break;
			case R.id.AaaTvBc://保存或取消预约
				// Only the exact label "保存" saves; any other label, such as the cancel text set in
				// appodetailSuccess, opens the cancel dialog.
				if (AaaTvBc.getText().toString().trim().equals("保存")) {
					subData();
				} else {
					toEditDialog();
				}
				break;
			case R.id.AaaLlKssj://开始时间
				if (!appo_status.equals("1") && !appo_status.equals("2") && !appo_status.equals("3")) {
					// No sheet opens until the time list has arrived with at least one entry.
					if (mGetTimelist.size() > 0)
						startTime(mGetTimelist);
				}
				break;
			case R.id.mLeft://返回 从通知进入时跳转首页
				if(no.equals("通知")){
					Intent intent = new Intent(mAct, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mAct.startActivity(intent);
				}else{
					finish();
				}
				break;
		}
	}

	/**
	 * The text typed in the dialog is sent as "mark" together with id; cancelappoSuccess then
	 * refreshes the home list and leaves the screen.
	 */
	private void toEditDialog() {

		CancelEditDialog dialog = new CancelEditDialog(mAct);
		dialog.setOnButtonClickListener(new CancelEditDialog.OnButtonClickListener()
		{
			@Override
			public void onSureClick(String name)
			{
				Log.i("编辑", "昵称对话框- -" + name);
				HashMap<String, Object> hashMap = new HashMap<>();
				hashMap.put("id", id);
				hashMap.put("mark", name);
				mPresenter.cancelappo(ApiManager.getRequestData(hashMap));
				dialog.dismiss();
			}

			@Override
			public void onCancelClick()
			{
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Collects the form into the save request. The remark and the date come from their views, and
	 * the start-time id is recomputed from the shown text. Checks run in a fixed order (visitors,
	 * date, start time, organisation, area), and the first missing value shows a toast and stops.
	 * room_id is sent even when empty. The same addappo request serves both modes, carrying id "0"
	 * when adding.
	 */
	private void subData() {

		appo_mark = AaaEtBz.getText().toString().trim();
		date = AaaTvYyrq01.getText().toString().trim();
		//重点：[开始时间]
		//需在保存点击之前根据当前记录的开始时间重新运算一下获取 id
		for (int i = 0; i < mGetTimelist.size(); i++) {
			// Matching is by exact start-time text, and a later match overwrites an earlier one;
			// if nothing matches, starttime_id keeps its previous value.
			if(mGetTimelist.get(i).getStarttime().equals(AaaTvKssj01.getText().toString().trim())){
				starttime_id =""+ mGetTimelist.get(i).getId();
				Log.i("保存添加数据2  "
						, mGetTimelist.get(i).getStarttime()+" "+AaaTvKssj01.getText().toString().trim());
			}

		}

		Log.i("保存添加数据3 ",starttime_id);


		if(appo_userid.isEmpty()){
			ToastUtil.showShort(mAct, "请先选择来访者!");
			return;
		}
		if(date.isEmpty()){
			ToastUtil.showShort(mAct, "请先选择预约日期!");
			return;
		}
		if(starttime_id.isEmpty()){
			ToastUtil.showShort(mAct, "请先选择开始时间!");
			return;
		}
		if(enter_id.isEmpty()){
			ToastUtil.showShort(mAct, "请先选择合作机构!");
			return;
		}
		// The area is checked by its combined name rather than by its ids, because that name is
		// set only once a level-two area has been picked or resolved.
		if(appo_areaName2.isEmpty()){
			ToastUtil.showShort(mAct, "请先选择合作领域!");
			return;
		}

		Map<String, Object> hashMap01 = new HashMap<>();
		//【保存预约单】
		hashMap01.put("id", id);
		hashMap01.put("appo_aerolabids", appo_aerolabids);
		hashMap01.put("appo_userid", appo_userid);
		hashMap01.put("date", date);
		hashMap01.put("starttime_id", starttime_id);
		hashMap01.put("time_long", time_long);
		hashMap01.put("appo_consulttype", appo_consulttype);
		hashMap01.put("enter_id", enter_id);
		hashMap01.put("room_id", room_id);
		hashMap01.put("type", type);
		hashMap01.put("appo_areaid1", appo_areaid1);
		hashMap01.put("appo_areaid2", appo_areaid2);
		hashMap01.put("appo_mark_app", appo_mark);

		Log.i("保存添加数据4 ",hashMap01.toString());

		mPresenter.addappo(ApiManager.getRequestData(hashMap01));
	}


	/**
	 * Builds one label per day from today to half a year ahead, for example "2024-05-03" becoming
	 * "24-05-03" plus the week text. It preselects the day whose label equals date, falling back
	 * to the first day when none matches.
	 */
	private void AppointmentDate() {
		//预约日期
		//显示范围是从今天至半年后 格式为 日期+周
		Log.i("预约日期aa ", date + " = " + date.length());
			List<String> betweenDate = DateUtil.getBetweenDate(DateUtil.currentDate("yyyy-MM-dd"), DateUtil.pastHalfYear("yyyy-MM-dd"));
			int selectedPosition = 0;
			List<String> dateLabels = new ArrayList<>();
			for (int i = 0; i < betweenDate.size(); i++) {
				DateUtil.Week(betweenDate.get(i));
				dateLabels.add(betweenDate.get(i).substring(2,betweenDate.get(i).length())+" "+ DateUtil.Week(betweenDate.get(i)));

				Log.i("预约日期bb ",betweenDate.get(i).substring(2,betweenDate.get(i).length())+" "+ DateUtil.Week(betweenDate.get(i)) + " = " + (betweenDate.get(i).substring(2,betweenDate.get(i).length())+" "+ DateUtil.Week(betweenDate.get(i))).length());
				if (date.equals(betweenDate.get(i).substring(2,betweenDate.get(i).length())+" "+ DateUtil.Week(betweenDate.get(i)))) {
					Log.i("预约日期aa ", date + " = " + betweenDate.get(i).substring(2,betweenDate.get(i).length())+" "+ DateUtil.Week(betweenDate.get(i)));
					selectedPosition = i;
				}
			}

			if (mBottomSheetDialog == null)
				mBottomSheetDialog = new BottomSheetDialog(mAct);
			View view = View.inflate(mAct, R.layout.dialog_but_01, null);
			TextView db01TvBt = view.findViewById(R.id.db01TvBt);
			RecyclerView db01RlLb = view.findViewById(R.id.db01RlLb);
			db01TvBt.setText("预约日期");
			mBottomSheetDialog.setContentView(view);

			// setHideable(false) stops a downward drag from hiding the sheet, while
			// setCanceledOnTouchOutside still lets a tap outside close it.
			BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
			mDialogBehavior.setHideable(false);//禁止下滑隐藏

			mBottomSheetDialog.setCanceledOnTouchOutside(true);
			mBottomSheetDialog.show();


			//填充预约日期
			db01RlLb.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
			AppointmentDateAdapter mAppointmentDateAdapter = new AppointmentDateAdapter(mAct, dateLabels,date);
			db01RlLb.setAdapter(mAppointmentDateAdapter);
			Log.i("预约日期 ", selectedPosition + " / " + date);
			db01RlLb.scrollToPosition(selectedPosition);

			mAppointmentDateAdapter.setItemOnClickListenner(new AppointmentDateAdapter.ItemClickListener() {
				@Override
				public void itemClick(int result) {

					// Storing the label itself keeps date equal to the text subData later reads
					// back from AaaTvYyrq01.
					date = dateLabels.get(result);
					AaaTvYyrq01.setText(date);
					Log.e("预约日期 date", date);

					mBottomSheetDialog.dismiss();
				}
			});
	}

	//开始时间
	private void startTime(List<GetTimelistBean> data) {
		// Preselection compares appo_starttime with each entry's start-time text, not with ids;
		// with no match the list scrolls to its first entry.
		Log.i("开始时间aa ", appo_starttime+" = "+appo_starttime.length());

		int selectedPosition = 0;
		for (int i = 0; i < data.size(); i++) {
			Log.i("开始时间bb ",data +" = "+data.size());
			if(appo_starttime.equals(data.get(i).getStarttime()) ){//是对应选中的一条
				Log.i("开始时间 ", appo_starttime+" = "+ data.get(i).getStarttime());
				selectedPosition = i;
			}
		}

		if (mBottomSheetDialog == null)
			mBottomSheetDialog = new BottomSheetDialog(mAct);
		View view = View.inflate(mAct, R.layout.dialog_but_01, null);
		TextView db01TvBt = view.findViewById(R.id.db01TvBt);
		RecyclerView db01RlLb = view.findViewById(R.id.db01RlLb);
		db01TvBt.setText("开始时间");
		mBottomSheetDialog.setContentView(view);

		BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
		mDialogBehavior.setHideable(false);//禁止下滑隐藏

		mBottomSheetDialog.setCanceledOnTouchOutside(true);
		mBottomSheetDialog.show();


		//填充预约时间
		db01RlLb.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
		StartTimeAdapter mStartTimeAdapter = new StartTimeAdapter(mAct, data,appo_starttime);
		db01RlLb.setAdapter(mStartTimeAdapter);
		Log.i("开始时间 ", selectedPosition + " / ");
		db01RlLb.scrollToPosition(selectedPosition);

		mStartTimeAdapter.setItemOnClickListenner(new StartTimeAdapter.ItemClickListener() {
			@Override
			public void itemClick(int result) {


					// Both the id and the text are updated, then setKssj21 reapplies the 21:00
					// rule to the new time.
					starttime_id = data.get(result).getId()+"";
					appo_starttime=data.get(result).getStarttime();
					AaaTvKssj01.setText(appo_starttime);
					Log.e("开始时间 appo_areaid1", starttime_id+" = "+appo_starttime);

					setKssj21();

					mBottomSheetDialog.dismiss();



			}
		});

	}

	//开始时间为21:00时只能选1小时
	private void setKssj21() {
		// The icons and time_long are reset to "1 hour selected" before the branch.
		time_long = "1";
		Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv1xs);
		Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIv2xs);

		// Only the exact text "21:00" triggers this branch; the two-hour icon gets the disabled
		// drawable and a listener that does nothing.
		if(appo_starttime.equals("21:00")){
			time_long = "1";
			Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv1xs);
			Glide.with(mAct).load(R.drawable.add_app_13).error(R.drawable.add_app_13).into(AaaIv2xs);
			//2小时不可选
			AaaIv2xs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			// This listener stays after a later pick of another start time, so it sets time_long
			// too, as the 1-hour tap does.
			AaaIv1xs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					time_long = "1";
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv1xs);
					Glide.with(mAct).load(R.drawable.add_app_13).error(R.drawable.add_app_13).into(AaaIv2xs);
				}
			});
		}
		else
		{
			// For other start times, AaaIv2xs gets its own listener that sets time_long to "2".
			// Any AaaIv1xs listener set by an earlier 21:00 pick stays in place and sets "1".
			AaaIv2xs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					time_long = "2";
					Glide.with(mAct).load(R.drawable.add_app_11).error(R.drawable.add_app_11).into(AaaIv1xs);
					Glide.with(mAct).load(R.drawable.add_app_12).error(R.drawable.add_app_11).into(AaaIv2xs);
				}
			});
		}
	}

	/**
	 * The adapter built in selectAaaLlZxs keeps a reference to this list, so item callbacks index
	 * into it directly.
	 */
	private List<GetRoomListBean.ListBean> mListZxs=new ArrayList<>();

	/**
	 * Shows the rooms of the current organisation, preselecting the one whose name is on screen.
	 * The add-room controls depend on type and list size: type "1" hides them; otherwise a
	 * non-empty list gets a trailing empty item and hidden controls, and an empty list shows the
	 * add icon.
	 */
	private void selectAaaLlZxs(GetRoomListBean data) {
		mListZxs.clear();
		if(data.getList().size()>0)
			mListZxs.addAll(data.getList());
		Log.e("咨询室 mListZxs ",mListZxs.toString());

		if (mBottomSheetDialog == null)
			mBottomSheetDialog = new BottomSheetDialog(mAct);
		String str = AaaTvYyzxs.getText().toString().trim();//获取选中的 咨询室
		int selectedPosition = 0;
		for (int i = 0; i < mListZxs.size(); i++) {
			Log.i("获取咨询室列表 ",str+" = "+mListZxs.get(i).getRoom_name());
			if(str.equals(mListZxs.get(i).getRoom_name())){
				Log.i("获取咨询室列表 ",str+" = "+mListZxs.get(i).getRoom_name());
				selectedPosition = i;
			}
		}

		View view = View.inflate(mAct, R.layout.dialog_but_01, null);
		TextView db01TvBt = view.findViewById(R.id.db01TvBt);
		RecyclerView db01RlLb = view.findViewById(R.id.db01RlLb);
		ImageView db01IvTj = view.findViewById(R.id.db01IvTj);
		LinearLayout db01LlTj = view.findViewById(R.id.db01LlTj);
		Zxs_db01EtTj = view.findViewById(R.id.db01EtTj);
		TextView db01TvQd = view.findViewById(R.id.db01TvQd);

		mBottomSheetDialog.setContentView(view);

		BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
		mDialogBehavior.setHideable(false);//禁止下滑隐藏

		mBottomSheetDialog.setCanceledOnTouchOutside(true);
		db01TvBt.setText("咨询室");
		// With type "1" no trailing item is added, so the list holds only real rooms.
		if(type.equals("1")){
			db01IvTj.setVisibility(View.GONE);
			db01LlTj.setVisibility(View.GONE);
		}else {

			//末尾追加一个空占位项
			if(mListZxs.size()>0)
				mListZxs.add(mListZxs.size(), new GetRoomListBean.ListBean(0, "", 0));

			if(mListZxs.size()>0){
				db01IvTj.setVisibility(View.GONE);
				db01LlTj.setVisibility(View.GONE);
			}else {
				db01IvTj.setVisibility(View.VISIBLE);
			}
		}

		mBottomSheetDialog.show();

		//填充数据
		db01RlLb.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
		// The list's own type is passed to the adapter, and an item pick copies it into type,
		// replacing the organisation's value.
		mZxsAdapter = new GetRoomListAdapter(mAct, mListZxs,str,data.getType());
		db01RlLb.setAdapter(mZxsAdapter);

		Log.i("咨询室 ", selectedPosition+" / ");
		db01RlLb.scrollToPosition(selectedPosition);

		mZxsAdapter.setItemOnClickListenner(new GetRoomListAdapter.ItemClickListener() {

			@Override
			public void itemClick(int result) {
				AaaTvYyzxs.setText(mListZxs.get(result).getRoom_name());

				//这个字段需要保存到预约单保存时接口的请求参数里面
				room_id = mListZxs.get(result).getId()+"";
				type = data.getType();

				mBottomSheetDialog.dismiss();
			}

			@Override
			public void rightClick(int result) {
				// Deletion goes through a confirm dialog; delroomSuccess then reloads the list,
				// which reopens this sheet.
				rightZxsItem(mListZxs.get(result).getId(),mListZxs.get(result).getRoom_name(),"咨询室");
			}

			// The adapter's submit and the confirm button below send the same add-room request
			// with enter_id and the typed name, after rejecting empty input.
			@Override
			public void subClick(String str) {
				if(str.isEmpty()){
					ToastUtil.showShort(mAct, "请输入咨询室名称!");
					return;
				}
				Map<String, Object> hashMap01 = new HashMap<>();
				//【添加咨询室】
				hashMap01.put("enter_id", enter_id);
				hashMap01.put("room_name", str);
				mPresenter.addroom(ApiManager.getRequestData(hashMap01), enter_id,str,mBottomSheetDialog);


			}
		});
		// The add icon only reveals the input row; nothing is sent until confirm is tapped.
		db01IvTj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				db01IvTj.setVisibility(View.GONE);
				db01LlTj.setVisibility(View.VISIBLE);
			}
		});
		db01TvQd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = Zxs_db01EtTj.getText().toString().trim();
				if(str.isEmpty()){
					ToastUtil.showShort(mAct, "请输入咨询室名称!");
					return;
				}
				Map<String, Object> hashMap01 = new HashMap<>();
				//【添加咨询室】
				hashMap01.put("enter_id", enter_id);
				hashMap01.put("room_name", str);
				mPresenter.addroom(ApiManager.getRequestData(hashMap01), enter_id,str,mBottomSheetDialog);

			}
		});
	}

	//删除item
	private void rightZxsItem(int room_id,String room_name,String content) {
		OutLogin01Dialog dialog = new OutLogin01Dialog(mAct, "确认从列表中删除该"+content+"?", "确定");
		dialog.setCancelable(false);
		dialog.setOnButtonClickListener(new OutLogin01Dialog.OnButtonClickListener() {
			@Override
			public void onDetermineClick() {
				Map<String, Object> hashMap01 = new HashMap<>();
				//【删除咨询室】
				hashMap01.put("room_id", room_id);
				mPresenter.delroom(ApiManager.getRequestData(hashMap01) ,room_name);
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Copies the organisations into mConsultorEnterDataBean02 and preselects by the name on
	 * screen, before any trailing empty item is added. The adapter is stored in the field so that
	 * ConsultorEnterDataSuccess can refresh this sheet after an add or delete.
	 */
	private void selectAaaLlHzjg() {
		Log.i("----获取合作机构列表总数 ",mConsultorEnterDataBean.size()+" === ");
		mConsultorEnterDataBean02.clear();
		mConsultorEnterDataBean02.addAll(mConsultorEnterDataBean);

		if (mBottomSheetDialog == null)
			mBottomSheetDialog = new BottomSheetDialog(mAct);

		String str = AaaTvHzjg01.getText().toString().trim();//获取选中的
		int selectedPosition = 0;
		for (int i = 0; i < mConsultorEnterDataBean02.size(); i++) {
			Log.i("----获取合作机构列表data弹对话框 ",mConsultorEnterDataBean02.get(i).getEnter_name());

			if(str.equals(mConsultorEnterDataBean02.get(i).getEnter_name())){
				Log.i("获取合作机构列表 ",str+" = "+mConsultorEnterDataBean02.get(i).getEnter_name());
				selectedPosition = i;
			}
		}

		View view = View.inflate(mAct, R.layout.dialog_but_01, null);
		TextView db01TvBt = view.findViewById(R.id.db01TvBt);
		RecyclerView db01RlLb = view.findViewById(R.id.db01RlLb);
		ImageView db01IvTj = view.findViewById(R.id.db01IvTj);
		LinearLayout db01LlTj = view.findViewById(R.id.db01LlTj);
		EditText db01EtTj = view.findViewById(R.id.db01EtTj);
		TextView db01TvQd = view.findViewById(R.id.db01TvQd);

		mBottomSheetDialog.setContentView(view);

		// A non-empty list hides the add controls and gets one trailing empty item; an empty list
		// shows the add icon instead.
		if(mConsultorEnterDataBean02.size()>0){
			db01IvTj.setVisibility(View.GONE);
			db01LlTj.setVisibility(View.GONE);
			//末尾追加一个空占位项
			mConsultorEnterDataBean02.add(mConsultorEnterDataBean02.size(), new ConsultorEnterDataBean(0,"",0,0,0,"",0));
		}
		else {
			db01IvTj.setVisibility(View.VISIBLE);
		}

		BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
		mDialogBehavior.setHideable(false);//禁止下滑隐藏

		mBottomSheetDialog.setCanceledOnTouchOutside(true);

		db01TvBt.setText("合作机构");
		db01EtTj.setHint("请输入合作机构名称");
		mBottomSheetDialog.show();

		db01RlLb.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
		mConsultorEnterDataAdapter = new ConsultorEnterDataAdapter(mAct, mConsultorEnterDataBean02,str);
		db01RlLb.setAdapter(mConsultorEnterDataAdapter);

		Log.i("合作机构 ", selectedPosition + " / "+mConsultorEnterDataBean02.size());
		db01RlLb.scrollToPosition(selectedPosition);

		mConsultorEnterDataAdapter.setItemOnClickListenner(new ConsultorEnterDataAdapter.ItemClickListener() {
			@Override
			public void itemClick(int resultl) {
				//这些字段需要保存到预约单保存时接口的请求参数里面
				AaaTvHzjg01.setText(mConsultorEnterDataBean02.get(resultl).getEnter_name());
				AaaTvYyzxs.setText("");
				// A new organisation sets enter_id and type and clears the room label, because
				// rooms belong to an organisation; room_id is not reset here.
				enter_id =""+ mConsultorEnterDataBean02.get(resultl).getEnter_id();

				type =""+ mConsultorEnterDataBean02.get(resultl).getType();

				Log.i("合作机构显示红色提示选中的合作机构type= ",type);
				if(type.equals("1")){
					AaaTvHzjg02.setVisibility(View.VISIBLE);
				}else{
					AaaTvHzjg02.setVisibility(View.GONE);
				}

				mBottomSheetDialog.dismiss();
			}

			@Override
			public void rightClick(int result) {
				// The parameter enter_id passed here is the tapped entry's id, not the field
				// holding the current selection.
				rightItem(mConsultorEnterDataBean02.get(result).getEnter_id(),"合作机构");
			}

			@Override
			public void subClick(String str) {
				if(str.isEmpty()){
					ToastUtil.showShort(mAct, "请输入合作机构名称!");
					return;
				}

				Map<String, Object> hashMap01 = new HashMap<>();
				//【添加合作机构】
				hashMap01.put("enter_name", str);
				// The name and the sheet go to the presenter as well; on success
				// addConsultorEnterDataSuccess selects the new organisation.
				mPresenter.addConsultorEnterData(ApiManager.getRequestData(hashMap01) ,mBottomSheetDialog, str);
			}
		});
		db01IvTj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				db01IvTj.setVisibility(View.GONE);
				db01LlTj.setVisibility(View.VISIBLE);
			}
		});
		db01TvQd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = db01EtTj.getText().toString().trim();
				if(str.isEmpty()){
					ToastUtil.showShort(mAct, "请输入合作机构名称!");
					return;
				}

				Map<String, Object> hashMap01 = new HashMap<>();
				//【添加合作机构】
				hashMap01.put("enter_name", str);
				mPresenter.addConsultorEnterData(ApiManager.getRequestData(hashMap01), mBottomSheetDialog, str);

				// The input row is hidden right after the request is sent, whatever its outcome.
				db01LlTj.setVisibility(View.GONE);
			}
		});

	}
	//删除item
	private void rightItem(int enter_id,String content) {
		OutLogin01Dialog dialog = new OutLogin01Dialog(mAct, "确认从列表中删除该"+content+"?", "确定");
		dialog.setCancelable(false);
		dialog.setOnButtonClickListener(new OutLogin01Dialog.OnButtonClickListener() {
			@Override
			public void onDetermineClick() {
				Map<String, Object> hashMap01 = new HashMap<>();
				//【删除合作机构】
				hashMap01.put("enter_id", enter_id);
				mPresenter.delConsultorEnterData(ApiManager.getRequestData(hashMap01));
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Builds the two-column area sheet. Tapping a level-one item refills the right column, and
	 * tapping a level-two item completes the choice and closes the sheet. Before showing, it
	 * splits appo_areaName2 on "-" to find both indices and loads the matching sublist into
	 * Level2Bean. When appo_areaName2 is empty, both columns start at position 0 and the right
	 * column shows whatever Level2Bean last held.
	 */
	private void selectAaaLlList(List<GetAeraoneListBean.Level1Bean> level101, List<List<GetAeraoneListBean.Level2Bean>> level201) {

		if (mBottomSheetDialog == null)
			mBottomSheetDialog = new BottomSheetDialog(mAct);

		//初始化值咨询领域1,咨询领域2  先解析 然后在查找到对应的进行显示
		Log.i("咨询领域点击", appo_areaName1+" "+appo_areaName2);
		int level1Position = 0;
		int level2Position = 0;//默认显示第一个

		View view = View.inflate(mAct, R.layout.dialog_but_02, null);
		RecyclerView db02RlLb01 = view.findViewById(R.id.db02RlLb01);
		RecyclerView db02RlLb02 = view.findViewById(R.id.db02RlLb02);

		mBottomSheetDialog.setContentView(view);
		BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
		mDialogBehavior.setHideable(false);//禁止下滑隐藏
		mBottomSheetDialog.setCanceledOnTouchOutside(true);
		mBottomSheetDialog.show();

		String levelName1 = "";
		String levelName2 = "";
		if(!appo_areaName2.isEmpty()){
			// Example: "A-B" gives split[0] "A", looked up among the level-one names, and split[1]
			// "B", looked up only within that level-one entry's sublist.
			String[] split = appo_areaName2.split("-");//用数组来获取对应的值
			Log.i("咨询领域aa ", split[0]+" = "+split[1]);
			levelName1 = split[0];
			levelName2 = split[1];

			for (int i = 0; i < level101.size(); i++) {

				if (split[0].equals(level101.get(i).getAera_name())) {

					Log.i("咨询领域 ", split[0]+" = "+ level101.get(i).getAera_name());
					//二级
					for (int j = 0; j < level201.get(i).size(); j++) {
						if (split[1].equals(level201.get(i).get(j).getAera_name())) {
							Log.i("咨询领域 ", split[1]+" = "+ level201.get(i).get(j).getAera_name());
							Level2Bean.clear();
							Level2Bean.addAll(level201.get(i));
							Log.i("咨询领域03 ", Level2Bean.size()+" / "+String.valueOf(level201.get(i)));
							level2Position = j;
						}
					}
					level1Position = i;
				}

			}}

		db02RlLb01.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
		GetAeraoneList01Adapter mGetAeraoneList01Adapter = new GetAeraoneList01Adapter(mAct, levelName1,level101);
		db02RlLb01.setAdapter(mGetAeraoneList01Adapter);
		Log.i("咨询领域01 ", level1Position + " / "+level101.size());
		db02RlLb01.scrollToPosition(level1Position);

		db02RlLb02.setLayoutManager(new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false));
		GetAeraoneList02Adapter mGetAeraoneList02Adapter = new GetAeraoneList02Adapter(mAct, levelName2,  Level2Bean);
		db02RlLb02.setAdapter(mGetAeraoneList02Adapter);
		db02RlLb02.setVisibility(View.VISIBLE);

		Log.i("咨询领域02 ", level2Position  + " / "+level201.size());
		db02RlLb02.scrollToPosition(level2Position);

		//选中一级领域后刷新二级领域列表
		mGetAeraoneList01Adapter.setItemOnClickListenner(new GetAeraoneList01Adapter.ItemClickListener() {
			@Override
			public void itemClick(int resultl) {

					appo_areaid1=""+level101.get(resultl).getId();
					appo_areaName1= level101.get(resultl).getAera_name();
					Level2Bean.clear();
					Level2Bean.addAll(level201.get(resultl));

					db02RlLb02.setVisibility(View.VISIBLE);
					mGetAeraoneList02Adapter.notifyDataSetChanged();


			}
		});

		mGetAeraoneList02Adapter.setItemOnClickListenner(new GetAeraoneList02Adapter.ItemClickListener() {
			@Override
			public void itemClick(int result) {

					//选中后刷新显示结果字段
					appo_areaName2 = appo_areaName1+"-"+Level2Bean.get(result).getAera_name();
					AaaTvHzly01.setText(appo_areaName2);
					appo_areaid2 = ""+Level2Bean.get(result).getId() ;
					Log.e("咨询领域 appo_areaid2", appo_areaid2+Level2Bean.get(result).getAera_name());
					Log.e("咨询领域 appo_areaid2", appo_areaName2);
					mBottomSheetDialog.dismiss();
			}
		});

		Log.e("咨询领域 appo_areaid1", appo_areaid1+Level2Bean.toString());
	}

	InputMethodManager inputMethod;
	/**
	 * Handles only request code 110, from the visitor screen, and accepts any result code as long
	 * as data is present. The extras give the user ids, display names, a count, the user type and
	 * an optional organisation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==110){//来访者
			if(data!=null){
				Bundle bundle = data.getExtras();
				Log.e("选择好回来 接收 Ids",bundle.getString("Ids")+" /Names "+bundle.getString("Names")+" /user_type "+bundle.getString("user_type"));
				appo_userid = bundle.getString("Ids");

				String Names = bundle.getString("Names");
				//number大于6时在名字后面标注(number)
				if(bundle.getString("number").isEmpty()){
					AaaTvLfz01.setText(Names);
				}else	if(Integer.parseInt(bundle.getString("number"))>6){
					AaaTvLfz01.setText(Names+"("+bundle.getString("number")+")");
				}else {
					AaaTvLfz01.setText(Names);
				}
				Log.e("选择好回来 接收 names ", Names);
				String user_type =bundle.getString("user_type");
				String EnterId =  bundle.getString("EnterId");
				String enterMame = bundle.getString("enterMame");
				// A non-empty user_type sets the marker's visibility: "1" shows it and any other
				// value hides it.
				if(!user_type.isEmpty()){
					Log.i("合作机构显示红色提示来访者utype= ",type);
					if(user_type.equals("1")){
						AaaTvHzjg02.setVisibility(View.VISIBLE);
					}else{
						AaaTvHzjg02.setVisibility(View.GONE);
					}
				}
				// A non-empty EnterId switches the organisation: the label and enter_id change,
				// the room label is cleared, and type takes the user type.
				if(!EnterId.isEmpty()){
					//表示切换了合作机构
					AaaTvHzjg01.setText(enterMame);
					AaaTvYyzxs.setText("");
					enter_id = EnterId;

					type = user_type;
				}
				// With no organisation name, the row gets a direct listener that opens the
				// organisation sheet without passing through onViewClicked; with a name, the row
				// is locked and its arrow hidden.
				if(enterMame.isEmpty()){//没有机构时可选择合作机构
					AaaIvHzjg01.setVisibility(View.VISIBLE);
					AaaLlHzjg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//选择机构
							selectAaaLlHzjg();
						}
					});
				}else {//已有机构时不可选择
					AaaIvHzjg01.setVisibility(View.INVISIBLE);
					AaaLlHzjg.setOnClickListener(null);
				}
			}}
	}

	/**
	 * Reports network loss with a toast; the form state is left unchanged.
	 */
	@Override
	public void onNetDisconnected() {
		ToastUtils.showShort("网络断开连接 ");
	}

	@Override
	public void onNetConnected(NetworkType networkType) {
		ToastUtils.showShort("网络连接 " + networkType);
	}

	/**
	 * Either a date from the calendar or "通知"; the latter makes back, save and cancel open
	 * MainActivity instead of finishing.
	 */
	String no="";
	/**
	 * From the intent; "1", "2" or "3" locks the pickers in onViewClicked and draws the disabled
	 * icons in appodetailSuccess.
	 */
	String appo_status = "";
	/**
	 * Start-time text used to preselect the time sheet and to apply the 21:00 rule; a pick in the
	 * time sheet updates it.
	 */
	String appo_starttime="";
}
