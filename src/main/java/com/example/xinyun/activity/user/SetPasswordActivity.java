/*
 * Lets the user type a new password twice and submit it, either as a reset for a phone number or
 * as a set/change request, chosen by the msg_type intent extra. Two text watchers record whether
 * each field holds more than seven characters, and isBatClickable enables the confirm button only
 * when both do. Tapping it runs changePassword, which validates the pair and passes a request map
 * to the presenter; changePasswordSuccess then closes the screen. The eye icons toggle masking of
 * their own field through the isSee flags.
 */
package com.example.xinyun.activity.user;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.bean.DoLoginBean;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.login.PhoneLoginContract;
import com.example.xinyun.model.login.PhoneLoginPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.RegularUtil;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;

import java.util.HashMap;

public class SetPasswordActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements PhoneLoginContract.View {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.PsEt_Password01)
    EditText PsEtPassword01;
    @BindView(R.id.PsIv_See01)
    ImageView PsIvSee01;
    @BindView(R.id.PsEt_Password02)
    EditText PsEtPassword02;
    @BindView(R.id.PsIv_See02)
    ImageView PsIvSee02;
    @BindView(R.id.PsTv_Determine)
    TextView PsTvDetermine;
    /**
     * True means the first field (isSee02: the second) is currently masked, so the next tap on its
     * eye shows plain text.
     */
    boolean isSee = false;
    boolean isSee02 = false;


    /**
     * Written only by the watchers: true while that field's raw text is longer than seven
     * characters.
     */
    boolean isPsw01 = false;
    boolean isPsw02 = false;
    /**
     * Read from the intent in setInitData; the value "3" sends changePassword down the reset path.
     */
    String msg_type="";
    /**
     * Phone number from the intent, sent only on the reset path.
     */
    String mPhone="";
    /**
     * Activity reference used as the context for ToastUtil messages.
     */
    Activity mAct;

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    protected void setInitData() {
        mAct=this;
        msg_type= getIntent().getStringExtra("msg_type");
        mPhone= getIntent().getStringExtra("mPhone");
        PsEtPassword01.addTextChangedListener(textWatcherPassword01);
        PsEtPassword02.addTextChangedListener(textWatcherPassword02);
        // The button starts unclickable and becomes clickable only after both watchers report
        // enough characters.
        PsTvDetermine.setClickable(false);

        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("设置密码");
    }

    /**
     * These contract callbacks are left empty; of the presenter results this screen receives, only
     * changePasswordSuccess does anything.
     */
    @Override
    public void getmobileSuccess(String mobile) {

    }

    @Override
    public void getmobileFailure() {

    }

    @Override
    public void sendSmsSuccess(String msg) {

    }

    @Override
    public void sendSmsFailure(String msg) {

    }

    @Override
    public void dologinSuccess(DoLoginBean doLoginBean) {

    }

    @Override
    public void dologinFailure(String msg) {

    }

    @Override
    public void changePasswordSuccess() {
        finish();

    }

    @Override
    public void changePasswordFailure() {

    }

