/*
 * Shows the masked phone number and, when next-step is tapped, asks the presenter to send an SMS
 * code for that number, then hands off to the code-entry screen. setInitData reads the "msg_type"
 * extra, which picks the title and is passed unchanged into the SMS request and the next screen's
 * extras. The phone comes from the static ConstantUtils.getCont_phone, which is filled from
 * SPUtils when empty and read again by toGetVerificationCode. Of the presenter callbacks, only
 * sendSmsSuccess and sendSmsFailure act here, and the network callbacks show toasts.
 */
package com.example.xinyun.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.user.GetVerificationCodeActivity;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.model.login.PhoneLoginPresenter;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {
    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.CPTv_Phone)
    TextView CPTvPhone;
    @BindView(R.id.CPTv_NextStep)
    TextView CPTvNextStep;
    @BindView(R.id.CPTv_ToLogin)
    TextView ClTvToLogin;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.CPLl_ToLogin)
    LinearLayout CPLl_ToLogin;

    /**
     * Context for intents, set in setInitData.
     */
    Activity mAct;
    boolean isChoice = false;
    /**
     * The "4" default for msg_type is replaced by the intent extra in setInitData. maskedPhone is
     * only displayed, while mPhone keeps the full number that is passed to the next screen.
     */
    String msg_type = "4", maskedPhone = "", mPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected void setInitData() {
        msg_type = getIntent().getStringExtra("msg_type");
        mAct = this;
        mTitle.setVisibility(View.VISIBLE);
        // Only "5" gives the set-password title. Any other value, such as the "4" sent from
        // SetUpActivity, gives the change-password title.
        if (msg_type.equals("5")) {
            mTitle.setText("设置密码");
        } else {
            mTitle.setText("修改密码");
        }
        // Fills the shared static from the "phone" preference only when it is empty, so a value
        // already set elsewhere takes precedence.
        if (ConstantUtils.getCont_phone.isEmpty()) {
            ConstantUtils.getCont_phone = SPUtils.getInstance().getString("phone");
        }
        mPhone = ConstantUtils.getCont_phone;
        // 正则表达式中，()代表组，即需要保留的部分。$1代表第一个括号里的内容。
        maskedPhone = ConstantUtils.getCont_phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The mask keeps the first three and last four digits of an 11-digit run, so "12345678901"
        // becomes "123****8901". A string with no 11-digit run is shown unchanged.
        CPTvPhone.setText("发送验证码至手机号  " + maskedPhone);
    }

    @OnClick({R.id.CPTv_NextStep, R.id.CPTv_ToLogin, R.id.mLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens login and finishes this screen so that back does not return here.
            case R.id.CPTv_ToLogin://前往登录
                startActivity(new Intent(mAct, LoginActivity.class));
                finish();
                break;
            case R.id.CPTv_NextStep://下一步
                toGetVerificationCode();
                break;
            case R.id.mLeft:
                finish();
                break;
        }
    }

    /**
     * Returns silently, with no message, when no phone is known, so no request is sent.
     */
    private void toGetVerificationCode() {
        if (ConstantUtils.getCont_phone.isEmpty())
            return;
        sendSms(ConstantUtils.getCont_phone);
    }


    /**
     * Builds the form for the presenter from the phone, msg_type and an empty userId. This screen
     * handles the reply in sendSmsSuccess or sendSmsFailure.
     */
    private void sendSms(String phone) {
        Map<String, String> mapSMS = new HashMap<>();
        mapSMS.put("phone", phone);
        mapSMS.put("msg_type", msg_type);
        mapSMS.put("userId", "");
        Log.i("获取验证码数据 = ", mapSMS.toString());
        mPresenter.sendSms(mapSMS);
    }

    @Override
    public void getmobileSuccess(String mobile) {

    }

    @Override
    public void getmobileFailure() {

    }

    @Override
    public void dologinSuccess(DoLoginBean data) {

    }

    @Override
    public void dologinFailure(String errorMsg) {

    }

    @Override
    public void sendSmsSuccess(String code) {
        // Forwards the full number, the same msg_type and the received code to the code-entry
        // screen, then finishes so that back skips this step.
        Intent intent = new Intent(mAct, GetVerificationCodeActivity.class);
        intent.putExtra("Phone", mPhone);
        intent.putExtra("msg_type", msg_type);
        intent.putExtra("mCode", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void sendSmsFailure(String errorMsg) {
        // The go-to-login row appears only when the error text contains "不存在". Other failures
        // leave the screen unchanged.
        if (errorMsg.contains("不存在")) {
            CPLl_ToLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changePasswordSuccess() {
    }

    @Override
    public void changePasswordFailure() {
    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected( NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }

}
