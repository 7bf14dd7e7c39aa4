/*
 * Signs the user in through the PhoneNumberAuthHelper number-authentication SDK, with no typed
 * phone number. setInitData builds the helper and its TokenResultListener, hands the helper to
 * BaseUIConfig for the auth page, then requests a token with a 5000 ms timeout while a spinner
 * shows. A token goes to the presenter's getmobile. The Mobile field of the JSON that comes back
 * is sent to dologin as a type "3" login. dologinSuccess stores the session, registers a JPush
 * alias once and opens the main screen, while a token failure or an unusable number finishes this
 * activity.
 */
package com.example.xinyun.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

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
import com.example.xinyun.utils.config.BaseUIConfig;
import com.example.xinyun.utils.config.ExecutorManager;
import com.example.xinyun.utils.nets.NetworkType;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {
    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();
    Activity mAct;
    /**
     * Assigned in sdkInit and assigned again in oneKeyLogin with the application context, both
     * times with the same listener; the callbacks and dologinSuccess use whatever instance the
     * field holds at that moment.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * Built in setInitData from the helper that sdkInit creates; it lays out the auth page in
     * oneKeyLogin and receives onResume.
     */
    private BaseUIConfig mUIConfig;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected void setInitData() {
        mAct = this;

        //SDK初始化
        sdkInit("YOUR_AUTH_SDK_SECRET");
        // Must come after sdkInit: the config is handed mPhoneNumberAuthHelper, which is still
        // null until sdkInit assigns it.
        mUIConfig = BaseUIConfig.init(0, this, mPhoneNumberAuthHelper);
        //启动授权页
        oneKeyLogin();
    }


    /**
     * The listener is created first because getInstance takes it; the secret only goes to
     * setAuthSDKInfo, and no token is requested here, which is left to oneKeyLogin.
     */
    public void sdkInit(String secret) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                Log.i("TAG", "获取token成功：");
                hideLoadingDialog();
                // The listener also fires for events without a token: only code 600000 passes a
                // token on, 600001 is just logged, and any other code does nothing beyond hiding
                // the spinner.
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：");
                        getResultWithToken(tokenRet.getToken());
                        // Detaching after the first token means later SDK callbacks no longer
                        // reach this listener, so getmobile is requested once.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String s) {
                Log.e("TAG", "获取token失败：" + s);
                hideLoadingDialog();
                // The listener is detached and the auth page closed before the activity finishes.
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper.quitLoginPage();

                //加入如下代码，写用户逻辑处理方法
                finish();
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret);
    }


    /**
     * Order matters: check the environment, apply the page layout, then request the token, which
     * opens the auth page and waits up to 5000 ms.
     */
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }
    /**
     * The spinner shows after the request is issued; both onTokenSuccess and onTokenFailed hide
     * it.
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }


    /**
     * Hops to a worker through ExecutorManager and straight back with runOnUiThread, so getmobile
     * always runs on the UI thread. Only the key names of params are logged, so the line reads
     * [token] and never the token itself.
     */
    public void getResultWithToken(final String token) {
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,String> params = new HashMap<>();
                        params.put("token",token);
                        Log.i("号码认证服务获取手机号码 = ", params.keySet().toString());
                        mPresenter.getmobile(params);
                    }
                });
            }
        });
    }

    /**
     * Created lazily on the first show and reused afterwards; it is cancelable, so the user can
     * dismiss the spinner while the SDK is still working.
     */
    private ProgressDialog mProgressDialog;

    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Does nothing before the first show, when the dialog is still null.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUIConfig.onResume();
    }


    //JPush=============================================================================

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Result of setAliasAndTags. Code 0 stores the reported alias under "alias" in SPUtils, which
     * dologinSuccess reads to skip later registrations. 6002 requeues the same alias after 1000 *
     * 60 = 60000 ms. Any other code is only logged.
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
     * string in obj, and each 6002 result sends it round again.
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
     * Queues the call instead of calling JPush directly, so the first attempt and the 60 s retry
     * share one path.
     */
    private void setAlias(String userId) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }


    @Override
    public void dologinFailure(String erro) {

    }

    @Override
    public void dologinSuccess(DoLoginBean bean) {
        // The token is saved to SPUtils and also handed to ConfigInfoManager, together with userId
        // and phone, before the alias and navigation steps.
        UserInfoManager.getInstance().updateUserInfo(bean);
        //保存数据
        SPUtils.getInstance().put("token", bean.getToken());
        SPUtils.getInstance().put("userId", bean.getId());
        SPUtils.getInstance().put("phone", bean.getCont_phone());
        Log.i("登录成功", "dologinSuccess 保存成功" + bean.getNewuser() + " == " + bean.getCont_phone());
        ConfigInfoManager.getInstance().setToken(bean.getToken());
        Log.i("登录成功", "dologinSuccess 重新存储 ");
        //JPush注册别名
        String alias = SPUtils.getInstance().getString("alias", "");
        Log.i("登录成功", "alias 极光推送标识 " + alias);
        // Registers only when no earlier success stored an alias; the numeric id becomes a string
        // via + "".
        if (alias.isEmpty()) {
            setAlias(bean.getId() + "");
        }

        // The SDK auth page is closed before the main screen opens; the null check covers a helper
        // that was never created.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        ToActivity.toMainActivity(this, bean.getNewuser(), bean.getCont_phone());
    }

    @Override
    public void getmobileSuccess(String json) {
        // If the JSON fails to parse or has no "Mobile", there is no number to log in with: this
        // ends as getmobileFailure does.
        String mobile = "";
        try {
            JSONObject object = new JSONObject(json);
            mobile = object.getString("Mobile");
        } catch (JSONException e) {
            e.printStackTrace();
            getmobileFailure();
            return;
        }
        // Sent as type "3" with empty password and code; the password screen sends type "2" with
        // the typed password instead.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("type", "3");
        mParams.put("phone", mobile);
        mParams.put("password", "");
        mParams.put("code", "");
        // Unlike the token log above, this prints the whole map, phone number included.
        Log.i("登录数据 = ", mParams.toString());
        mPresenter.dologin(mParams);
    }

    @Override
    public void getmobileFailure() {
        // No number to log in with: back to LoginActivity beneath.
        finish();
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

    /**
     * Connectivity changes only show a toast; the token request is not repeated.
     */
    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }
}
