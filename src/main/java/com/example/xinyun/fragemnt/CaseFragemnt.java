/*
 * Shows the visitor list in a RecyclerView with letter headers, dividers and a side index bar, and
 * lets the user search, open, edit or delete entries. Every load goes through initHttps, which
 * asks the presenter for the list. The presenter answers through getuserlistSuccess or
 * getuserlistFailure, which refill the shared mGetUserListBean list and switch between the list,
 * two empty-state panels and a network-error panel. A reload is triggered on first view setup,
 * when the fragment is shown again, after a successful delete, on network changes and on a local
 * refresh broadcast.
 */
package com.example.xinyun.fragemnt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.caseAct.IndexBar.widget.IndexBar;
import com.example.xinyun.activity.caseAct.decoration.DividerItemDecoration;
import com.example.xinyun.activity.caseAct.decoration.TitleItemDecoration;
import com.example.xinyun.adapter.Case02Adapter;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.base.BaseFmt;
import com.example.xinyun.model.casef.CaseContract;
import com.example.xinyun.model.casef.CasePresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.DeleteVisitorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseFragemnt extends BaseFmt<CaseContract.Presenter, CaseContract.Model> implements CaseContract.View {

    @BindView(R.id.fcTvSs)
    TextView fcTvSs;
    @BindView(R.id.fcTvTj)
    TextView fcTvTj;
    @BindView(R.id.CRv_Item)
    RecyclerView CRvItem;
    @BindView(R.id.CIb_Item)
    IndexBar CIbItem;
    @BindView(R.id.CTb_SideBarHint)
    TextView CTbSideBarHint;
    @BindView(R.id.CTv_No)
    TextView CTvNo;
    @BindView(R.id.CLl_No)
    LinearLayout CLlNo;
    @BindView(R.id.CRlItem)
    RelativeLayout CRlItem;

    private DividerItemDecoration mDivider;
    private TitleItemDecoration mTitle;
    private LinearLayoutManager mManager;
    private Case02Adapter mAdapter;
    @BindView(R.id.fcEtSs)
    EditText fcEtSs;
    @BindView(R.id.SCvLlWlyc)
    LinearLayout SCvLlWlyc;
    @BindView(R.id.PlIv_See)
    ImageView PlIvSee;
    @BindView(R.id.CLl_No01)
    LinearLayout CLlNo01;


    /**
     * One list instance is shared with the adapter, the title decoration and the index bar built
     * in initAdapter. It is refilled in place, and click positions index into it, so it must match
     * what the adapter shows.
     */
    List<GetUserListBean> mGetUserListBean = new ArrayList<>();

    /**
     * Fires when the fragment is hidden or shown without being recreated. Each time it becomes
     * visible again, the full list is reloaded with an empty keyword, which drops any search shown
     * before.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("切换界面", "个案界面 不可见状态了- -" + hidden);
        } else {
            Log.i("切换界面", "个案界面 可见状态了- -" + hidden);
            initHttps("");
        }
    }


    @Override
    protected CaseContract.Presenter createPresenter() {
        return new CasePresenter();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragemnt_case;
    }

    @Override
    protected void setInitData(View view) {
        // The layout manager is created once here and reused by every initAdapter call, which also
        // hands it to the index bar.
        mManager = new LinearLayoutManager(getActivity());
        CRvItem.setLayoutManager(mManager);
        initHttps("");

    }

    /**
     * Sends the keyword and an empty idstr to the presenter. The keyword is also passed
     * separately, so getuserlistSuccess can tell an empty search result from an empty list.
     */
    private void initHttps(String keyword) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyword);
        paramMap.put("idstr", "");
        mPresenter.getuserlist(ApiManager.getRequestData(paramMap), keyword);
    }


    /**
     * CIb_Item and CTb_SideBarHint are routed here too but have no case, so clicks on them do
     * nothing. The fcTvTj and CTv_No buttons open the same personal-info page with visitorId=0.
     */
    @OnClick({R.id.CIb_Item, R.id.CTb_SideBarHint, R.id.fcTvTj, R.id.fcTvSs, R.id.CTv_No})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fcTvSs:
                // Search uses the trimmed text, so input made only of spaces loads the full list,
                // the same as an empty keyword.
                initHttps(fcEtSs.getText().toString().trim());
                break;
            case R.id.fcTvTj:
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_userinfo + ConstantUtils.userId + "&visitorId=0&fromtype=1", "个人信息");
                break;
            case R.id.CTv_No:
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_userinfo + ConstantUtils.userId + "&visitorId=0&fromtype=1", "个人信息");
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new Case02Adapter(getActivity(), mGetUserListBean);
        CRvItem.setAdapter(mAdapter);

        // This runs after every successful load, so the previous title and divider decorations are
        // removed before new ones are added; otherwise they would stack and draw twice.
        CRvItem.removeItemDecoration(mTitle);
        CRvItem.removeItemDecoration(mDivider);
        mTitle = new TitleItemDecoration(getActivity(), mGetUserListBean);
        //如果add两个，那么按照先后顺序，依次渲染。
        CRvItem.addItemDecoration(mTitle);
        CRvItem.addItemDecoration(mDivider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        //indexBar 也可以在这里设置，在什么不重要，在加载完数据之后即可
        CIbItem.setmPressedShowTextView(CTbSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(mManager)    //设置RecyclerView的LayoutManager
                .setmSourceDatas(mGetUserListBean);
        // Positions from the adapter index straight into mGetUserListBean, so the list must not
        // change between binding and click.
        mAdapter.setClickListenner(new Case02Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {

                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_toLowerCaseList + ConstantUtils.userId + "&uid=" + mGetUserListBean.get(position).getId() + "&type=" + mGetUserListBean.get(position).getUser_type() + "&fromtype=1", "来访者详情");


            }

            @Override
            public void itemDeleteClick(int position) {
                // Deletion is refused for user_type 1 and, separately, when isIs_finish is true;
                // only other entries reach the confirmation dialog.
                if (mGetUserListBean.get(position).getUser_type() == 1) {
                    ToastUtil.showShort(getActivity(), "无法删除机构来访者!");
                } else {


                    if (mGetUserListBean.get(position).isIs_finish()) {
                        ToastUtil.showShort(getActivity(), "该来访者存在未完成预约,无法删除!");

                    } else {
                        final int visitorId = mGetUserListBean.get(position).getId();
                        final DeleteVisitorDialog dialog = new DeleteVisitorDialog(
                                getActivity(), "是否删除?", "确定");
                        dialog.setCancelable(false);
                        dialog.setOnButtonClickListener(
                                new DeleteVisitorDialog
                                        .OnButtonClickListener() {


                                    @Override
                                    public void onDetermineClick() {

                                        Map<String, Object> paramMap = new HashMap<>();
                                        // The visitor is taken when the dialog opens, so a reload
                                        // of the list meanwhile does not change whom this deletes.
                                        paramMap.put("visitor_id", visitorId);
                                        mPresenter.delVisitorData(ApiManager.getRequestData(paramMap));
                                        // The dialog closes as soon as the request is sent; the
                                        // list refreshes only when delVisitorDataSuccess runs.
                                        dialog.dismiss();

                                    }

                                });
                        dialog.show();
                    }
                }
            }

            @Override
            public void itemEditClick(int position) {
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_userinfo + ConstantUtils.userId + "&visitorId=" + mGetUserListBean.get(position).getId() + "&fromtype=1", "个人信息");

            }
        });
    }


    @Override
    public void getuserlistSuccess(List<GetUserListBean> getUserListBean, String keyword) {


        // The list is cleared and refilled rather than replaced, so it stays the same object the
        // adapter and decorations were given.
        mGetUserListBean.clear();
        mGetUserListBean.addAll(getUserListBean);

        // A non-empty result shows the list and hides the other three panels. For an empty result
        // the keyword picks the panel: "" shows CLlNo, while a search such as "abc" with no hits
        // shows CLlNo01.
        if (mGetUserListBean.size() > 0) {
            CRlItem.setVisibility(View.VISIBLE);
            CLlNo.setVisibility(View.GONE);
            CLlNo01.setVisibility(View.GONE);
            SCvLlWlyc.setVisibility(View.GONE);

            initAdapter();
        } else {
            CRlItem.setVisibility(View.GONE);
            SCvLlWlyc.setVisibility(View.GONE);
            if (keyword.isEmpty()) {
                CLlNo.setVisibility(View.VISIBLE);
                CLlNo01.setVisibility(View.GONE);
            } else {
                CLlNo.setVisibility(View.GONE);
                CLlNo01.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void getuserlistFailure(int errorcode, String errormessage) {
        // Error code 1005 closes ToActivity.dialog if one is open and hands the message to
        // ToActivity.setOutLogin; any other error only switches panels.
        if (errorcode == 1005) {
            if (ToActivity.dialog != null) {
                ToActivity.dialog.dismiss();
            }
            ToActivity.setOutLogin(getActivity(), errormessage);
        } else {
            // Only the exact message 网络异常 swaps the list for the network-error panel; other
            // messages keep the list visible with whatever data it already holds.
            if ("网络异常".equals(errormessage)) {
                CRlItem.setVisibility(View.GONE);
                SCvLlWlyc.setVisibility(View.VISIBLE);
            } else {
                CRlItem.setVisibility(View.VISIBLE);
                SCvLlWlyc.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public void delVisitorDataSuccess() {
        // Reloads with the current search text, so the view stays filtered after a delete.
        initHttps(fcEtSs.getText().toString().trim());

    }

    @Override
    public void delVisitorDataFailure(String errormessage) {

    }


    /**
     * Kept so that onDestroyView can unregister the same instance that was registered in
     * onActivityCreated.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listens on the local broadcast action android.intent.action.CART_BROADCAST. Only a data
        // extra equal to 刷新数据 reloads the full list, and the mPresenter check skips the reload if
        // no presenter is set.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("data");
                Log.i("返回需要刷新数据CaseF= ", msg);
                if (mPresenter != null) {
                    if ("刷新数据".equals(msg)) {
                        initHttps("");

                    }
                }
            }
        }, new IntentFilter("android.intent.action.CART_BROADCAST"));
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered on each view teardown to match the registration made in
        // onActivityCreated, so a recreated view does not leave an earlier receiver running.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver);
        super.onDestroyView();
    }


    /**
     * Both losing and regaining the network reload the full list with an empty keyword, so any
     * search is cleared.
     */
    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
        initHttps("");

    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
        initHttps("");


    }
}
