/*
 * Runs an appointment screen: a month calendar marks days that have bookings, and three sections
 * below it list the selected day's entries and its empty time slots. Two pieces of shared state
 * steer every load. The year-month text in STvNy is turned by GetweekapponumData into a month
 * range for the day markers, and the date string is sent by getdateapponumData for the day detail.
 * Calendar taps, the today button, network changes, re-showing the fragment and local broadcasts
 * all update these and call both loaders; the presenter answers through the success and failure
 * callbacks, which refill shared lists and notify six adapters. setInitData must run initView
 * before initAdapter and before the first load.
 */
package com.example.xinyun.fragemnt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.adapter.SubAa01Adapter;
import com.example.xinyun.adapter.SubAa02Adapter;
import com.example.xinyun.adapter.SubMm01Adapter;
import com.example.xinyun.adapter.SubMm02Adapter;
import com.example.xinyun.adapter.SubNn01Adapter;
import com.example.xinyun.adapter.SubNn02Adapter;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.bean.GetDateApponumBean;
import com.example.xinyun.bean.GetWeekapponum;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.base.BaseFmt;
import com.example.xinyun.model.subscribe.SubscribeContract;
import com.example.xinyun.model.subscribe.SubscribePresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.DateUtil;
import com.example.xinyun.utils.DownloadUtils;
import com.example.xinyun.utils.LogUtil;
import com.example.xinyun.utils.ToolUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.AppUpdateFunction;
import com.example.xinyun.wight.MyPopupWindow;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeFragemnt extends BaseFmt<SubscribeContract.Presenter, SubscribeContract.Model> implements SubscribeContract.View, View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {
    @BindView(R.id.SIv)
    ImageView SIv;
    @BindView(R.id.icdTvDdl)
    TextView icdTvDdl;
    @BindView(R.id.SCvLlWlyc)
    LinearLayout SCvLlWlyc;
    @BindView(R.id.SLl_Top01)
    LinearLayout SLlTop01;
    @BindView(R.id.SRv_sw2)
    RecyclerView SRvSw2;
    @BindView(R.id.SRv_zw2)
    RecyclerView SRvZw2;
    @BindView(R.id.SRv_wj2)
    RecyclerView SRvWj2;
    @BindView(R.id.Sll_sw01)
    LinearLayout SllSw01;
    @BindView(R.id.Sll_zw01)
    LinearLayout SllZw01;
    @BindView(R.id.Sll_wj1)
    LinearLayout SllWj1;
    @BindView(R.id.STv_zw01)
    TextView STvZw1;
    @BindView(R.id.STv_sw01)
    TextView STvSw01;
    @BindView(R.id.STv_wj1)
    TextView STvWj1;
    @BindView(R.id.SRv_sw1)
    RecyclerView SRvSw1;
    @BindView(R.id.SRv_zw1)
    RecyclerView SRvZw1;
    @BindView(R.id.SRv_wj1)
    RecyclerView SRvWj1;
    @BindView(R.id.SLl_Top02)
    LinearLayout SLlTop02;
    @BindView(R.id.SLl_Top03)
    LinearLayout SLlTop03;
    @BindView(R.id.SCl_Rl)
    CalendarLayout SClRl;
    @BindView(R.id.SIv_nrl)
    ImageView SIvNrl;
    @BindView(R.id.llSbf)
    LinearLayout llSbf;
    /**
     * Three adapter pairs, one pair per group of the day response. In each pair, the 01 adapter
     * shows entries in a vertical list and the 02 adapter shows groups with no entries in a
     * three-column grid.
     */
    SubAa01Adapter mSubAa01Adapter;
    SubAa02Adapter mSubAa02Adapter;
    SubMm01Adapter mSubMm01Adapter;
    SubMm02Adapter mSubMm02Adapter;
    SubNn01Adapter mSubNn01Adapter;
    SubNn02Adapter mSubNn02Adapter;
    @BindView(R.id.STv_sws)
    TextView STvSws;
    @BindView(R.id.STv_xws)
    TextView STvXws;
    @BindView(R.id.STv_wjs)
    TextView STvWjs;
    @BindView(R.id.SLl_Top03_n)
    TextView SLlTop03N;

    @BindView(R.id.SLl_Top03_hjt)
    LinearLayout SLlTop03Hjt;
    @BindView(R.id.STv_Jt)
    TextView STvJt;
    @BindView(R.id.STv_Ny)
    TextView STvNy;
    @BindView(R.id.SNsv_kz)
    NestedScrollView SNsvKz;
    @BindView(R.id.SCvRl)
    CalendarView SCvRl;
    @BindView(R.id.SLl_AddYy)
    LinearLayout SLlAddYy;
    @BindView(R.id.SLlData)
    LinearLayout SLlData;
    /**
     * Entries from the last month query. initView creates it, initData refills it in place, and it
     * is also handed to each 01 adapter.
     */
    List<GetWeekapponum> mGetWeek;
    /**
     * Request parameters for the month query, rebuilt on every GetweekapponumData call.
     */
    Map mMapData;
    String startdate = "", enddate = "";
    /**
     * Year and month last written into the STvNy label. Every month other than 10, 11 and 12 gets
     * a leading zero, so the code expects months numbered from 1.
     */
    private int mYear;
    private int mYue;
    /**
     * Selected day as year-month-day, with the month zero-padded but the day usually not, for
     * example 2024-03-5. getdateapponumData sends it, and it is passed as the no extra when a new
     * booking is opened.
     */
    String date = "";
    /**
     * Day-detail lists filled by getdateapponumSuccess. The Mm, Nn and Aa lists hold groups that
     * have no entries, and the M, N and A lists hold the flattened entries of all other groups.
     */
    List<GetDateApponumBean.ListBean.MmBean> mMmBean = new ArrayList<>();
    List<GetDateApponumBean.ListBean.MmBean.MBean> mMBean = new ArrayList<>();
    List<GetDateApponumBean.ListBean.NnBean> mNnBean = new ArrayList<>();
    List<GetDateApponumBean.ListBean.NnBean.NBean> mNBean = new ArrayList<>();
    List<GetDateApponumBean.ListBean.AaBean> mAaBean = new ArrayList<>();
    List<GetDateApponumBean.ListBean.AaBean.ABean> mABean = new ArrayList<>();
    /**
     * Gate for the reload in onHiddenChanged.
     */
    boolean isUpdata = false;//开始更新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏fragment   不可见
        //显示fragement  可见
        if (hidden) {
            Log.i("切换界面", "预约界面 不可见状态了- -" + hidden);
        } else {
            Log.i("切换界面", "预约界面 可见状态了- -" + hidden);
            if(isUpdata){
                GetweekapponumData();
                getdateapponumData();
            }
        }

    }
    boolean TA = false;
    /**
     * Kept so that onDestroyView unregisters the same receiver instance that onActivityCreated
     * registered.
     */
    private BroadcastReceiver mReceiver;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        broadcastManager.registerReceiver(mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("data");

                Log.i("返回需要刷新数据SubscribeF= ", message);
                // Both loaders call through mPresenter, so nothing is handled until the presenter
                // exists.
                if (mPresenter != null) {

                    if("刷新数据".equals(message)){
                        GetweekapponumData();
                        getdateapponumData();
                    }else if("回今天".equals(message)){
                        // Rebuilds today's date with a padded month and an unpadded day; month 3,
                        // day 5 gives yyyy-03-5.
                        int curMonth = SCvRl.getCurMonth();
                        if (curMonth == 10 || curMonth == 11 || curMonth == 12) {
                            date = SCvRl.getCurYear() + "-" + curMonth + "-" + SCvRl.getCurDay();
                        } else {
                            date = SCvRl.getCurYear() + "-0" + curMonth + "-" + SCvRl.getCurDay();
                        }
                        Log.i("返回需要刷新数据", date);
                        SCvRl.scrollToCurrent();
                        GetweekapponumData();
                        getdateapponumData();
                    }
                    // These length checks run independently of the text checks above. "刷新数据" has 4
                    // characters and "回今天" has 3, so the command texts never reach these branches.
                    if (message.length() == 7) {
                        STvNy.setText(message);
                        date = message;
                        GetweekapponumData();
                        getdateapponumData();
                        // For 2024-03, substring(0, 4) gives 2024 and substring(5) gives 03, which
                        // parses as 3. The calendar then scrolls to the first of that month, after
                        // both loads have been requested with date set to the 7-character string.
                        int year = Integer.parseInt(message.substring(0, message.length() - 3));
                        int mon = Integer.parseInt(message.substring(message.length() - 2));
                        System.out.println("返回需要刷新数据 " + year + " 年 " + mon + " 月 ");
                        SCvRl.scrollToCalendar(year, mon, 1);
                    }else if(message.length() == 10){
                        STvNy.setText(message);
                        date = message;
                        GetweekapponumData();
                        getdateapponumData();
                        // The fixed offsets assume yyyy-MM-dd, so 2024-03-15 yields 2024, 3 and
                        // 15.
                        int year = Integer.parseInt(message.substring(0, 4));
                        int mon = Integer.parseInt(message.substring(5,7));
                        int day = Integer.parseInt(message.substring(8,message.length()));
                        System.out.println("返回需要刷新数据 " + year + " 年 " + mon + " 月 "+day +" 日 ");
                        SCvRl.scrollToCalendar(year, mon, day);
                    }

                }
            }
        }, intentFilter);

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated so the receiver does not keep writing
        // to views after they are destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    protected SubscribeContract.Presenter createPresenter() {
        return new SubscribePresenter();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragemnt_subscribe;
    }

    @Override
    protected void setInitData(View view) {
        // initView creates mGetWeek and sets date and the STvNy label, and initAdapter and both
        // loaders then read these. The version check is sent with type 2 and answered in
        // versionSuccess.
        initView();
        initAdapter();
        GetweekapponumData();
        getdateapponumData();
        // 检查版本更新
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        mPresenter.version(ApiManager.getRequestData(map));
    }

    private void initAdapter() {
        // Each group gets a vertical list of entries whose taps open AddAppointmentActivity for
        // that entry or a report web page. It also gets a grid of empty slots whose taps open
        // AddAppointmentActivity for a new booking on the selected date.
        SRvSw1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubMm01Adapter = new SubMm01Adapter(getActivity(), mMBean, mGetWeek);
        SRvSw1.setAdapter(mSubMm01Adapter);
        mSubMm01Adapter.setClickListenner(new SubMm01Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Status handed to the editor. An appo_type of 1 wins and gives 3 regardless of
                // status; otherwise a status of 1 or 2 passes through, and anything else gives an
                // empty string.
                String appoStatus = "";
                if (mMBean.get(position).getAppo_type() == 1) {
                    appoStatus = "3";
                } else if (mMBean.get(position).getAppo_status() == 1) {
                    appoStatus = "1";
                } else if (mMBean.get(position).getAppo_status() == 2) {
                    appoStatus = "2";
                } else {
                    appoStatus = "";
                }
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                // An existing entry sends its own id and start-time id with an empty no extra. The
                // slot grids instead send id 0 and the selected date.
                intent.putExtra("id", mMBean.get(position).getId() + "");
                intent.putExtra("appo_starttime", mMBean.get(position).getAppo_starttime());
                intent.putExtra("starttime_id", mMBean.get(position).getAppo_starttimeId() + "");
                intent.putExtra("no", "");
                intent.putExtra("appo_status", appoStatus);
                startActivity(intent);
            }

            @Override
            public void itemCkClick(int position) {
                // visitorId reduces the stored user id text to its first comma-separated id, or to
                // 0 when empty, before it goes into the URL.
                String appo_userid = mMBean.get(position).getAppo_userid();
                 appo_userid = visitorId(appo_userid);
                // The report URL appends the logged-in userId, the entry id, fromtype=1 and the
                // visitor id to the edit base address. itemTjClick builds the same query on the
                // add base address.
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseEdit + ConstantUtils.userId + "&appo_id=" + mMBean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"查看案源报告");
            }

            @Override
            public void itemTjClick(int position) {
                String appo_userid = mMBean.get(position).getAppo_userid();
                 appo_userid = visitorId(appo_userid);
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseAdd + ConstantUtils.userId + "&appo_id=" + mMBean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"添加案源报告");
            }
        });
        // Grid of groups whose entry list was empty. Tapping one starts a new booking with id 0 at
        // that slot's start time.
        SRvSw2.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mSubMm02Adapter = new SubMm02Adapter(getActivity(), mMmBean);
        SRvSw2.setAdapter(mSubMm02Adapter);
        mSubMm02Adapter.setClickListenner(new SubMm02Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("appo_starttime", mMmBean.get(position).getStarttime());
                intent.putExtra("starttime_id", mMmBean.get(position).getId() + "");
                // date is read at tap time, so the new booking uses whichever day is selected when
                // the slot is tapped.
                intent.putExtra("no", date);
                intent.putExtra("appo_status", "");
                startActivity(intent);
            }
        });
        // Second pair, wired like the first but over mNBean and mNnBean.
        SRvZw1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubNn01Adapter = new SubNn01Adapter(getActivity(), mNBean, mGetWeek);
        SRvZw1.setAdapter(mSubNn01Adapter);
        mSubNn01Adapter.setClickListenner(new SubNn01Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                String appoStatus = "";
                // Same status mapping as the first list: type 1 gives 3, then status 1 or 2, else
                // empty.
                if (mNBean.get(position).getAppo_type() == 1) {
                    appoStatus = "3";
                } else if (mNBean.get(position).getAppo_status() == 1) {
                    appoStatus = "1";
                } else if (mNBean.get(position).getAppo_status() == 2) {
                    appoStatus = "2";
                } else {
                    appoStatus = "";
                }
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", mNBean.get(position).getId() + "");
                intent.putExtra("appo_starttime", mNBean.get(position).getAppo_starttime());
                intent.putExtra("starttime_id", mNBean.get(position).getAppo_starttimeId() + "");
                intent.putExtra("no", "");
                intent.putExtra("appo_status", appoStatus);
                startActivity(intent);
            }

            @Override
            public void itemCkClick(int position) {
                String appo_userid = mNBean.get(position).getAppo_userid();
                appo_userid = visitorId(appo_userid);
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseEdit + ConstantUtils.userId + "&appo_id=" + mNBean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"查看案源报告");
            }

            @Override
            public void itemTjClick(int position) {
                String appo_userid = mNBean.get(position).getAppo_userid();
                appo_userid = visitorId(appo_userid);
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseAdd + ConstantUtils.userId + "&appo_id=" + mNBean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"添加案源报告");
            }
        });
        SRvZw2.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mSubNn02Adapter = new SubNn02Adapter(getActivity(), mNnBean);
        SRvZw2.setAdapter(mSubNn02Adapter);
        mSubNn02Adapter.setClickListenner(new SubNn02Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("appo_starttime", mNnBean.get(position).getStarttime());
                intent.putExtra("starttime_id", mNnBean.get(position).getId() + "");
                intent.putExtra("no", date);
                intent.putExtra("appo_status", "");
                startActivity(intent);
            }
        });

        // Third pair, wired the same way over mABean and mAaBean.
        SRvWj1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubAa01Adapter = new SubAa01Adapter(getActivity(), mABean, mGetWeek);
        SRvWj1.setAdapter(mSubAa01Adapter);
        mSubAa01Adapter.setClickListenner(new SubAa01Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                String appoStatus = "";
                if (mABean.get(position).getAppo_type() == 1) {
                    appoStatus = "3";
                } else if (mABean.get(position).getAppo_status() == 1) {
                    appoStatus = "1";
                } else if (mABean.get(position).getAppo_status() == 2) {
                    appoStatus = "2";
                } else {
                    appoStatus = "";
                }
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", mABean.get(position).getId() + "");
                intent.putExtra("appo_starttime", mABean.get(position).getAppo_starttime());
                intent.putExtra("starttime_id", mABean.get(position).getAppo_starttimeId() + "");
                intent.putExtra("no", "");
                intent.putExtra("appo_status", appoStatus);
                startActivity(intent);
            }

            @Override
            public void itemCkClick(int position) {
                String appo_userid = mABean.get(position).getAppo_userid();
                appo_userid = visitorId(appo_userid);
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseEdit + ConstantUtils.userId + "&appo_id=" + mABean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"查看案源报告");
            }

            @Override
            public void itemTjClick(int position) {
                String appo_userid = mABean.get(position).getAppo_userid();
                appo_userid = visitorId(appo_userid);
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseAdd + ConstantUtils.userId + "&appo_id=" + mABean.get(position).getId()+"&fromtype=1&visitor_id="+appo_userid,"添加案源报告");
            }
        });


        SRvWj2.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mSubAa02Adapter = new SubAa02Adapter(getActivity(), mAaBean);
        SRvWj2.setAdapter(mSubAa02Adapter);
        mSubAa02Adapter.setClickListenner(new SubAa02Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("appo_starttime", mAaBean.get(position).getStarttime());
                intent.putExtra("starttime_id", mAaBean.get(position).getId() + "");
                intent.putExtra("no", date);
                intent.putExtra("appo_status", "");
                startActivity(intent);
            }
        });
        // Set only after all six adapters exist, so a reload triggered from onHiddenChanged always
        // finds them in place.
        isUpdata = true;
    }

    /**
     * Requests one day's detail for the current date string. The answer lands in
     * getdateapponumSuccess or getdateapponumFailure.
     */
    private void getdateapponumData() {
        Map<String, Object> map = new HashMap<>();

        map.put("date", date);
        mPresenter.getdateapponum(ApiManager.getRequestData(map));
    }

    /**
     * Builds a month range from the STvNy label. startdate is the label plus -01, and enddate is
     * the last day DateUtil reports for that month, so 2024-03 gives startdate 2024-03-01. An
     * empty label falls back to the calendar's current year and month without padding, such as
     * 2024-3, which is why a six-character name is handled too.
     */
    private void GetweekapponumData() {
        mMapData = new HashMap<>();
        String name = STvNy.getText().toString().trim();
        if (name.isEmpty()) {
            name = SCvRl.getCurYear() + "-" + SCvRl.getCurMonth();
        }
        // Numeric fields separated by dashes parse regardless of digit count, so 2024-3-01 parses
        // like 2024-03-01.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (name.length() == 6) {

            try {
                Map<String, String> map = DateUtil.getFirstday_Lastday_Month(sdf.parse(name + "-01"));

                System.out.println("一个月前最后一天6：" + map.get("last"));
                enddate = map.get("last");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (name.length() == 7) {
            try {

                Map<String, String> map = DateUtil.getFirstday_Lastday_Month(sdf.parse(name + "-01"));

                System.out.println("一个月前最后一天7：" + map.get("last"));
                enddate = map.get("last");

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // For label lengths other than 6 or 7, such as a full date set by the broadcast receiver,
        // neither branch runs and enddate keeps its previous value.
        mMapData.put("startdate", name + "-01");
        mMapData.put("enddate", enddate);
        Log.i("获取自然月是否有约日期 = ", mMapData.toString());
        mPresenter.getweekapponum(ApiManager.getRequestData(mMapData));
    }

    private void initView() {
        mGetWeek = new ArrayList<>();
        // Limits the calendar from 1 January 2000 to a month ahead of today. The end year adds
        // (month + 4) / 12, and the end month is (month + 4) % 12 + 1. A DateUtil month of 9 gives
        // the next year, month 2; a month of 3 gives the same year, month 8.
        SCvRl.setRange(2000, 1, 1,
                DateUtil.getYear() + (DateUtil.getMonth() + 4) / 12, (DateUtil.getMonth() + 4) % 12 + 1, 31);

        // The anonymous listener set below goes through the same setter later. Unlike the
        // fragment's own onCalendarSelect, it also reloads both data sets.
        SCvRl.setOnCalendarSelectListener(this);
        SCvRl.setOnYearChangeListener(this);
        mYear = SCvRl.getCurYear();
        mYue = SCvRl.getCurMonth();

        // Months 10 to 12 already have two digits, and others get a leading 0. The label then
        // reads like 2024-03, and GetweekapponumData sees seven characters.
        if (mYue == 10 || mYue == 11 || mYue == 12) {
            STvNy.setText(mYear + "-" + mYue);
            date = SCvRl.getCurYear() + "-" + mYue + "-" + SCvRl.getCurDay();
        } else {
            STvNy.setText(mYear + "-0" + mYue);
            date = SCvRl.getCurYear() + "-0" + mYue + "-" + SCvRl.getCurDay();
        }
        SCvRl.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Log.i("点击按钮onOutOfRange= ", calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {


                Log.i("点击按钮onCalendarSelect= ", calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()
                        + " -- isClick " + isClick);
                mYear = calendar.getYear();
                mYue = calendar.getMonth();
                if (mYue == 10 || mYue == 11 || mYue == 12) {
                    STvNy.setText(mYear + "-" + mYue);
                    date = calendar.getYear() + "-" + mYue + "-" + calendar.getDay();
                } else {
                    STvNy.setText(mYear + "-0" + mYue);
                    date = calendar.getYear() + "-0" + mYue + "-" + calendar.getDay();
                }

                // Selecting a day shows the two top sections and hides SLlTop03 before reloading.
                SLlTop01.setVisibility(View.VISIBLE);
                SLlTop02.setVisibility(View.VISIBLE);
                SLlTop03.setVisibility(View.GONE);
                // The label now holds the selected day's month, so the month query follows the
                // tapped day even when it lies in another month.
                GetweekapponumData();
                getdateapponumData();
            }
        });
    }

    /**
     * Copies the month list into mGetWeek in place, since the 01 adapters were built with that
     * list object. Each dated entry then becomes a calendar marker.
     */
    private void initData(List<GetWeekapponum> data) {
        mGetWeek.clear();
        mGetWeek.addAll(data);

        Map<String, Calendar> map = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            String appo_date = data.get(i).getAppo_date();
            // Only ten-character dates are marked, and 2024-03-15 yields 2024, 3 and 15. Types 1
            // and 2 each get their own scheme color and text; any other type is skipped.
            if (appo_date.length() == 10) {
                Log.i("点击按钮onOutOfRange= ", appo_date.substring(0, 4) +
                        "-" + appo_date.substring(5, 7) +
                        "-" + appo_date.substring(8, 10) +
                        "" + "  =  " + data.get(i).getType());
                int year = Integer.parseInt(appo_date.substring(0, 4));//什么时候的时间  年
                int month = Integer.parseInt(appo_date.substring(5, 7));//月
                int day_1 = Integer.parseInt(appo_date.substring(8, 10));//几号

                if (data.get(i).getType() == 1) {
                    // The key is the toString() of a marker built from the same fields as the
                    // value. A later entry whose marker gives the same string replaces the earlier
                    // one in the map.
                    map.put(getSchemeCalendar(year, month, day_1, 0xFF40DB25, "圆").toString(),
                            getSchemeCalendar(year, month, day_1, 0xFF40DB25, "圆"));
                } else if (data.get(i).getType() == 2) {
                    map.put(getSchemeCalendar(year, month, day_1, 0xFFEDC56D, "感").toString(),
                            getSchemeCalendar(year, month, day_1, 0xFFEDC56D, "感"));
                }
            }

        }
        // The whole month's markers reach the calendar in a single call.
        SCvRl.setSchemeDate(map);
    }

    /**
     * Builds a marker day that carries a scheme color and a one-character text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        mYear = year;
        if (mYue == 10 || mYue == 11 || mYue == 12) {
            STvNy.setText(mYear + "-" + mYue);
        } else {
            STvNy.setText(mYear + "-0" + mYue);
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        SLlTop01.setVisibility(View.VISIBLE);
        SLlTop02.setVisibility(View.VISIBLE);
        SLlTop03.setVisibility(View.GONE);

        mYear = calendar.getYear();
        mYue = calendar.getMonth();
        if (mYue == 10 || mYue == 11 || mYue == 12) {
            STvNy.setText(mYear + "-" + mYue);
            date = calendar.getYear() + "-" + mYue + "-" + calendar.getDay();
        } else {
            STvNy.setText(mYear + "-0" + mYue);
            date = calendar.getYear() + "-0" + mYue + "-" + calendar.getDay();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        mYear = year;
        mYue = month;
        if (mYue == 10 || mYue == 11 || mYue == 12) {
            STvNy.setText(mYear + "-" + mYue);
        } else {
            STvNy.setText(mYear + "-0" + mYue);
        }
    }


    @Override
    public void onClick(View v) {

    }


    @OnClick({R.id.SIv_nrl, R.id.SLl_AddYy, R.id.STv_Ny, R.id.STv_Jt, R.id.SCvRl, R.id.SLl_Top03_hjt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SIv_nrl:
                // Opens the yearly calendar web page for the logged-in user.
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_page_getcalendar + ConstantUtils.userId + "&fromtype=1","年日历");
                break;
            case R.id.SLl_Top03_hjt:
                // Restores the two top sections, hides SLlTop03 and closes the calendar's year
                // picker.
                SLlTop01.setVisibility(View.VISIBLE);
                SLlTop02.setVisibility(View.VISIBLE);
                SLlTop03.setVisibility(View.GONE);
                SCvRl.closeYearSelectLayout();
                break;
            case R.id.STv_Jt:
                // Same reset to today as the receiver's "回今天" branch, followed by both loads.
                int curMonth = SCvRl.getCurMonth();
                if (curMonth == 10 || curMonth == 11 || curMonth == 12) {
                    date = SCvRl.getCurYear() + "-" + curMonth + "-" + SCvRl.getCurDay();
                } else {
                    date = SCvRl.getCurYear() + "-0" + curMonth + "-" + SCvRl.getCurDay();
                }
                Log.i("返回需要刷新数据", date);
                SCvRl.scrollToCurrent();

                GetweekapponumData();
                getdateapponumData();
                break;
            case R.id.STv_Ny:
                SIv.setRotation(180f);
                // Toggles the calendar layout. The arrow ends at 360 degrees after shrinking and
                // at 180 after expanding.
                if (SClRl.isExpand()) {
                    SClRl.shrink();
                    SIv.setRotation(360f);
                } else {
                    SClRl.expand();
                    SIv.setRotation(180f);
                }
                break;
            case R.id.SLl_AddYy:
                // Before a new booking opens, date is normalised to yyyy-MM-dd and moved forward
                // to today if it lies in the past. The guard needs at least nine characters for
                // the fixed offsets.
                if (date.length() > 8) {
                    int mYear = Integer.parseInt(date.substring(0, 4));//什么时候的时间  年
                    int mMonth = Integer.parseInt(date.substring(5, 7));//月
                    int mDate = Integer.parseInt(date.substring(8, date.length()));//几号

                    int mYear2 = DateUtil.getYear();
                    int mMonth2 = DateUtil.getMonth();
                    int mDate2 = DateUtil.getDay();
                    String mD1 = "" + mDate;
                    String selectedYmd;
                    String mD2;
                    String todayYmd;
                    // 月、日补齐两位，保证拼接后的数字可按日期先后比较
                    String mM1 = mMonth < 10 ? "0" + mMonth : "" + mMonth;
                    String mM2 = mMonth2 < 10 ? "0" + mMonth2 : "" + mMonth2;
                    String mDd2 = mDate2 < 10 ? "0" + mDate2 : "" + mDate2;
                    // Because mM1 is a String, mYear + mM1 concatenates digits. For date
                    // 2024-03-5, selectedYmd is 20240305. If today is 2024-03-10, todayYmd is
                    // 20240310, the selection is earlier, and date becomes 2024-03-10.
                    if (mD1.length() > 1) {
                        selectedYmd = mYear + mM1 + mDate;
                    } else {
                        selectedYmd = mYear + mM1 + "0" + mDate;
                    }
                    todayYmd = mYear2 + mM2 + mDd2;

                    // Eight-digit yyyyMMdd values compare in date order as integers and stay far
                    // below the int limit.
                    if (Integer.parseInt(selectedYmd) >= Integer.parseInt(todayYmd)) {
                        // The selection is today or later, so it is kept with a zero-padded day;
                        // 2024-03-5 becomes 2024-03-05.
                        mD2  = mDate+"";
                        if (mMonth == 10 || mMonth == 11 || mMonth == 12){
                            if (mD2.length() == 1) {
                                date = mYear + "-" + mMonth + "-0" + mDate;
                            }else{
                                date = mYear + "-" + mMonth + "-" + mDate;
                            }
                        }else{
                            if (mD2.length() == 1) {
                                date = mYear + "-0" + mMonth + "-0" + mDate;
                            }else{
                                date = mYear + "-0" + mMonth + "-" + mDate;
                            }
                        }

                    } else {
                        // The selection is in the past, so today's date replaces it, padded the
                        // same way.
                        mD2  = mDate2+"";
                        if (mMonth2 == 10 || mMonth2 == 11 || mMonth2 == 12){
                            if (mD2.length() == 1) {
                                date = mYear2 + "-" + mMonth2 + "-0" + mDate2;
                            }else{
                                date = mYear2 + "-" + mMonth2 + "-" + mDate2;
                            }
                        }else{
                            if (mD2.length() == 1) {
                                date = mYear2 + "-0" + mMonth2 + "-0" + mDate2;
                            }else{
                                date = mYear2 + "-0" + mMonth2 + "-" + mDate2;
                            }
                        }

                    }
                    Log.i("------选择5日期", date);
                }

                // When date was too short for the guard, it is passed on unchanged as the no
                // extra.
                Intent intent = new Intent(getActivity(), AddAppointmentActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("appo_starttime", "");
                intent.putExtra("starttime_id", "");
                intent.putExtra("no", date);
                intent.putExtra("appo_status", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getweekapponumSuccess(List<GetWeekapponum> data) {
        // Month markers are rebuilt from the fresh list.
        initData(data);
    }

    @Override
    public void getweekapponumFailure(int type, String e) {
        // Only failure type 1005 is handled. Any shared dialog is dismissed, and setOutLogin is
        // called with the error text; other types are ignored.
        if (type == 1005) {
            if (ToActivity.dialog != null) {
                ToActivity.dialog.dismiss();
            }
            ToActivity.setOutLogin(getActivity(), e);
        }
    }

    @Override
    public void getdateapponumSuccess(GetDateApponumBean data) {
        // All six lists are emptied first, so the previous day's items are gone from them before
        // the new response is read.
        BeanDataClear();
        if (data == null) {
            return;
        }

        STvSws.setText(data.getNum().getM() + "");
        STvXws.setText(data.getNum().getN() + "");
        STvWjs.setText(data.getNum().getA() + "");

        // All three sections start hidden, and each one is shown only when its group list is
        // non-empty.
        SllSw01.setVisibility(View.GONE);
        SllZw01.setVisibility(View.GONE);
        SllWj1.setVisibility(View.GONE);

        icdTvDdl.setVisibility(View.GONE);
        if (data.getList() != null) {
            if (data.getList().getM() != null) {
                if (data.getList().getM().size() > 0) {
                    SllSw01.setVisibility(View.VISIBLE);
                    icdTvDdl.setVisibility(View.GONE);
                    // A group with no entries goes to the grid list as a slot; otherwise its
                    // entries are appended to the flat list. For groups [slot A with none, slot B
                    // with two], the grid gets slot A and the list gets the two entries.
                    for (int i = 0; i < data.getList().getM().size(); i++) {
                        if (data.getList().getM().get(i).getList().size() == 0) {
                            mMmBean.add(data.getList().getM().get(i));
                        } else {
                            mMBean.addAll(data.getList().getM().get(i).getList());
                        }
                    }
                } else {
                    SllSw01.setVisibility(View.GONE);
                }
            }
            if (data.getList().getN() != null) {
                if (data.getList().getN().size() > 0) {
                    SllZw01.setVisibility(View.VISIBLE);
                    icdTvDdl.setVisibility(View.GONE);
                    for (int i = 0; i < data.getList().getN().size(); i++) {
                        if (data.getList().getN().get(i).getList().size() == 0) {
                            mNnBean.add(data.getList().getN().get(i));
                        } else {
                            mNBean.addAll(data.getList().getN().get(i).getList());
                        }
                    }
                } else {
                    SllZw01.setVisibility(View.GONE);
                }
            }
            if (data.getList().getA() != null) {
                if (data.getList().getA().size() > 0) {
                    SllWj1.setVisibility(View.VISIBLE);
                    icdTvDdl.setVisibility(View.GONE);
                    for (int i = 0; i < data.getList().getA().size(); i++) {
                        if (data.getList().getA().get(i).getList().size() == 0) {
                            mAaBean.add(data.getList().getA().get(i));
                        } else {
                            mABean.addAll(data.getList().getA().get(i).getList());
                        }
                    }
                } else {
                    SllWj1.setVisibility(View.GONE);
                }
            }
            // The empty-day text appears only when every section stayed hidden.
            if (SllSw01.getVisibility() == View.GONE && SllZw01.getVisibility() == View.GONE && SllWj1.getVisibility() == View.GONE) {
                icdTvDdl.setVisibility(View.VISIBLE);
            }
            // Adapters are notified only when the response carried a list.
            updateAda();
        }
        // A successful answer also swaps the network-error view back to the data view.
        if (SLlData.getVisibility() == View.GONE) {
            SLlData.setVisibility(View.VISIBLE);
            SCvLlWlyc.setVisibility(View.GONE);
        }
    }

    @Override
    public void getdateapponumFailure(String e) {
        LogUtil.d("getdateapponumFailure=====" + e);
        // Only this exact network-error text switches to the error view; any other failure keeps
        // the data view.
        if ("网络异常".equals(e)) {
            SLlData.setVisibility(View.GONE);
            SCvLlWlyc.setVisibility(View.VISIBLE);
        } else {
            SLlData.setVisibility(View.VISIBLE);
            SCvLlWlyc.setVisibility(View.GONE);
        }

    }

    @Override
    public void versionSuccess(VersionBean data) {
        // The server's version record goes on to updateUi.
        LogUtil.d("get version=====" + data.toString());

        updateUi(data);
    }

    @Override
    public void versionFailure(String e) {

    }

    private void updateAda() {
        // Refreshes all six adapters after the lists were refilled, skipping any adapter not yet
        // created.
        if (mSubMm01Adapter != null) {
            mSubMm01Adapter.notifyDataSetChanged();
        }
        if (mSubMm02Adapter != null) {
            mSubMm02Adapter.notifyDataSetChanged();
        }
        if (mSubNn01Adapter != null) {
            mSubNn01Adapter.notifyDataSetChanged();
        }
        if (mSubNn02Adapter != null) {
            mSubNn02Adapter.notifyDataSetChanged();
        }
        if (mSubAa01Adapter != null) {
            mSubAa01Adapter.notifyDataSetChanged();
        }
        if (mSubAa02Adapter != null) {
            mSubAa02Adapter.notifyDataSetChanged();
        }
    }

    private void BeanDataClear() {
        // Empties the six day lists in place, keeping the same list objects the adapters were
        // built with.
        mMmBean.clear();
        mMBean.clear();
        mNnBean.clear();
        mNBean.clear();
        mAaBean.clear();
        mABean.clear();
    }


    //===============================版本更新==================================
    private AppUpdateFunction appUpdateFunction = new AppUpdateFunction() {
        @Override
        public void confirmFunction(VersionBean mVersion) {
            if (!mVersion.getDown_url().contains(".apk")) {
                ToastUtils.showShort("不是有效的安装包");
                return;
            }
            new DownloadUtils(getActivity(), mVersion.getDown_url(), getString(R.string.app_name), false);
        }
    };

    /**
     * 提示更新
     */
    private void updateUi(VersionBean mVersion) {
        // Server version strings of two characters or fewer are ignored. The dot-stripped v1 and
        // v2 only feed the log; whether the popup anchored on llSbf appears depends on isNewerThan
        // with the unmodified local version name.
        if (mVersion.getVersionno().length() > 2) {
            //获取版本号
            String v1 = ToolUtil.getLocalVersionName(getActivity());
            v1 = v1.replace(".", "");
            String v2 = mVersion.getVersionno();
            v2 = v2.replace(".", "");
            Log.i("该app版本号  本机版本", v1 + " - 服务器版本 " + v2);
            if (mVersion.isNewerThan(ToolUtil.getLocalVersionName(getActivity()))) {
                MyPopupWindow.showAppUpdate(getActivity(), llSbf, "1", appUpdateFunction, mVersion);
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
        GetweekapponumData();
        getdateapponumData();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
        GetweekapponumData();
        getdateapponumData();
    }
    /**
     * Returns the first comma-separated id, so 12,34 gives 12. A single id is returned as is, and
     * an empty string becomes 0.
     */
    private String visitorId(String visitorId){
        if (!visitorId.isEmpty()){
            if (visitorId.contains(",")){
                String[] split = visitorId.split(",");
                visitorId = split[0];
            }
        }else{
            visitorId = "0";
        }
        return visitorId;
    }
}
