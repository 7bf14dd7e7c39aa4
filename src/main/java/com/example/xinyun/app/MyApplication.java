/*
 * Application entry point that keeps a static reference to itself and registers with JPushActivity
 * on every start. Push and analytics start only if the stored "isagree" preference is true;
 * otherwise JPush collection is switched off. clearData wipes the preferences but keeps the
 * consent flag, and startLoginActivity uses clearData before opening the login screen in a fresh
 * task.
 */
package com.example.xinyun.app;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.activity.user.LoginActivity;
import com.example.xinyun.jpush.JPushActivity;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static MyApplication instance;

    //获取MyApplication应用实例
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushActivity.register(this);

        Log.i("initJG","isagree "+ SPUtils.getInstance().getBoolean("isagree",false));

        // The flag defaults to false, so a first launch, or any launch before consent is saved,
        // only disables collection.
        if(SPUtils.getInstance().getBoolean("isagree",false) == false){
            JCollectionAuth.setAuth(instance, false);
        }else {
            initSdk();
        }

    }

    /**
     * Starts push and analytics; run at start once consent is stored, or when it is given.
     */
    public void initSdk() {
        // Collection is allowed before JPush is initialised, and UMConfigure.preInit runs before
        // UMConfigure.init.
        JCollectionAuth.setAuth(this, true);
        initJG();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "xinyun");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "xinyun", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void initJG() {
        // 设置开启调试模式
        JPushInterface.setDebugMode(true);
        // 初始化极光推送
        JPushInterface.init(this);
        Log.i("initJG"," 极光初始化 完毕");
        // The registration ID is read right after init and kept in ConstantUtils for other code to
        // use.
        ConstantUtils.APP_registrationID = JPushInterface.getRegistrationID(this);
        Log.i("initJG"," 极光初始化 完毕getRegistrationID: "+ConstantUtils.APP_registrationID);
    }

    public void clearData() {
        // The consent flag is read before the clear and written back after it, so logging out does
        // not ask for consent again.
        boolean isagree = SPUtils.getInstance().getBoolean("isagree",false);
        //先清除数据
        SPUtils.getInstance().clear();
        //存
        SPUtils.getInstance().put("isagree",isagree);
        // SPUtils.clear touches only stored preferences, so the in-memory copies in ConstantUtils
        // are reset separately.
        ConstantUtils.userId = "";
        ConstantUtils.getCont_phone = "";
    }

    public void startLoginActivity() {
        this.clearData();//清除sp数据
        //回到LoginActivity
        Intent intent = new Intent(this, LoginActivity.class);
        //新建任务并清空原有任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK lets a non-Activity context start an activity, and CLEAR_TASK removes earlier
        // screens so Back cannot return to them.
        startActivity(intent);
    }

}
