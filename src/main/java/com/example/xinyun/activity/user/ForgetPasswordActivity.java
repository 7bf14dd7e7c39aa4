/*
 * Lets the user enter an 11-digit phone number, requests an SMS code for it through
 * PhoneLoginPresenter, and then hands the phone, msg_type and returned code to
 * GetVerificationCodeActivity. setInitData reads msg_type and msg_phone from the launching Intent,
 * fills the phone field and title, and registers textWatcher so that the next-step button is
 * clickable only while the field holds exactly 11 characters. A tap on that button validates the
 * number and calls sendSms. The presenter answers through sendSmsSuccess or sendSmsFailure, and a
 * failure whose message contains 不存在 reveals the go-to-login row. The login, mobile and
 * change-password callbacks are empty here.
 */
package com.example.xinyun.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.model.login.PhoneLoginPresenter;
import com.example.xinyun.utils.CommonUtils;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码
 */

public class ForgetPasswordActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {

    /**
     * Set to this activity in setInitData and used as the Context for toasts and Intents, so it is
     * null until setInitData has run.
     */
    Activity mAct;
    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.FPEt_Phone)
    EditText FPEtPhone;
    @BindView(R.id.FPTv_NextStep)
    TextView FPTvNextStep;
    @BindView(R.id.PlTv_ToLogin)
    TextView PlTvToLogin;
    @BindView(R.id.PlLl_ToLogin)
    LinearLayout PlLl_ToLogin;
    /**
     * Latest text passed to onTextChanged; it is read only by the log line in afterTextChanged.
     */
    private CharSequence temp;

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }


    boolean isChoice = false;
    /**
     * Copied from the launching Intent, then sent both in the SMS request body and as an extra to
     * the next screen.
     */
    String msg_type = "";
    /**
     * Prefilled phone from the Intent; its length sets the button's starting state.
     */
    String msg_phone = "";

    @Override
    protected void setInitData() {
        mAct = ForgetPasswordActivity.this;
        msg_type = getIntent().getStringExtra("msg_type");
        msg_phone = getIntent().getStringExtra("msg_phone");
        // The watcher is attached only after this prefill, so the button state for the prefilled
        // number comes from the length check below, not from afterTextChanged.
        FPEtPhone.setText(msg_phone);

        mTitle.setVisibility(View.VISIBLE);
        // Only "3", "4" and "5" set a title; any other value keeps whatever text the layout gives
        // mTitle.
        switch (msg_type) {
            case "3":
                mTitle.setText("找回密码");
                break;
            case "4":
                mTitle.setText("修改密码");
                break;
            case "5":
                mTitle.setText("设置密码");
                break;
        }
        FPEtPhone.addTextChangedListener(textWatcher);
        // Example: an 11-character value such as 12345678901 starts the button enabled with
        // but_l2, while an empty or shorter value leaves it on but_l1 and unclickable.
        if (msg_phone.length() != 11) {
            //如果输入非11个字符
            FPTvNextStep.setBackgroundResource(R.drawable.but_l1);
            FPTvNextStep.setClickable(false);
        } else {
            FPTvNextStep.setBackgroundResource(R.drawable.but_l2);
            FPTvNextStep.setClickable(true);
        }


    }

    //获取验证码
    private void toGetVerificationCode() {
        // The trimmed text is what gets validated and sent, so leading or trailing spaces are
        // dropped before the check.
        String phone = FPEtPhone.getText().toString().trim();
        isChoice = true;
        // CommonUtils.isMobileNO decides validity; on rejection a toast is shown and no request is
        // made.
        if (!CommonUtils.isMobileNO(phone)) {
            ToastUtil.showShort(mAct, "请输入正确的手机号码!");
            return;
        }

        if (!isChoice) {
            ToastUtil.showShort(mAct, "请阅读并勾选同意页面协议!");
            return;
        }

        sendSms(phone);
    }


    //获取验证码
    private void sendSms(String phone) {
        // The request body carries the phone, the msg_type from the Intent and an empty userId.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("msg_type", msg_type);
        map.put("userId", "");

        Log.i("获取验证码数据 = ", map.toString());
        // The presenter reports back through sendSmsSuccess or sendSmsFailure on this activity.
        mPresenter.sendSms(map);
    }


    @OnClick({R.id.mLeft, R.id.FPTv_NextStep, R.id.PlTv_ToLogin})
    public void onViewClicked(View view) {
        // The companion binding class routes clicks from all three ids here: back, request a code,
        // or jump to login.
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.FPTv_NextStep:
                toGetVerificationCode();
                break;
            case R.id.PlTv_ToLogin:
                Intent intent = new Intent(mAct, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task and
                // removes the activities of the current one, so Back from login does not return
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
                break;


        }
    }

    /**
     * Keeps the next-step button in step with the field: exactly 11 characters gives but_l2 and
     * makes it clickable, any other length gives but_l1 and makes it unclickable.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("输入监听afterTextChanged", s + " = " + temp);

            // Counts raw characters only; the number's format is checked later by isMobileNO when
            // the button is tapped.
            if (s.length() == 11) {
                FPTvNextStep.setBackgroundResource(R.drawable.but_l2);
                FPTvNextStep.setClickable(true);

            } else {
                FPTvNextStep.setBackgroundResource(R.drawable.but_l1);
                FPTvNextStep.setClickable(false);


            }


        }
    };

    @Override
    public void sendSmsSuccess(String code) {
        // Extras Phone, msg_type and mCode are the keys GetVerificationCodeActivity reads. This
        // screen closes so that Back from the code screen skips it.
        Intent intent = new Intent(mAct, GetVerificationCodeActivity.class);
        intent.putExtra("Phone", FPEtPhone.getText().toString().trim());
        intent.putExtra("msg_type", msg_type);
        intent.putExtra("mCode", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void sendSmsFailure(String message) {
        // Only a message containing 不存在 shows the login row; other failures give no feedback on
        // this screen.
        if (message.contains("不存在")) {
            PlLl_ToLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getmobileFailure() {

    }

    @Override
    public void getmobileSuccess(String mobile) {

    }

    @Override
    public void changePasswordFailure() {

    }

    @Override
    public void changePasswordSuccess() {

    }

    @Override
    public void dologinSuccess(DoLoginBean bean) {

    }

    @Override
    public void dologinFailure(String message) {

    }

    @Override
    public void onNetDisconnected() {
        // Network state changes are shown only as toasts and do not change the button or the
        // request.
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);

    }
}
