/*
 * Opens account cancellation. On start it requests version data with type 2, then shows the
 * reply's deletion tips text in ACTvMs. Clicking ACTvXyb starts Cancellation02Activity and
 * finishes this screen. The back icon just finishes. This screen never sends a del request, so
 * only delFailure's 1005 handling and the network toasts do anything besides the version reply.
 */
package com.example.xinyun.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.my.CancellationContract;
import com.example.xinyun.model.my.CancellationPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;
import java.util.Map;

public class CancellationActivity extends BaseAct<CancellationContract.Presenter, CancellationContract.Model> implements CancellationContract.View {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.ACTvMs)
    TextView ACTvMs;
    @BindView(R.id.ACTvXyb)
    TextView ACTvXyb;

    /**
     * Context for delFailure's setOutLogin and for starting the confirm screen. It is assigned in
     * setInitData.
     */
    Activity mAct;

    @Override
    protected CancellationContract.Presenter createPresenter() {
        return new CancellationPresenter();
    }

    @Override
    protected void setInitData() {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("注销账号申请");
        // Assigned before the request goes out, so any callback finds it set.
        mAct=this;
        Map map=new HashMap();
        map.put("type",2);
        // Same type=2 request as the About screen. Here only the tips text of the reply is used.
        mPresenter.version(ApiManager.getRequestData(map));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void versionSuccess(VersionBean mBean) {
        // The tips replace the layout text only on success. On versionFailure the layout text
        // stays.
        ACTvMs.setText(mBean.getDel_tips());
    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void delFailure(int code, String mag) {
        //1005 需要重新登录
        if (code == 1005) {
            ToActivity.setOutLogin(mAct,mag);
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

    @OnClick({R.id.mLeft, R.id.ACTvXyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            // The confirm screen opens whether or not the tips have loaded.
            case R.id.ACTvXyb:  //进入注销确认页面
                startActivity(new Intent(mAct, Cancellation02Activity.class));
                // Finishing here means Back from the confirm screen skips this one.
                finish();
                break;
        }
    }
}
