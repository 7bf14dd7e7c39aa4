/*
 * Serves as the first login screen. On setup it hides the back arrow and ties the get-code button
 * to the length of the phone input. It then either opens one-key login at once or first shows a
 * consent dialog whose acceptance is stored in preferences. Taps go through onViewClicked, where
 * the agreement checkbox state isChoice gates both the verification-code route and the password
 * route. The code route validates the number and starts GetVerificationCodeActivity with the phone
 * and a message type. Network changes are reported as toasts. A pair of permission helpers gathers
 * missing runtime permissions and requests them in one batch.
 */
package com.example.xinyun.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.app.MyApplication;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.utils.CommonUtils;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.PermissionDialog;

import java.util.ArrayList;

public class LoginActivity extends BaseAct {

    /**
     * Set in setInitData and used as the Context for intents, toasts and the dialog callback,
     * where this would refer to the listener instead.
     */
    Activity mAct;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        // This screen supplies no presenter; its work is done directly in the activity.
        return null;
    }

    /**
     * Agreement checkbox state. It starts unchecked, is flipped by each tap on LLl_agreement, and
     * is required by both the code and password routes.
     */
    boolean isChoice = false;

    @Override
    protected void setInitData() {
        mAct=this;

        mLeft.setVisibility(View.GONE);

        // The watcher below sets the get-code button's look and clickability from the length of
        // the phone text.
        LEtPhone.addTextChangedListener(textWatcher);
        // Starts disabled to match an empty phone field, until the watcher sees 11 characters.
        LTvGetVerificationCode.setClickable(false);

        // One-key login opens on top at once. This screen stays beneath it and shows again when
        // the user backs out. On first start the consent dialog comes first.
        if (SPUtils.getInstance().getBoolean("isagree", false)) {
            startActivity(new Intent(this,OneKeyLoginActivity.class));
            return;
        }
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setOnCertainButtonClickListener(new PermissionDialog.OnCertainButtonClickListener() {
            @Override
            public void onCertainButtonClick() {
                SPUtils.getInstance().put("isagree", true);
                // In this path the SDK is set up only after the user accepts; when isagree is
                // already stored, this method does not call initSdk.
                MyApplication.getInstance().initSdk();
                startActivity(new Intent(mAct, OneKeyLoginActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * Last text passed to onTextChanged; it is read only by the log line in afterTextChanged.
     */
    private CharSequence temp;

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
            // Only the length is checked, not the content. With 10 characters the button keeps
            // but_l1 and stays unclickable; the 11th switches it to but_l2 and clickable; a 12th
            // switches it back. Format checking is left to toGetVerificationCode.
            if (s.length() == 11) {
                LTvGetVerificationCode.setBackgroundResource(R.drawable.but_l2);
                LTvGetVerificationCode.setClickable(true);
            } else {
                LTvGetVerificationCode.setBackgroundResource(R.drawable.but_l1);
                LTvGetVerificationCode.setClickable(false);
            }
        }
    };

    @OnClick({R.id.LLl_agreement, R.id.LTv_agreement01, R.id.LTv_agreement02, R.id.LTv_GetVerificationCode, R.id.LTv_PasswordLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LLl_agreement:
                // The checkbox image and isChoice change together, so the image always matches the
                // state the gates read.
                if (isChoice) {
                    LIv_agreement.setBackgroundResource(R.drawable.img_xz01);
                    isChoice = false;
                } else {
                    LIv_agreement.setBackgroundResource(R.drawable.img_xz02);
                    isChoice = true;
                }

                break;
            case R.id.LTv_agreement01:
                ToActivity.toWebActivity(mAct, AppConfig.Agreement_url_Yh,"《用户服务协议》");
                break;
            case R.id.LTv_agreement02:ToActivity.toWebActivity(mAct, AppConfig.Agreement_url_Ys,"《隐私保护协议》");
                break;
            case R.id.LTv_GetVerificationCode:

                toGetVerificationCode();
                break;
            case R.id.LTv_PasswordLogin:
                // Password login needs only the agreement; the phone field is not checked on this
                // route.
                if (!isChoice) {
                    ToastUtil.showShort(mAct, "请阅读并勾选同意页面协议!");
                    return;
                }
                startActivity(new Intent(mAct, PasswordLoginActivity.class));
                break;
        }
    }

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.LEt_Phone)
    EditText LEtPhone;
    @BindView(R.id.LTv_agreement01)
    TextView LTvAgreement01;
    @BindView(R.id.LTv_agreement02)
    TextView LTvAgreement02;
    @BindView(R.id.LLl_agreement)
    LinearLayout LLlAgreement;
    @BindView(R.id.LIv_agreement)
    ImageView LIv_agreement;
    @BindView(R.id.LTv_GetVerificationCode)
    TextView LTvGetVerificationCode;
    @BindView(R.id.LTv_PasswordLogin)
    TextView LTvPasswordLogin;


    /**
     * The number check runs before the agreement check. With a bad number and an unchecked
     * agreement, only the phone message shows. On success the trimmed phone is sent under "Phone"
     * with msg_type "2".
     */
    private void toGetVerificationCode() {
        // Surrounding spaces are trimmed here, though the watcher counted them toward the 11
        // characters that enabled the button.
        String phone = LEtPhone.getText().toString().trim();
        if (!CommonUtils.isMobileNO(phone)) {
            ToastUtil.showShort(mAct, "请输入正确的手机号码!");
            return;
        }
        if (!isChoice) {
            ToastUtil.showShort(mAct, "请阅读并勾选同意页面协议!");
            return;
        }
        Intent intent = new Intent(mAct, GetVerificationCodeActivity.class);
        intent.putExtra("Phone", phone);
        intent.putExtra("msg_type", "2");
        startActivity(intent);
    }



    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 " + networkType);
    }


    private String permissionInfo;
    /**
     * Request code passed to requestPermissions so the result callback can match this batch.
     */
    private final static int SDK_PERMISSION_REQUEST = 0x0140;

    /**
     * On Android 6.0 and later, collects the checked permissions that are not yet granted and asks
     * for them in a single request; on older versions it does nothing.
     */
    private void requestRuntimePermissions() {
        // 如果当前的android版本大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionList = new ArrayList<String>();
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

            if (addPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // An empty list means nothing is missing, so no system request dialog is shown.
            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true when the permission is already granted, or when the system says a rationale
     * should be shown. Only otherwise does it append the permission to the list and return false.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // 如果应用没有获得对应权限，则添加到列表中，准备批量申请
        if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }
}
