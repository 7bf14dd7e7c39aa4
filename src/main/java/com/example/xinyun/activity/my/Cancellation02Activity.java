/*
 * Handles the final step of account cancellation. Pressing the confirm button sends a del request
 * built from an empty map. On delSuccess, the app's stored user data is cleared and LoginActivity
 * is started in a fresh task. A failure with code 1005 goes to setOutLogin. This screen never
 * requests version data, so its version callbacks do nothing.
 */
package com.example.xinyun.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.app.MyApplication;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.my.CancellationContract;
import com.example.xinyun.model.my.CancellationPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;
import java.util.Map;

public class Cancellation02Activity extends BaseAct<CancellationContract.Presenter, CancellationContract.Model> implements CancellationContract.View {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.AC02TvQrzx)
    TextView AC02TvQrzx;

    @Override
    protected CancellationContract.Presenter createPresenter() {
        return new CancellationPresenter();
    }

    @Override
    protected void setInitData() {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("注销账号申请");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation02;
    }

    /**
     * Left empty because setInitData sends no version request.
     */
    @Override
    public void versionSuccess(VersionBean mBean) {

    }

    @Override
    public void delSuccess() {
        // Data is cleared before the login screen starts, so that screen sees the logged-out
        // state.
        clearData();
        Intent intent = new Intent(Cancellation02Activity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back cannot
        // return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Only code 1005 is handled. Other failure codes leave the user on this screen with no
     * message.
     */
    @Override
    public void delFailure(int code, String mag) {
        //1005 需要重新登录
        if (code == 1005) {
            ToActivity.setOutLogin(this,mag);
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

    @Override
    public void versionFailure(String mag) {

    }
    @OnClick({R.id.mLeft, R.id.AC02TvQrzx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.AC02TvQrzx://确认注销按钮
                // Empty map: the del request body comes entirely from ApiManager.getRequestData.
                Map map=new HashMap();
                mPresenter.del(ApiManager.getRequestData(map));
                break;
        }
    }
    //清除用户信息,保留isagree
    public void clearData(){
        ((MyApplication) getApplication()).clearData();
    }
}
