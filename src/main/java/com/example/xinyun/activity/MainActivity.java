/*
 * Hosts a three-tab home screen: a tap on a bottom tab row swaps which of three fragments is
 * visible in mainFrameLayout and restyles the tab bar so only the tapped tab is highlighted. Each
 * fragment is created and added to the container on its first use, and after that it is only
 * hidden or shown in a single transaction, so it keeps its state between switches. During setup
 * the first tab is shown, a non-cancelable set-password dialog opens when the launching intent
 * marks a new user, missing runtime permissions are requested, and on Android 5.0+ the content
 * extends under a transparent status bar. A second back press within two seconds closes the
 * activity.
 */
package com.example.xinyun.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.xinyun.R;
import com.example.xinyun.activity.my.ChangePasswordActivity;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.fragemnt.CaseFragemnt;
import com.example.xinyun.fragemnt.MyFragemnt;
import com.example.xinyun.fragemnt.SubscribeFragemnt;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.SetPasswordDialog;

import java.util.ArrayList;

public class MainActivity extends BaseAct {
    /**
     * 预约
     */
    @BindView(R.id.xyIvYy)
    ImageView xyIvYy;
    @BindView(R.id.xyTvYy)
    TextView xyTvYy;
    @BindView(R.id.xyLlYy)
    LinearLayout xyLlYy;
    /**
     * 个案
     */
    @BindView(R.id.xyIvGa)
    ImageView xyIvGa;
    @BindView(R.id.xyTvGa)
    TextView xyTvGa;
    @BindView(R.id.xyLlGa)
    LinearLayout xyLlGa;
    /**
     * 我的
     */
    @BindView(R.id.xyIvWd)
    ImageView xyIvWd;
    @BindView(R.id.xyTvWd)
    TextView xyTvWd;
    @BindView(R.id.xyLlWd)
    LinearLayout xyLlWd;

    /**
     *  fragemnt
     */

    @BindView(R.id.mainFrameLayout)
    FrameLayout mainFrameLayout;
    /**
     * Each tab fragment stays null until its tab is first shown and is reused after that.
     * hideFragment relies on these null checks to skip tabs that were never opened.
     */
    private MyFragemnt mMyFragemnt;
    private SubscribeFragemnt mSubscribeFragemnt;
    private CaseFragemnt mCaseFragemnt;
    /**
     * Request code passed to requestPermissions so that the permission result can be matched to
     * this batch.
     */
    private static final int SDK_PERMISSION_REQUEST = 0x0140;
    /**
     * Note text that requestRuntimePermissions appends to when storage access is already granted
     * or a rationale is due.
     */
    private String permissionInfo;



