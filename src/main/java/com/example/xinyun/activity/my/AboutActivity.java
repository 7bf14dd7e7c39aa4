/*
 * Runs the About screen: it shows the installed version name, asks the presenter for version data
 * with type 2, and labels the check-update row from the reply. mBean links the version callback to
 * the click handler. It stays null until versionSuccess runs. Clicking the check row reads the
 * label back: an up-to-date label gives a toast, and any other label goes to updateUi. updateUi
 * can open an update popup whose confirm callback starts a download. The other rows open the user
 * agreement and privacy pages, and the back icon finishes the activity.
 */
package com.example.xinyun.activity.my;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.bean.VersionBean;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.my.CancellationContract;
import com.example.xinyun.model.my.CancellationPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.DownloadUtils;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.ToolUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.AppUpdateFunction;
import com.example.xinyun.wight.MyPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseAct<CancellationContract.Presenter, CancellationContract.Model> implements CancellationContract.View {

    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.AaTvBbh)
    TextView AaTvBbh;
    @BindView(R.id.AaLlYhfwxy)
    LinearLayout AaLlYhfwxy;
    @BindView(R.id.AaLlYsbhxy)
    LinearLayout AaLlYsbhxy;
    @BindView(R.id.AaLlJcxbb)
    LinearLayout AaLlJcxbb;
    @BindView(R.id.AaLlYh)
    LinearLayout AaLlYh;
    @BindView(R.id.AaTvjcxbb)
    TextView AaTvjcxbb;

    /**
     * Set in setInitData and used as the context for toasts, web pages, the popup and the
     * download.
     */
    Activity mAct;
    /**
     * Null until versionSuccess stores the reply. updateUi returns early while it is still null.
     */
    VersionBean mBean;
    /**
     * Installed version name, filled in setInitData before the version request is sent, so
     * versionSuccess can compare against it.
     */
    String localName;
    @Override
    protected CancellationContract.Presenter createPresenter() {
        return new CancellationPresenter();
    }

    @Override
    protected void setInitData() {
        mAct=this;
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("关于APP");
        localName = ToolUtil.getLocalVersionName(mAct);//获取当前app版本号
        AaTvBbh.setText("版本v" + localName);
        // Raw map whose only entry is type=2. CancellationActivity sends the same request.
        Map map=new HashMap();
        map.put("type",2);
        mPresenter.version(ApiManager.getRequestData(map));
    }

    @Override
    public void versionSuccess(VersionBean mBean) {
        this.mBean=mBean;
        // Version strings of two characters or fewer leave the label untouched: "10" is skipped,
        // while "1.0" (length 3) is compared.
        if(this.mBean.getVersionno().length()>2){
            // The dotless strings only feed the log line. The actual comparison passes the dotted
            // localName to isNewerThan.
            String localVer = localName.replace(".", "");
            String ver = this.mBean.getVersionno().replace(".", "");
            Log.i("该app版本号  本机版本", localVer + " - " + "服务器版本 " + ver);
            if (this.mBean.isNewerThan(localName)) {
                AaTvjcxbb.setText("有新版本");
            }else{
                AaTvjcxbb.setText("当前为最新版本");
            }
        }
    }

    @OnClick({R.id.mLeft, R.id.AaLlYhfwxy, R.id.AaLlYsbhxy, R.id.AaLlJcxbb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
            case R.id.AaLlYhfwxy:
                ToActivity.toWebActivity(mAct,AppConfig.Agreement_url_Yh,"《用户服务协议》");
                break;
            case R.id.AaLlYsbhxy:
                ToActivity.toWebActivity(mAct,AppConfig.Agreement_url_Ys,"《隐私保护协议》");
                break;
            case R.id.AaLlJcxbb:
                // The branch is chosen from the label text. If versionSuccess never ran, the label
                // keeps its layout text and the click falls to updateUi, which does nothing while
                // mBean is null.
                if (AaTvjcxbb.getText().toString().trim().equals("当前为最新版本")) {
                    ToastUtil.showShort(mAct, "当前为最新版本");
                } else {
                    updateUi(mBean);
                }
                break;
        }
    }
    /**
     * Repeats the length and isNewerThan checks on the stored bean, so the popup opens only for a
     * newer server version. In every other case the click has no effect.
     */
    private void updateUi(VersionBean bean) {
        // 版本信息尚未获取成功时不做处理
        if (bean == null) {
            return;
        }
        if(bean.getVersionno().length()>2){
            String localVer = localName.replace(".", "");
            String ver = bean.getVersionno().replace(".", "");
            Log.i("该app版本号  本机版本", localVer + " - " + "服务器版本 " + ver);
            if (bean.isNewerThan(localName)) {
                // AaLlYh is passed as the view the popup attaches to, and appUpdateFunction
                // receives the confirm action.
                MyPopupWindow.showAppUpdate02(mAct, AaLlYh, "1", appUpdateFunction, bean);
            }
        }
    }
    /**
     * Popup callback: the download starts only when the URL contains ".apk" anywhere, so
     * "…/app.apk?v=2" passes and "…/app.zip" shows the invalid-package toast.
     */
    private AppUpdateFunction appUpdateFunction = new AppUpdateFunction() {
        @Override
        public void confirmFunction(VersionBean bean) {
            if (bean.getDown_url().contains(".apk")) {
                new DownloadUtils(mAct,bean.getDown_url(), getString(R.string.app_name), false);
            } else {
                ToastUtils.showShort("不是有效的安装包");
            }
        }
    };
    @Override
    public void delSuccess() {

    }

    /**
     * Only code 1005 is handled: it goes to setOutLogin with the server message. Other codes are
     * ignored.
     */
    @Override
    public void delFailure(int code, String mag) {
        //1005 需要重新登录
        if (code == 1005) {
            ToActivity.setOutLogin(mAct,mag);
        }
    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        ToastUtils.showShort("网络连接 "+networkType);
    }

    @Override
    public void versionFailure(String mag) {

    }

    /**
     * Layout whose ids the generated binding class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
