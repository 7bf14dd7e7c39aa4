/*
 * Lets a user sign in with a phone number and password. Two TextWatchers keep isZh (exactly 11
 * characters) and isMm (more than 6) current, and isBatClickable switches the sign-in button on,
 * with the but_l2 background, only when both hold. A tap then runs dologin, which checks the
 * number with CommonUtils.isMobileNO and requires a non-empty trimmed password before sending a
 * type "2" request through the presenter. On success the session goes to SPUtils and
 * ConfigInfoManager, a JPush alias is registered once and the main screen opens; a failure whose
 * message contains 不存在 makes PlLl_ToLogin visible.
 */
package com.example.xinyun.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.ConfigInfoManager;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.model.login.PhoneLoginPresenter;
import com.example.xinyun.utils.CommonUtils;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PasswordLoginActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {

    /**
     * The same object as this, used as the Context for toasts and the agreement web pages.
     */
    Activity mAct;
    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.PlEt_phone)
    EditText PlEtPhone;
    @BindView(R.id.PlEt_Password)
    EditText PlEtPassword;
    @BindView(R.id.PlIv_See)
    ImageView PlIvSee;
    @BindView(R.id.PlTv_SignIn)
    TextView PlTvSignIn;
    @BindView(R.id.PlIv_agreement)
    ImageView PlIvAgreement;
    @BindView(R.id.PlTv_agreement01)
    TextView PlTvAgreement01;
    @BindView(R.id.PlTv_agreement02)
    TextView PlTvAgreement02;
    @BindView(R.id.PlLl_agreement)
    LinearLayout PlLlAgreement;
    @BindView(R.id.PlTv_ForgetPassword)
    TextView PlTvForgetPassword;
    @BindView(R.id.PlTv_ToLogin)
    TextView PlTvToLogin;
    /**
     * Made visible by dologinFailure when the error contains 不存在; its PlTv_ToLogin link simply
     * finishes this screen.
     */
    @BindView(R.id.PlLl_ToLogin)
    LinearLayout PlLl_ToLogin;


    /**
     * Agreement box state, flipped by each PlLl_agreement tap. isBatClickable receives and logs it
     * but decides from isZh and isMm alone, and dologin does not read it.
     */
    boolean isChoice = false;
    /**
     * False until the first PlIv_See tap, which masks the password and sets it; each later tap
     * flips between shown and masked.
     */
    boolean isSee = false;
    /**
     * True only while the phone field holds exactly 11 characters.
     */
    boolean isZh = false;
    /**
     * True only while the password field holds more than 6 characters, so 7 is the shortest length
     * that counts.
     */
    boolean isMm = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected void setInitData() {
        mAct=this;
        PlEtPhone.addTextChangedListener(textWatcherPhone);//输入监听
        PlEtPassword.addTextChangedListener(textWatcherPassword);//输入监听
        // Starts unclickable; only isBatClickable, called from the watchers and the agreement
        // toggle, turns it on.
        PlTvSignIn.setClickable(false);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("密码登录");
    }

    /**
     * 判断是否都满足按钮点击（只看手机号和密码）
     * @param isChoice
     * @param isZh
     * @param isMm
     */
    private void isBatClickable(boolean isChoice,boolean isZh,boolean isMm) {
        Log.i("输入监听都满足isChoice ",isChoice+" = isZh "+isZh+" = isMm "+isMm);

        // Example: an 11-character number with a 6-character password leaves the button off with
        // but_l1; typing a 7th password character turns it on with but_l2.
        if (isZh && isMm) {
            PlTvSignIn.setBackgroundResource(R.drawable.but_l2);
            PlTvSignIn.setClickable(true);
        } else {
            PlTvSignIn.setBackgroundResource(R.drawable.but_l1);
            PlTvSignIn.setClickable(false);
        }
    }

    TextWatcher textWatcherPassword = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // temp is shared by both watchers and only read in their log lines, so it holds whichever
        // field changed last.
        temp = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("输入监听afterTextChanged",editable.length()+" = "+temp.length());
            // The raw text length is checked, so spaces count here even though dologin trims them;
            // for example 123456 gives false and 1234567 gives true.
            if (editable.length() > 6) {
                isMm = true;
                isBatClickable(isChoice,isZh,isMm);
            } else {
                isMm = false;
                isBatClickable(isChoice,isZh,isMm);
            }
        }
    };

    TextWatcher textWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("输入监听afterTextChanged",editable+" = "+String.valueOf(temp));
            // Counts characters, not digits: any 11 characters enable the button, and the real
            // format check happens in dologin.
            if (editable.length() == 11) {
                isZh = true;
                isBatClickable(isChoice,isZh,isMm);
            } else {
                isZh = false;
                isBatClickable(isChoice,isZh,isMm);
            }
        }
    };
    private CharSequence temp;

    @OnClick({R.id.mLeft,R.id.PlTv_SignIn, R.id.PlIv_See, R.id.PlLl_agreement, R.id.PlTv_ForgetPassword, R.id.PlTv_ToLogin, R.id.PlTv_agreement01, R.id.PlTv_agreement02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case  R.id.mLeft:
                finish();
                break;
            case R.id.PlTv_SignIn://登录
                dologin();
                break;
            case R.id.PlIv_See://显示隐藏
                if (isSee) {
                    PlEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    PlIvSee.setBackgroundResource(R.drawable.img_ck);
                    isSee = false;
                } else {
                    PlEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    PlIvSee.setBackgroundResource(R.drawable.img_yc);
                    isSee = true;
                }
                break;
            case R.id.PlLl_agreement://是否同意
                if (isChoice) {
                    PlIvAgreement.setBackgroundResource(R.drawable.img_xz01);
                    isChoice = false;
                    isBatClickable(isChoice,isZh,isMm);
                } else {
                    PlIvAgreement.setBackgroundResource(R.drawable.img_xz02);
                    isChoice = true;
                    isBatClickable(isChoice,isZh,isMm);
                }
                break;
            case R.id.PlTv_ForgetPassword://忘记密码
                // The number is passed on trimmed and unchecked, so it may be empty or partial,
                // with msg_type "3".
                String phone = PlEtPhone.getText().toString().trim();
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("msg_type","3");
                intent.putExtra("msg_phone",phone);
                startActivity(intent);
                break;
            case R.id.PlTv_ToLogin://去登录
                // Same effect as mLeft: closes this screen.
                finish();
                break;
            case R.id.PlTv_agreement01://用户服务协议
                ToActivity.toWebActivity(mAct, AppConfig.Agreement_url_Yh,"《用户服务协议》");
                break;
            case R.id.PlTv_agreement02://隐私保护协议
                ToActivity.toWebActivity(mAct,AppConfig.Agreement_url_Ys,"《隐私保护协议》");
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void dologin() {
        // These checks run on trimmed text, unlike the watchers: a password of seven spaces
        // enables the button yet trims to empty and gets the 请输入密码 toast.
        String phone = PlEtPhone.getText().toString().trim();
        String password = PlEtPassword.getText().toString().trim();
        if (!CommonUtils.isMobileNO(phone)) {
            ToastUtil.showShort(mAct, "请输入正确的手机号码!");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showShort(mAct, "请输入密码!");
            return;
        }
        Map<String, String> mParams = new HashMap<>();
        // Type "2" carries the password with an empty code; the one-key screen sends type "3" with
        // an empty password.
        mParams.put("type", "2");
        mParams.put("phone", phone);
        mParams.put("password", password);
        mParams.put("code", "");
        // Only the key names are logged, not the phone or password values.
        Log.i("登录数据 = ", mParams.keySet().toString());
        mPresenter.dologin(mParams);
    }

    @Override
    public void dologinSuccess(DoLoginBean bean) {
        // Same storage order as the one-key screen: SPUtils gets token, userId and phone, then
        // ConfigInfoManager gets the token.
        UserInfoManager.getInstance().updateUserInfo(bean);
        //保存数据
        SPUtils.getInstance().put("token", bean.getToken());
        SPUtils.getInstance().put("userId", bean.getId());
        SPUtils.getInstance().put("phone", bean.getCont_phone());
        Log.i("登录成功", "dologinSuccess 保存成功" + bean.getNewuser());
        ConfigInfoManager.getInstance().setToken(bean.getToken());
        Log.i("登录成功", "dologinSuccess 重新存储 ");

        //JPush注册别名
        String alias = SPUtils.getInstance().getString("alias", "");
        Log.i("登录成功", "alias 极光推送标识 " + alias);
        // Skips JPush registration once any earlier successful registration has stored an alias.
        if (alias.isEmpty()) {
            setAlias(bean.getId() + "");
        }

        // There is no SDK auth page to close here, so it goes straight to the main screen.
        ToActivity.toMainActivity(mAct, bean.getNewuser(), bean.getCont_phone());
    }

    @Override
    public void dologinFailure(String erro) {
        // Only a message containing 不存在 changes the screen, and other failures leave it as it is;
        // erro must not be null, since contains is called on it.
        if (erro.contains("不存在")) {
            PlLl_ToLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getmobileSuccess(String json) {

    }

    @Override
    public void getmobileFailure() {

    }

    @Override
    public void changePasswordSuccess() {

    }

    @Override
    public void changePasswordFailure() {

    }



    @Override
    public void sendSmsSuccess(String s) {
    }

    @Override
    public void sendSmsFailure(String erro) {

    }


    //极光推送注册别名===================================================================================
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * The same contract as on the one-key screen: 0 stores the alias JPush reports back, 6002
     * retries after 60000 ms, and other codes are only logged. The stored value is what later
     * logins check before registering again.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("极光推送注册别名", "设置标记和别名成功" + alias + "  --  " + tags);
                    SPUtils.getInstance().put("alias", alias);
                    break;
                case 6002:
                    Log.i("极光推送注册别名", "由于超时，无法设置别名和标记。60岁以后再试一次。");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("极光推送注册别名 ", "失败，错误代码为 = " + code);
            }

        }
    };
    /**
     * Bound to the looper of the thread that builds the activity; MSG_SET_ALIAS carries the alias
     * string in obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("极光推送注册别名", "在处理程序中设置别名");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("-", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Queues the registration instead of calling JPush directly, so the first attempt and the 6002
     * retry take one path.
     */
    private void setAlias(String userId) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }

    //网络连接状态改变的回调==================================================================================
    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    /**
     * Connectivity changes only show a toast; a pending login is not resent.
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }

}
