/*
 * Shows the phone number, accepts a typed SMS code and, when it equals the expected code,
 * continues according to msg_type: "2" logs in, while "3", "4" and "5" open SetPasswordActivity.
 * The expected code, smsCode, comes from the mCode extra when the previous screen already
 * requested it. Otherwise it comes from sendSmsSuccess after this screen's own request, which
 * happens at start only for "2" and again on each resend. Two code-input views run the same check.
 * A countdown relabels the resend button each second and restores the resend text at the end, and
 * only then does a resend tap act. On login success the user data and token are stored, and a
 * JPush alias is registered through a Handler that retries after a timeout.
 */
package com.example.xinyun.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.app.UserInfoManager;
import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.ConfigInfoManager;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.model.login.PhoneLoginPresenter;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.utils.timeUtils.CustomCountDownTimer;
import com.example.xinyun.view.VerifyCodeView;
import com.toune.verifycodeinputview.DLVerifyCodeInputView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 获取验证码
 */

public class GetVerificationCodeActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.GvcTv_Phone)
    TextView GvcTvPhone;
    @BindView(R.id.GvcTv_GetVerificationCode)
    TextView GvcTvGetVerificationCode;//重新获取
    @BindView(R.id.GvcDlvciv_VerificationCode)
    DLVerifyCodeInputView GvcDlvcivVerificationCode;
    /**
     * Replaced on every setOnTimer call; the resend branch and onDestroy cancel the current
     * instance.
     */
    private CustomCountDownTimer timer;
    /**
     * Looked up with findViewById rather than bound; it runs the same check as
     * GvcDlvcivVerificationCode but reads its text through getEditContent.
     */
    private VerifyCodeView verifyCodeView;

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getverificationcode;
    }

    String mPhone = "";
    String msg_type = "";
    /**
     * While empty, completed input is ignored without a toast, because every branch first checks
     * that smsCode is not empty.
     */
    String smsCode = "";
    /**
     * Countdown length handed to CustomCountDownTimer, both at start and on each resend.
     */
    int tims = 60;

    @Override
    protected void setInitData() {
        mPhone = getIntent().getStringExtra("Phone");
        msg_type = getIntent().getStringExtra("msg_type");
        // Only the forgot/change screens pass the code; from LoginActivity it comes with sendSms.
        smsCode = getIntent().hasExtra("mCode") ? getIntent().getStringExtra("mCode") : "";

        Log.i("接收到的 =mPhone ", mPhone + " -msg_type " + msg_type);

        GvcTvPhone.setText(mPhone);

        // Called with the full entered code. For msg_type "2" a match logs in, for "3" it calls
        // SetPassword, and for "4" or "5" it calls ModifyPassword; a mismatch shows a toast, and
        // any other msg_type does nothing. Example: smsCode "1234", content "1234" and msg_type
        // "2" lead to dologin("1234").
        DLVerifyCodeInputView.FinishListener finishListener = new DLVerifyCodeInputView.FinishListener() {
            @Override
            public void finish(String content) {
                if (msg_type.equals("2")) {
                    //登录
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(content)) {
                            dologin(content);
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                } else if (msg_type.equals("3")) {
                    //设置密码
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(content)) {
                            SetPassword(mPhone);
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                } else if (msg_type.equals("4") || msg_type.equals("5")) {
                    //修改密码
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(content)) {
                            ModifyPassword(mPhone);
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                }


            }
        };


        GvcDlvcivVerificationCode.setFinishListener(finishListener);


        verifyCodeView = findViewById(R.id.verify_code_view);
        // Same branching as the FinishListener, with the entered text read from verifyCodeView.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                if (msg_type.equals("2")) {
                    //登录
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(verifyCodeView.getEditContent())) {
                            dologin(verifyCodeView.getEditContent());
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                } else if (msg_type.equals("3")) {
                    //设置密码
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(verifyCodeView.getEditContent())) {
                            SetPassword(mPhone);
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                } else if (msg_type.equals("4") || msg_type.equals("5")) {
                    //修改密码
                    if (!smsCode.isEmpty()) {
                        if (smsCode.equals(verifyCodeView.getEditContent())) {
                            ModifyPassword(mPhone);
                        } else {
                            ToastUtils.showShort("验证码不正确，请重新输入");
                        }
                    }
                }


            }

            @Override
            public void invalidContent() {
            }
        });


        // The countdown starts for every msg_type, whether the code was requested here or arrived
        // in mCode.
        setOnTimer(tims);

        // For this case smsCode stays empty until sendSmsSuccess fills it, so input typed before
        // the reply does nothing.
        if (msg_type.equals("2")) {
            sendSms();
        }

    }

    /**
     * Same request body as the forgot-password screen: phone, msg_type and an empty userId. It is
     * used at start for "2" and on every resend for any type.
     */
    private void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", mPhone);
        map.put("msg_type", msg_type);
        map.put("userId", "");

        Log.i("获取验证码数据 = ", map.toString());
        mPresenter.sendSms(map);
    }

    /**
     * Logs in by code: type "1" with an empty password and the entered code. The presenter answers
     * through dologinSuccess or dologinFailure.
     */
    private void dologin(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("phone", mPhone);
        map.put("password", "");
        map.put("code", content);
        Log.i("登录数据 = ", "phone=" + mPhone);
        mPresenter.dologin(map);
    }

    /**
     * Opens SetPasswordActivity with extras msg_type and mPhone and closes this screen; only the
     * msg_type value tells the next screen which flow it is in.
     */
    private void ModifyPassword(String mPhone) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("msg_type", msg_type);
        intent.putExtra("mPhone", mPhone);
        startActivity(intent);
        finish();
    }

    /**
     * Same Intent and extras as ModifyPassword; this is the branch taken for msg_type "3".
     */
    private void SetPassword(String mPhone) {

        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("msg_type", msg_type);
        intent.putExtra("mPhone", mPhone);
        startActivity(intent);
        finish();
    }

    @Override
    public void dologinSuccess(DoLoginBean bean) {


        // A null bean ends the flow with nothing stored and no navigation.
        if (bean == null) {
            return;
        }



        // The token is written both to SPUtils and to ConfigInfoManager, along with the user id
        // and contact phone in SPUtils.
        UserInfoManager.getInstance().updateUserInfo(bean);
        SPUtils.getInstance().put("token", bean.getToken());
        SPUtils.getInstance().put("userId", bean.getId());
        SPUtils.getInstance().put("phone", bean.getCont_phone());
        Log.i("登录成功", "dologinSuccess 保存成功" + bean.getNewuser());



        ConfigInfoManager.getInstance().setToken(bean.getToken());
        Log.i("登录成功", "dologinSuccess 重新存储 ");
        // JPush取别名的代码
        String alias = SPUtils.getInstance().getString("alias", "");
        Log.i("登录成功", "alias 极光推送标识 " + alias);
        // The alias is registered only once: after JPush confirms it, gotResult saves it under
        // "alias", so later logins skip this step. The user id is used as the alias.
        if (alias.isEmpty()) {
            setAlias(""+bean.getId());
        }

        // newuser and the contact phone are passed on to ToActivity.toMainActivity.
        ToActivity.toMainActivity(GetVerificationCodeActivity.this, bean.getNewuser(), bean.getCont_phone());


    }

    @Override
    public void sendSmsSuccess(String code) {
        // Overwrites any mCode value, so after a resend only the newest code matches.
        smsCode = code;
    }

    @Override
    public void sendSmsFailure(String message) {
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
    public void dologinFailure(String message) {

    }


    @OnClick({R.id.mLeft, R.id.GvcTv_GetVerificationCode})
    public void onViewClicked(View view) {
        // Resend acts only when the label equals the text that onFinish sets, so taps during the
        // countdown are ignored. It cancels the old timer, clears the GvcDlvcivVerificationCode
        // input, requests a new code and restarts the countdown.
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.GvcTv_GetVerificationCode:

                //重新获取验证码
                String resend = GvcTvGetVerificationCode.getText().toString().trim();
                if (resend.equals("重新获取验证码")) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    GvcDlvcivVerificationCode.setText("");
                    sendSms();
                    setOnTimer(tims);
                }
                break;
        }
    }

    /**
     * Each tick shows the remaining seconds in color_333333. onFinish restores the resend label in
     * color_FFC41F, and that label text is what re-enables the resend branch in onViewClicked.
     */
    private void setOnTimer(int tims) {


        timer = new CustomCountDownTimer(tims, new CustomCountDownTimer.ICountDownHandler() {
            @Override
            public void onTicker(int seconds) {
                GvcTvGetVerificationCode.setText(seconds + " 秒后重新获取验证码");
                GvcTvGetVerificationCode.setTextColor(getResources().getColor(R.color.color_333333));

            }

            @Override
            public void onFinish() {
                GvcTvGetVerificationCode.setText("重新获取验证码");
                GvcTvGetVerificationCode.setTextColor(getResources().getColor(R.color.color_FFC41F));
            }
        });

        timer.start();

    }


    @Override
    public void onDestroy() {
        // 释放资源
        super.onDestroy();
        // Stops the ticker so it no longer writes to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    /*******************************************************************************************************************
     * 极光推送标签设置
     **************************************************************************************************************************/
    // 极光推送标签
    private static final int MSG_SET_ALIAS = 1001;
    // 极光推送标签Alias回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 saves the alias so setAlias is skipped on later logins. Code 6002 queues the
            // same alias again through mHandler, and any other code is only logged.
            switch (code) {
                case 0:
                    logs = "设置标记和别名成功" + alias + "  --  " + tags;
                    Log.i("极光推送注册别名", logs);
                    SPUtils.getInstance().put("alias", alias);

                    break;
                case 6002:
                    logs = "由于超时，无法设置别名和标记。60岁以后再试一次。";
                    Log.i("极光推送注册别名", logs);
                    // 1000 * 60 milliseconds gives the 60-second wait before the retry.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "失败，错误代码为 = " + code;
                    Log.e("极光推送注册别名 ", logs);

            }
        }


    };
    /**
     * Performs the JPush alias registration from a message whose obj is the alias string, so the
     * first attempt from setAlias and the 6002 retries share one path. Built without a Looper
     * argument, it uses the looper of the thread that creates it, which is the main thread during
     * activity construction.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case MSG_SET_ALIAS:

                    Log.d("极光推送注册别名", "在处理程序中设置别名");
                    // Passing mAliasCallback sends the outcome back to gotResult, which may
                    // schedule another message here.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;


                default:
                    Log.i("-", "Unhandled msg - " + msg.what);
            }


        }
    };

    private void setAlias(String alias) {
        // Posts a message instead of calling JPush directly, so the first call and the timed
        // retries both go through handleMessage.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void onNetDisconnected() {
        // Network state changes are shown only as toasts; the countdown and the pending code are
        // left as they are.
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }
}
