/*
 * setInitData reads the ids already chosen from the comma-separated appo_userid, wires up the list
 * and loads it with an empty keyword. getList sends each search through the presenter, and
 * getuserlistSuccess refills mListBean and restores the ticks. tick toggles a visitor in mSelected
 * by id, and the confirm button hands mSelected to backWithVisitors, which builds the result
 * Intent. mListBean is the list object the adapter was built on, so it is refilled in place and
 * never reassigned.
 */
package com.example.xinyun.activity.subscribe;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.adapter.Visitor02Adapter;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.subscribe.visitor.VisitorContract;
import com.example.xinyun.model.subscribe.visitor.VisitorPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Visitor picker started by AddAppointmentActivity for request 110. Lists the user's visitors,
 * searches them by keyword, ticks several and returns Ids, Names, number, user_type, EnterId and
 * enterMame, all non-null.
 */
public class VisitorActivity extends BaseAct<VisitorContract.Presenter, VisitorContract.Model> implements VisitorContract.View {

    EditText avEtSs;
    VisitorActivity mAct;

    /**
     * Handed to Visitor02Adapter at creation, so the adapter shows whatever this same object
     * holds.
     */
    List<GetUserListBean> mListBean = new ArrayList<>();
    Visitor02Adapter mAdapter;
    /**
     * Ticked visitors by id, in ticking order; kept across searches. The ids passed in by
     * appo_userid start with no bean until the list shows them.
     */
    Map<Integer, GetUserListBean> mSelected = new LinkedHashMap<>();

    @Override
    protected VisitorContract.Presenter createPresenter() {
        return new VisitorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    protected void setInitData() {
        mAct = this;
        TextView mTitle = findViewById(R.id.mTitle);
        mTitle.setText("选择来访者");
        TextView mRight = findViewById(R.id.mRight);
        mRight.setText("确定");
        mRight.setVisibility(View.VISIBLE);
        avEtSs = findViewById(R.id.avEtSs);

        // Example: "3,7," gives keys 3 and 7 with no bean, and the empty piece after the last
        // comma is skipped. A piece that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        String appo_userid = getIntent().getStringExtra("appo_userid");
        if (appo_userid != null) {
            for (String id : appo_userid.split(",")) {
                if (!id.isEmpty()) {
                    mSelected.put(Integer.parseInt(id), null);
                }
            }
        }

        RecyclerView avRvLb = findViewById(R.id.avRvLb);
        avRvLb.setLayoutManager(new LinearLayoutManager(mAct));
        mAdapter = new Visitor02Adapter(mAct, mListBean);
        avRvLb.setAdapter(mAdapter);
        // A tap on the row and a tap on its tick icon both toggle the visitor the same way.
        mAdapter.setClickListenner(new Visitor02Adapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                tick(position);
            }

            @Override
            public void itemXzClick(int position, ImageView imageView) {
                tick(position);
            }
        });

        findViewById(R.id.mLeft).setOnClickListener(v -> finish());
        // Searches with the trimmed text; the ticks survive because mSelected is keyed by id, not
        // by row.
        findViewById(R.id.avTvSs).setOnClickListener(v -> getList(avEtSs.getText().toString().trim()));
        mRight.setOnClickListener(v -> backWithVisitors());
        getList("");
    }

    private void getList(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // idstr is always sent empty; only the keyword changes between searches.
        map.put("idstr", "");
        mPresenter.getuserlist(ApiManager.getRequestData(map), keyword);
    }

    private void tick(int position) {
        GetUserListBean bean = mListBean.get(position);
        // Any id in the map, even one still without a bean, is removed on a tap; an id that is
        // added again goes to the end of the ticking order.
        if (mSelected.containsKey(bean.getId())) {
            mSelected.remove(bean.getId());
        } else {
            mSelected.put(bean.getId(), bean);
        }
        // The row's tick follows the map after the toggle, and only that row is redrawn.
        bean.setIs_ok(mSelected.containsKey(bean.getId()));
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The first ticked visitor with an organisation gives user_type, EnterId and enterMame;
     * without one, user_type is the last ticked visitor's and the organisation stays empty.
     */
    private void backWithVisitors() {
        String ids = "";
        String names = "";
        int number = 0;
        String user_type = "";
        String enterId = "";
        String enterName = "";
        // Goes in LinkedHashMap order: ids from appo_userid first, as given, then ticks in the
        // order they were made. An id that no search has returned still has a null bean and is
        // left out of the result.
        for (GetUserListBean bean : mSelected.values()) {
            if (bean == null) {
                continue;
            }
            ids = ids + bean.getId() + ",";
            names = names + bean.getUser_name() + ",";
            number++;
            // Example: ticks A (type 2, no organisation), B (type 1, organisation 5) and C (type
            // 1, organisation 9). A sets user_type "2"; B sets "1" and EnterId "5"; C is skipped
            // because enterId is no longer empty.
            if (enterId.isEmpty()) {
                user_type = "" + bean.getUser_type();
                if (bean.getEnter_id() != 0) {
                    enterId = "" + bean.getEnter_id();
                    enterName = bean.getEnter_name() == null ? "" : bean.getEnter_name();
                }
            }
        }
        Intent intent = new Intent();
        // Drops the trailing comma: "3,7," becomes "3,7".
        intent.putExtra("Ids", number > 0 ? ids.substring(0, ids.length() - 1) : "");
        intent.putExtra("Names", number > 0 ? names.substring(0, names.length() - 1) : "");
        // number is sent as a String, like the other extras.
        intent.putExtra("number", "" + number);
        intent.putExtra("user_type", user_type);
        intent.putExtra("EnterId", enterId);
        intent.putExtra("enterMame", enterName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the result of a search; ticked visitors in it get their tick and bean back.
     */
    @Override
    public void getuserlistSuccess(List<GetUserListBean> list, String key) {
        // A ticked visitor takes the fresh bean from this search, so backWithVisitors reads
        // current data. Ticked ids that are missing from the search stay in the map with their old
        // value.
        for (GetUserListBean bean : list) {
            if (mSelected.containsKey(bean.getId())) {
                mSelected.put(bean.getId(), bean);
            }
            bean.setIs_ok(mSelected.containsKey(bean.getId()));
        }
        // clear plus addAll keeps the adapter's list object.
        mListBean.clear();
        mListBean.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A failed search leaves the current list and the ticks as they were.
     */
    @Override
    public void getuserlistFailure(String msg) {

    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }
}
