/*
 * Shows a paged list of system notifications with pull-to-refresh and load-more, and lets the user
 * clear them all. setInitData sets up the title bar, creates the list mDataBean, asks the
 * presenter for page 1 and attaches the adapter. The presenter answers through
 * listSuccess/listFailure and deleteSuccess/deleteFailure. PAGENO and mDataBean are the shared
 * state. Every reload resets PAGENO to 1 and empties the list before asking again, while load-more
 * increments PAGENO and appends. Tapping a row opens AddAppointmentActivity for the appointment
 * that message refers to.
 */
package com.example.xinyun.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.adapter.SystemMessageAdapter;
import com.example.xinyun.bean.SystemMessageBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.my.SystemMessageContract;
import com.example.xinyun.model.my.SystemMessagePresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.OutLogin01Dialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简介：  系统通知
 */
public class SystemMessageActivity extends BaseAct<SystemMessageContract.Presenter, SystemMessageContract.Model> implements SystemMessageContract.View {
    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRight)
    TextView mRight;
    @BindView(R.id.asmRv01)
    RecyclerView asmRv01;
    Activity mAct;
    /**
     * Page number sent as "page", starting at 1. Refresh and deleteSuccess reset it to 1,
     * load-more adds 1, and listFailure takes 1 back when it is above 1.
     */
    private int PAGENO = 1;
    private int PAGESIZE = 10;
    /**
     * Rows behind the adapter. listSuccess only appends to this list, so it must be emptied before
     * any request that should replace what is shown.
     */
    List<SystemMessageBean.DataBean> mDataBean;
    SystemMessageAdapter mSystemMessageAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.asmTvZwxx)
    TextView asmTvZwxx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected SystemMessageContract.Presenter createPresenter() {
        return new SystemMessagePresenter() ;
    }

    @Override
    protected void setInitData() {
        mAct = this;
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("系统通知");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("清空");
        // Created before getList so that a list response always has a list to append to.
        mDataBean = new ArrayList<>();
        getList();
        setAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // PAGENO is reset and the rows are emptied first; otherwise the page-1 result
                // would be appended after the rows already on screen.
                PAGENO = 1;
                mDataBean.clear();
                mSystemMessageAdapter.notifyDataSetChanged();
                getList();
                // The spinner is stopped as soon as the request is sent, without waiting for its
                // response.
                hideRefreshLayout();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After two load-mores PAGENO goes 1→2→3, and the request asks for page=3,
                // limit=10.
                PAGENO++;
                getList();
                hideRefreshLayout();
            }
        });
    }

    /**
     * 简介： 设置adapter
     **/
    private void setAdapter() {
        asmRv01.setLayoutManager(new LinearLayoutManager(mAct));
        mSystemMessageAdapter = new SystemMessageAdapter(mAct, mDataBean);
        asmRv01.setAdapter(mSystemMessageAdapter);
        mSystemMessageAdapter.setClickListenner(new SystemMessageAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(mAct, AddAppointmentActivity.class);
                // position is used as an index into mDataBean. The ids are turned into strings by
                // concatenating with "", and the start-time, start-time id and number extras are
                // sent as empty strings.
                intent.putExtra("id", "" + mDataBean.get(position).getInfo_id().getId());
                intent.putExtra("appo_starttime", "");
                intent.putExtra("starttime_id", "");
                intent.putExtra("no", "");
                intent.putExtra("appo_status", "" + mDataBean.get(position).getInfo_id().getAppo_status());
                startActivity(intent);
            }
        });
    }

    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        // The map is passed through ApiManager.getRequestData to the presenter's list call.
        // Example: on the first load it holds page=1 and limit=10.
        map.put("page", PAGENO);
        map.put("limit", PAGESIZE);
        Log.i("获取验证码数据 = ", map.toString());
        mPresenter.list(ApiManager.getRequestData(map));
    }


    @Override
    public void listSuccess(SystemMessageBean bean) {
        // The emptiness check runs after appending, so the empty-state text appears only when no
        // rows are held at all. If page 2 comes back empty while 10 rows are loaded, the list
        // stays visible.
        mDataBean.addAll(bean.getData());
        mSystemMessageAdapter.notifyDataSetChanged();

        if (mDataBean.size() == 0) {
            asmTvZwxx.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            asmTvZwxx.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void listFailure(String msg) {
        // Only the logged-in-elsewhere message leads to logout. Other failures change nothing on
        // screen; a failed next page is asked for again by the next load-more.
        if (PAGENO > 1) {
            // If page 3 fails, PAGENO drops back to 2, so the next load-more requests page 3
            // again. A failure on page 1 leaves PAGENO at 1.
            PAGENO--;
        }
        if (msg.contains("其他设备上登录")) {
            ToActivity.setOutLogin(mAct, msg);
        }
    }

    @Override
    public void deleteSuccess() {
        // reload from the first page so the cleared messages disappear
        PAGENO = 1;
        mDataBean.clear();
        mSystemMessageAdapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void deleteFailure(String msg) {

    }

    @OnClick({R.id.mLeft, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.mRight:
                // With no rows loaded, tapping "清空" only shows a toast; no dialog appears and no
                // delete request is sent.
                if (mDataBean.size() == 0) {
                    ToastUtils.showShort("当前无消息 ");
                } else {
                    showClearAllDialog();
                }
                break;
        }
    }

    /**
     * 简介： 是否确认清空所有系统通知？
     **/
    public void showClearAllDialog() {
        final OutLogin01Dialog dialog = new OutLogin01Dialog(mAct, "确认清空所以系统通知吗？", "确定");
        // Back presses cannot dismiss the dialog, so it closes only through its own buttons.
        dialog.setCancelable(false);
        dialog.setOnButtonClickListener(new OutLogin01Dialog.OnButtonClickListener() {
            @Override
            public void onDetermineClick() {
                HashMap<String, Object> map = new HashMap<>();
                // The delete request carries an empty parameter map. Its success lands in
                // deleteSuccess, which reloads from page 1.
                mPresenter.delete(ApiManager.getRequestData(map));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void hideRefreshLayout() {
        // Both animations are ended because the same method serves the refresh and load-more
        // listeners.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**********
     * 监听网络的状态
     ************/

    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }

}
