/*
 * Settings screen that shows the masked phone number and routes taps to account cancellation,
 * change password, about and log-out. No presenter is created, so the screen sends no requests of
 * its own. Log-out goes through a confirmation dialog; confirming clears application data and
 * restarts the app at login in a fresh task.
 */
package com.example.xinyun.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.app.MyApplication;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.common.base.BasePresenter;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.OutLogin01Dialog;

/**
 * 类描述：设置界面
 * 类名：SetUpActivity
 */
public class SetUpActivity extends BaseAct {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.SuTv_CellPhoneNumber)
    TextView SuTvCellPhoneNumber;
    @BindView(R.id.SuLl_BindMobilePhoneNumber)
    LinearLayout SuLlBindMobilePhoneNumber;
    @BindView(R.id.SuLl_ChangePasswor)
    LinearLayout SuLlChangePasswor;
    @BindView(R.id.SuLl_AboutApp)
    LinearLayout SuLlAboutApp;
    @BindView(R.id.SuTv_LogOut)
    TextView SuTvLogOut;
    @BindView(R.id.SuLlZxzh)
    LinearLayout SuLlZxzh;

    /**
     * Context for intents and the dialog, set in setInitData.
     */
    Activity mAct;
    String no = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null presenter, because nothing on this screen calls a model.
        return null;
    }

    @Override
    protected void setInitData() {
        mAct = this;
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("设置");
        // Reads the shared static phone as it stands and masks it the same way as
        // ChangePasswordActivity, so "12345678901" shows as "123****8901".
        SuTvCellPhoneNumber.setText(ConstantUtils.getCont_phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /**
     * Every bound click arrives here and is told apart by view id.
     */
    @OnClick({R.id.SuLlZxzh,R.id.mLeft, R.id.SuLl_BindMobilePhoneNumber, R.id.SuLl_ChangePasswor, R.id.SuLl_AboutApp, R.id.SuTv_LogOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.SuLlZxzh:
                startActivity(new Intent(mAct, CancellationActivity.class));
                break;
            case R.id.SuLl_ChangePasswor:
                Intent changePasswordIntent = new Intent(mAct, ChangePasswordActivity.class);
                // Passes "4", which ChangePasswordActivity treats as the change-password flow
                // rather than set-password ("5").
                changePasswordIntent.putExtra("msg_type", "4");
                startActivity(changePasswordIntent);
                break;
            case R.id.SuLl_AboutApp:
                startActivity(new Intent(mAct, AboutActivity.class));
                break;
            case R.id.SuTv_LogOut:
                setOutLogins();
                break;
        }
    }

    /**
     * 退出当前登录
     */
    public void setOutLogins() {
        OutLogin01Dialog dialog = new OutLogin01Dialog(mAct, "确认是否退出当前登录？", "退出");
        // Back presses and taps outside do not close the dialog, so the user has to answer it.
        dialog.setCancelable(false);
        dialog.setOnButtonClickListener(new OutLogin01Dialog.OnButtonClickListener() {
            @Override
            public void onDetermineClick() {
                // Logging out keeps the agreement, so login does not ask for it again.
                ((MyApplication) mAct.getApplication()).clearData();
                Intent intent = new Intent(mAct, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, this
                // screen included, so back from login cannot reach the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mAct.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onNetDisconnected() {
        // Network state changes only show a toast.
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected( NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }
}
