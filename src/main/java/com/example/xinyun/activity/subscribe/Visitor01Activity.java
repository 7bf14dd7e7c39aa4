/*
 * Shows, in a RecyclerView, the users passed in under the intent extra "mGetUserListBean" and lets
 * the user search among them. setInitData reads that list, joins the users' ids into one
 * comma-separated string and hands the same list object to the adapter. A search goes to the
 * presenter with the typed keyword and those ids. getuserlistSuccess then either fills that list
 * in place and refreshes the adapter, or swaps the list for an empty-state view.
 */
package com.example.xinyun.activity.subscribe;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.adapter.Visitor01Adapter;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.subscribe.visitor.VisitorContract;
import com.example.xinyun.model.subscribe.visitor.VisitorPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Visitor01Activity extends BaseAct<VisitorContract.Presenter, VisitorContract.Model> implements VisitorContract.View {


    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.avTvSs)
    TextView avTvSs;
    @BindView(R.id.avRvLb)
    RecyclerView avRvLb;
    @BindView(R.id.avEtSs)
    EditText avEtSs;
    @BindView(R.id.CLl_No01)
    LinearLayout CLlNo01;

    /**
     * Holds this activity; it is used as the Context for the layout manager and the adapter.
     */
    Visitor01Activity mAct ;

    /**
     * The adapter gets this exact instance, so results must be written into it with clear/addAll,
     * not by assigning a new list.
     */
    List<GetUserListBean> mListBean;
    Visitor01Adapter mAdapter;
    private LinearLayoutManager mManager;
    @Override
    protected VisitorContract.Presenter createPresenter() {
        return new VisitorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor01;
    }

    @Override
    protected void setInitData() {
       mAct = this;

       // The intent must carry extras holding an ArrayList under this key; any other Serializable
       // type fails the cast.
       mListBean= (ArrayList<GetUserListBean>) getIntent().getExtras().getSerializable("mGetUserListBean");

        // Comma-separated ids of the passed-in users
        if (mListBean.size() > 0){
            for (int i = 0; i<mListBean.size(); i++){
                // Appends each id followed by a comma; ids 3, 7 and 9 give "3,7,9,".
                idStr = idStr + mListBean.get(i).getId() +",";
            }
            // Drops the trailing comma, so "3,7,9," becomes "3,7,9"; an empty list leaves idStr as
            // "".
            idStr = idStr.substring(0,idStr.length()-1);
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("来访者");

        if (mListBean != null ){
        initAdapter();}
    }
    @Override
    public void getuserlistSuccess(List<GetUserListBean> mGetUserListBeans, String userName) {
        // An empty result leaves mListBean as it was and only hides the list, so the earlier rows
        // come back if a later search succeeds.
        if (mGetUserListBeans.size() > 0){
            mListBean.clear();
            mListBean.addAll(mGetUserListBeans);
            CLlNo01.setVisibility(View.GONE);
            avRvLb.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            }else {
            CLlNo01.setVisibility(View.VISIBLE);
            avRvLb.setVisibility(View.GONE);
        }
    }

    @Override
    public void getuserlistFailure(String s) {

    }
    /**
     * Initialized when the activity is constructed, so it is "" before setInitData appends to it.
     */
    String idStr ="";

    private void initHttps(String Name){
        // mListBean is only cleared when a non-empty result replaces it, so this check fails only
        // when the list passed in was empty.
        if (mListBean.size()>0){
            // An empty keyword still sends a request with the full idStr.
            if (Name.isEmpty()){
            Map<String, Object> map = new HashMap<>();
            map.put("keyword", Name);
            map.put("idstr", idStr);
            // The keyword is passed along so the presenter can hand it back as userName in
            // getuserlistSuccess.
            mPresenter.getuserlist(ApiManager.getRequestData(map),Name);
            }else {
            // With a keyword, the search also looks among all the users passed in (idStr), not
            // only among the last results left in mListBean.
            Map<String, Object> map = new HashMap<>();
            map.put("keyword", Name);
            map.put("idstr", idStr);
            mPresenter.getuserlist(ApiManager.getRequestData(map),Name);
            }

        }

    }
    private void initAdapter() {
        mManager = new LinearLayoutManager(mAct);
        avRvLb.setLayoutManager(mManager);
        mAdapter = new Visitor01Adapter(mAct, mListBean);
        avRvLb.setAdapter(mAdapter);
    }

    @OnClick({R.id.mLeft, R.id.avTvSs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.avTvSs:
                // trim() turns a field holding only spaces into "", which takes the empty-keyword
                // branch.
                initHttps(avEtSs.getText().toString().trim());
                break;
            default:
                break;
        }
    }
    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 "+networkType);

    }


}