    /**
     * Shows the subscribe tab. The first call creates the fragment and adds it to mainFrameLayout,
     * and later calls reuse it. Every created fragment is then hidden and this one shown in the
     * same commit.
     */
    private void initFragment1() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mSubscribeFragemnt == null) {
            mSubscribeFragemnt = new SubscribeFragemnt();
            ft.add(R.id.mainFrameLayout, mSubscribeFragemnt);
        }

        // Hiding runs after the add in the same transaction, so on first use the new fragment is
        // hidden and shown again at once, which leaves it as the only visible fragment.
        hideFragment(ft);
        ft.show(mSubscribeFragemnt);
        ft.commit();
    }
    /**
     * Same pattern as initFragment1, applied to the case tab's fragment.
     */
    private void initFragment2() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCaseFragemnt == null) {
            mCaseFragemnt = new CaseFragemnt();
            ft.add(R.id.mainFrameLayout, mCaseFragemnt);
        }
        hideFragment(ft);
        ft.show(mCaseFragemnt);
        ft.commit();
    }
    /**
     * Same pattern as initFragment1, applied to the my tab's fragment.
     */
    private void initFragment3() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mMyFragemnt == null) {
            mMyFragemnt = new MyFragemnt();
            ft.add(R.id.mainFrameLayout, mMyFragemnt);
        }
        hideFragment(ft);
        ft.show(mMyFragemnt);
        ft.commit();
    }


    /**
     * Hides every tab fragment created so far, so the caller only has to show the one it wants
     * within the same transaction.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (mSubscribeFragemnt != null) {
            ft.hide(mSubscribeFragemnt);
        }
        if (mCaseFragemnt != null) {
            ft.hide(mCaseFragemnt);
        }
        if (mMyFragemnt != null) {
            ft.hide(mMyFragemnt);
        }
    }


    @OnClick({R.id.xyLlYy, R.id.xyLlGa, R.id.xyLlWd,})
    public void onViewClicked(View view) {
        // Each branch switches the fragment first, then sets all three tabs to gray through
        // setTextColor, and only then highlights the tapped tab. If setTextColor ran after the
        // highlight, it would undo it.
        switch (view.getId()) {
            case R.id.xyLlYy:
                //预约
                initFragment1();setTextColor();
                xyTvYy.setTextColor(getResources().getColor(R.color.color_38CCEB));
                xyIvYy.setBackground(mContext.getResources().getDrawable(R.drawable.xy_yy2));

                Log.i("----点击切换","预约");
                break;
            case R.id.xyLlGa:
                //个案
                initFragment2();setTextColor();
                xyTvGa.setTextColor(getResources().getColor(R.color.color_38CCEB));
                xyIvGa.setBackground(mContext.getResources().getDrawable(R.drawable.xy_ga2));

                Log.i("----点击切换","个案");
                break;
            case R.id.xyLlWd:
                //我的
                initFragment3();setTextColor();
                xyTvWd.setTextColor(getResources().getColor(R.color.color_38CCEB));
                xyIvWd.setBackground(mContext.getResources().getDrawable(R.drawable.xy_wd2));

                Log.i("----点击切换","我的");
                break;
        }
    }

    /*
   重置tab字体颜色和图标为未选中状态
     */
    private void setTextColor() {
        xyTvYy.setTextColor(getResources().getColor( R.color.color_999999));
        xyTvGa.setTextColor(getResources().getColor( R.color.color_999999));
        xyTvWd.setTextColor(getResources().getColor( R.color.color_999999));

        xyIvYy.setBackground(mContext.getResources().getDrawable(R.drawable.xy_yy1));
        xyIvGa.setBackground(mContext.getResources().getDrawable(R.drawable.xy_ga1));
        xyIvWd.setBackground(mContext.getResources().getDrawable(R.drawable.xy_wd1));
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onNetConnected(NetworkType networkType) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setInitData() {
        // A new user is flagged by the extra newuser being 1. A missing extra defaults to 0, so in
        // that case only the first tab is shown and no password dialog appears.
        if(getIntent().getIntExtra("newuser",0)==1){
            initFragment1();
            setPassword();
        }else {
            initFragment1();
        }
        //    申请权限
        requestRuntimePermissions();

        //5.0及以上：内容延伸到状态栏下，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw under the status
            // bar while keeping the insets steady when system bars change. The transparent status
            // bar color then lets that content show through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * 设置密码
     */
    public void setPassword() {
        // The dialog is made non-cancelable, so the user can only leave it through its confirm
        // button. That button opens ChangePasswordActivity with msg_type set to "5".
        final SetPasswordDialog dialog = new SetPasswordDialog(this);
        dialog.setCancelable(false);
        dialog.setOnButtonClickListener(new SetPasswordDialog.OnButtonClickListener() {
            @Override
            public void onDetermineClick() {
                Intent set = new Intent(MainActivity.this, ChangePasswordActivity.class);
                set.putExtra("msg_type", "5");
                startActivity(set);
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a press at time T shows the toast and stores T. A press at T+1500 ms falls
            // within 2000 ms and finishes the activity, while a press at T+2500 ms shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling in
            // super.onKeyDown is skipped for both presses.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 检查并申请运行时权限
     */

    private void requestRuntimePermissions(){

        // Runtime permission checks exist only from API 23. Below that level nothing is checked or
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            ArrayList<String> permissionList = new ArrayList<>();
            // Each of the four permissions is added only if it is not yet granted, so the system
            // dialog asks only for what is missing.
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // addPermission returns true when storage access is granted or a rationale should be
            // shown, and in that case a note is appended to permissionInfo.
            if (addPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // A request is made only when at least one permission is missing, as a single batched
            // call tagged with SDK_PERMISSION_REQUEST.
            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }



    /**
     * 添加权限请求
     *
     * @return 已授权或需要说明理由时为true，加入申请列表时为false
     */

    @TargetApi(value = Build.VERSION_CODES.M)

    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // shouldShowRequestPermissionRationale is true after the user has denied the permission
        // before. In that case the permission is kept off the list rather than requested again.
        if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission))

                return true;

            else {

                permissionsList.add(permission);

                return false;

            }

        } else {
            return true;
        }
    }

}