//==========输入监听

    private CharSequence temp;
    TextWatcher textWatcherPassword01 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("输入监听afterTextChanged", s.length() + " = " + (temp == null ? 0 : temp.length()));
            // The check uses the untrimmed length, so 8 characters or more pass: "abc12345" (8)
            // sets the flag, "abc1234" (7) clears it. Both branches recompute the button state
            // from the two flags.
            if (s.length() > 7) {
                isPsw01 = true;
                isBatClickable(isPsw01, isPsw02);

            } else {
                isPsw01 = false;
                isBatClickable(isPsw01, isPsw02);
            }
        }
    };
    /**
     * Mirror of the first watcher for the confirm field, driving isPsw02 instead.
     */
    TextWatcher textWatcherPassword02 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("输入监听afterTextChanged", s.length() + " = " + (temp == null ? 0 : temp.length()));
            if (s.length() > 7) {
                isPsw02 = true;
                isBatClickable(isPsw01, isPsw02);

            } else {
                isPsw02 = false;
                isBatClickable(isPsw01, isPsw02);
            }
        }
    };


    /**
     * The parameters shadow the fields of the same names; callers pass the fields. Background and
     * clickability change together, so the button's look tracks whether it accepts taps.
     */
    private void isBatClickable(boolean isPsw01, boolean isPsw02) {
        Log.i("输入监听都满足isPsw01 ", isPsw01 + " = isPsw02 " + isPsw02);
        if (isPsw01 && isPsw02 ) {
            PsTvDetermine.setBackgroundResource(R.drawable.but_l2);
            PsTvDetermine.setClickable(true);
        } else {
            PsTvDetermine.setBackgroundResource(R.drawable.but_l1);
            PsTvDetermine.setClickable(false);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns: empty first field,
     * empty second field, mismatch, then RegularUtil.isLetterDigit on the first. Values are
     * trimmed here, so "abcd123 " passes the eight-character watcher but reaches these checks as
     * "abcd123".
     */
    private void changePassword(){
        String password01 =  PsEtPassword01.getText().toString().trim();
        String password02 =  PsEtPassword02.getText().toString().trim();
        if (password01.isEmpty()){
            ToastUtil.showShort(mAct, "请输入密码!");
            return;
        }else if (password02.isEmpty()){
            ToastUtil.showShort(mAct, "请再次输入密码!");
            return;
        }else if (!password01.equals(password02)){
            ToastUtil.showShort(mAct, "两次输入的密码不同");
            return;
        }else if (!RegularUtil.isLetterDigit(password01)){
            ToastUtil.showShort(mAct, "密码必须是8-16位的英文字母、数字、字符组合（不能是纯数字）!");
            return;
        }
        // The reset path sends the password with the phone number; any other msg_type sends both
        // copies, which are equal by this point, under "password" and "passwords".
        if (msg_type.equals("3")){
            HashMap<String,Object> map = new HashMap<>();
            map.put("password",password01);
            map.put("phone",mPhone);
            // Only the map's keys are logged, not the password values.
            Log.i("修改数据 修改密码（登录前的修改密码）= ", map.keySet()+"   =msg_type  "+msg_type);
            mPresenter.forgetPassword(ApiManager.getRequestData(map));
        }else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("password",password01);
            map.put("passwords",password02);
            Log.i("修改数据 设置/修改 密码= ", map.keySet()+"   =msg_type  "+msg_type);
            mPresenter.changePassword(ApiManager.getRequestData(map));
        }


    }
    /**
     * Dispatches on view id among the four clickable ids bound to this handler.
     */
    @OnClick({R.id.PsIv_See01, R.id.PsIv_See02, R.id.PsTv_Determine, R.id.mLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PsIv_See01:
                if (isSee) {//---   Hide(隐藏)->Show(明文)
                    PsEtPassword01.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    PsIvSee01.setBackgroundResource(R.drawable.img_ck);
                    isSee = false;
                } else {//---  Show(明文)-> Hide(隐藏)
                    PsEtPassword01.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    PsIvSee01.setBackgroundResource(R.drawable.img_yc);
                    isSee = true;
                }
                break;
            case R.id.PsIv_See02:
                if (isSee02) {//---   Hide(隐藏)->Show(明文)
                    PsEtPassword02.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    PsIvSee02.setBackgroundResource(R.drawable.img_ck);
                    isSee02 = false;
                } else {//---    Show(明文)-> Hide(隐藏)
                    PsEtPassword02.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    PsIvSee02.setBackgroundResource(R.drawable.img_yc);
                    isSee02 = true;
                }
                break;
            case R.id.PsTv_Determine:
                changePassword();
                break;
            case R.id.mLeft:
                finish();
                break;
        }
    }

    /**
     * Network status callbacks only show a toast; the screen's state is left unchanged.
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
