/*
 * Hosts a WebView page chosen by the "path" and "name" intent extras and links it to native
 * screens. setInitData reads the extras, then setInitWebView installs settings, the "android"
 * JavaScript bridge and a WebViewClient, before setInitView issues the first load with a "token"
 * header. The WebViewClient intercepts every navigation. URLs containing "emptys/..." markers
 * trigger broadcasts, back navigation, logout or another screen, and all other URLs are reloaded
 * with the token header. The title also picks extra toolbar actions, whose presenter results come
 * back through businessSuccess under the same action tag, and web file-chooser requests are
 * answered in onActivityResult.
 */
package com.example.xinyun.activity.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.activity.web.utils.OpenFileWebChromeClient;
import com.example.xinyun.activity.web.utils.PicHelper;
import com.example.xinyun.bean.ConsultorEnterDataBean;
import com.example.xinyun.common.ConfigInfoManager;
import com.example.xinyun.common.base.BaseAct;
import com.example.xinyun.model.web.WebViewContract;
import com.example.xinyun.model.web.WebViewPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.AndroidForJs;
import com.example.xinyun.utils.GlideEngine;
import com.example.xinyun.utils.ToastUtil;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.view.DonwloadSaveImg;
import com.example.xinyun.wight.ToEditHZJGDialog;
import com.example.xinyun.wxpi.WeChatShareUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter calls made here (business, addConsultorEnterData) report back through the
 * WebViewContract.View callbacks implemented below.
 */
public class AboutWebActivity extends BaseAct<WebViewContract.Presenter,WebViewContract.Model> implements WebViewContract.View {
    Activity mAct;
    @BindView(R.id.mLeft)
    ImageView mLeft;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRight)
    TextView mRight;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tagImageView)
    ImageView tagImageView;
    @BindView(R.id.nullTextView)
    TextView nullTextView;
    @BindView(R.id.nullNoticeSet)
    RelativeLayout nullNoticeSet;
    @BindView(R.id.mRightLl)
    LinearLayout mRightLl;
    /**
     * URL loaded on start; when it is null or empty, nullNoticeSet is shown instead of the
     * WebView.
     */
    public String path;
    /**
     * Title comes from the "name" extra. Besides labelling the toolbar, it selects per-screen
     * behaviour in setInitData, setInitView and shouldOverrideUrlLoading, so a caller's value must
     * match those string literals exactly.
     */
    public String Title;
    private BottomSheetDialog mBottomSheetDialog;
    @BindView(R.id.ImageView01)
    ImageView ImageView01;
    @BindView(R.id.Awb_Ll)
    LinearLayout AwbLl;
    /**
     * Pending single-Uri chooser callback stored by MyWebChromeClient.openFileChooser; it is
     * answered and cleared in onActivityResult for request codes 101 and 103.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback stored by onShowFileChooser; onActivityResultAboveL answers it
     * and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Created with the activity so that onActivityResult can complete its mFilePathCallback and
     * mFilePathCallbacks under OpenFileWebChromeClient.REQUEST_FILE_PICKER.
     */
    public OpenFileWebChromeClient mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_base;
    }


    @Override
    public WebViewContract.Presenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public void setInitData() {
        // mAct is set first because setInitWebView passes it to AndroidForJs and the click and
        // broadcast handlers use it.
        mAct = this;
        WeChatShareUtil.getInstance(mAct);
        path = getIntent().getStringExtra("path");
        Title = getIntent().getStringExtra("name");
        // WebView setup runs before setInitView so that the client and bridge are in place when
        // the first loadUrl starts.
        setInitWebView();
        setInitView();
        // On the "年日历" screen the back arrow is hidden and mRightLl takes its place; tapping it
        // tells in-process receivers to go back to today and then closes this screen.
        if (Title.equals("年日历")) {
            mTitle.setText("全年日历");
            mLeft.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.GONE);
            mRightLl.setVisibility(View.VISIBLE);
            mRightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LocalBroadcastManager keeps the broadcast inside this app process; receivers
                    // of this action tell messages apart by the "data" extra.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("data", "回今天");
                    LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                    finish();
                }
            });
        }
    }

    private void setInitWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // File URLs may be loaded, but their scripts cannot read other file URLs or other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // Every load bypasses the HTTP cache, so the page reflects server state each time it
        // opens.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //辅助WebView处理Javascript的对话框，网站图标，网站标题等等。
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Page script reaches AndroidForJs through the global name "android".
        mWebView.addJavascriptInterface(new AndroidForJs(mAct), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("ok", "shouldOverrideUrlLoading:" + url);
                // success1 signals that the page finished. On "我的名片" it asks the presenter for the
                // card image, which comes back as action "保存图片"; the other listed titles broadcast
                // "刷新数据" and close, and any other title just swallows the URL.
                if (url != null && url.contains("emptys/success1")) {
                    if (Title.equals("我的名片")) {
                        Map<String, Object> map = new HashMap<>();
                        mPresenter.business(ApiManager.getRequestData(map), "保存图片");
                    } else if (Title.equals("查看案源报告")) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "刷新数据");
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                    } else if (Title.equals("添加案源报告")) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "刷新数据");
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                    } else if (Title.equals("意见反馈")) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "刷新数据");
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                    } else if (Title.equals("个人信息")) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "刷新数据");
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                    }
                    return true;
                } else if (url != null && url.contains("emptys/goback")) {
                    // goback steps back in web history, or closes when there is none, but only for
                    // these two titles.
                    if (Title.equals("我的认证")) {
                        onBack();
                    } else if (Title.equals("来访者详情")) {
                        onBack();
                    }
                    return true;
                } else if (url != null && url.contains("emptys/loginout")) {//web跳过来页面 (退出登录)
                    // Any dialog held in ToActivity is dismissed before setOutLogin is called with
                    // the expiry message.
                    if (ToActivity.dialog != null) {
                        ToActivity.dialog.dismiss();
                    }
                    //退出登录.
                    ToActivity.setOutLogin(mAct, "登录已过期");
                    return true;
                }
                // The text after the first "=" in the query is broadcast as "data"; for example,
                // query "day=5" sends "5". A MalformedURLException is only printed, and the URL
                // then falls through to the later checks and the final token load.
                if (url != null && url.contains("emptys/tocalendar")) {//web跳过来页面
                    URL HttpUrl = null;
                    try {
                        HttpUrl = new URL(url);
                        String querys = HttpUrl.getQuery();
                        String[] tmpStr = querys.split("=");
                        System.out.println("-------" + tmpStr[1]);
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", tmpStr[1]);
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                        return true;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                // Query pairs are read by position, not by key. For "status=2&id=7", the first
                // value "2" becomes appo_status and the second value "7" becomes id, and the
                // remaining extras are passed empty. Unlike the other markers, this one leaves the
                // WebView screen open underneath.
                if (url != null && url.contains("emptys/toappodetail")) {//web跳过来页面
                    URL HttpUrl = null;
                    try {
                        HttpUrl = new URL(url);
                        String querys = HttpUrl.getQuery();
                        String[] tmpStr = querys.split("&");
                        System.out.println("----&---" + tmpStr[0] + " / " + tmpStr[1]);
                        String[] tmpStr1 = tmpStr[0].split("=");
                        System.out.println("----=---" + tmpStr1[0] + " / " + tmpStr1[1]);
                        String[] tmpStr2 = tmpStr[1].split("=");
                        System.out.println("----=---" + tmpStr2[0] + " / " + tmpStr2[1]);

                        Intent intent = new Intent(mAct, AddAppointmentActivity.class);
                        intent.putExtra("id", tmpStr2[1]+"");
                        intent.putExtra("appo_starttime", "");
                        intent.putExtra("starttime_id", "");
                        intent.putExtra("no", "");
                        intent.putExtra("appo_status", tmpStr1[1]);
                        startActivity(intent);
                        return true;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                // Handled the same way as tocalendar: the first query value is broadcast and the
                // activity closes.
                if (url != null && url.contains("emptys上")) {//web跳过来页面
                    URL HttpUrl = null;
                    try {
                        HttpUrl = new URL(url);
                        String querys = HttpUrl.getQuery();
                        String[] tmpStr = querys.split("=");
                        System.out.println("-------" + tmpStr[1]);
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", tmpStr[1]);
                        LocalBroadcastManager.getInstance(mAct).sendBroadcast(intent);
                        finish();
                        return true;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                // Unmatched URLs are loaded here with the token header, so in-page navigation
                // keeps sending the session token that setInitView attached to the first load.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("token", ConfigInfoManager.getInstance().getToken());
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription exists only from API 23 (M), hence the version
                // check before logging.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("err", "onReceivedError:" + error.getDescription() + " url:" + request.getUrl());
                }
            }
        });
        // mOpenFileWebChromeClient holds the web file-chooser callbacks that onActivityResult
        // answers under REQUEST_FILE_PICKER.
        mWebView.setWebChromeClient(mOpenFileWebChromeClient);
    }

    private void setInitView() {
        mTitle.setText(Title);
        String token = ConfigInfoManager.getInstance().getToken();
        Log.i("----打开链接： ", path + "  / " + token);
        // The token header goes only on this first request; later navigations get it from
        // shouldOverrideUrlLoading.
        if (!TextUtils.isEmpty(path)) {
            mWebView.setVisibility(View.VISIBLE);
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("token", token);
            mWebView.loadUrl(path, extraHeaders);
            nullNoticeSet.setVisibility(View.GONE);
        } else {
            nullNoticeSet.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow walks web history first and closes only at the first page, the
                // same rule as onBack and onKeyDown.
                if (mWebView.canGoBack()) {
                    System.out.println("可以返回");
                    mWebView.goBack();
                } else {
                    System.out.println("不可以返回");
                    finish();
                }
            }
        });
        // On "我的名片" the right button fetches the card image through the presenter, and
        // businessSuccess with action "分享" then opens the share popup.
        if (Title.equals("我的名片")) {
            mRight.setVisibility(View.VISIBLE);
            mRight.setText("分享");
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    mPresenter.business(ApiManager.getRequestData(map), "分享");
                }
            });
        }
        // On "合作机构" the right button opens the add dialog, and a successful add reloads the page
        // through addConsultorEnterDataSuccess.
        if (Title.equals("合作机构")) {
            mRight.setVisibility(View.VISIBLE);
            mRight.setText("添加");
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditDialog();
                }
            });
        }
    }

    /**
     * Each chooser entry point stores its callback in an activity field and opens the
     * camera/gallery sheet. The picked image comes back to onActivityResult with request code 101
     * or 103.
     */
    public class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            dialogpic();
        }

        public void openFileChooser(ValueCallback valueCallback, String s) {
            uploadMessage = valueCallback;
            dialogpic();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            uploadMessage = valueCallback;
            dialogpic();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = valueCallback;
            dialogpic();
            // Returning true tells the WebView that a chooser is showing and the callback will be
            // answered later.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // REQUEST_FILE_PICKER results belong to mOpenFileWebChromeClient. Both of its callback
        // kinds are answered and then both cleared, so a later pick cannot reuse a stale callback.
        if (requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) { //安卓系统文件处理
            if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                // A cancelled pick or a missing intent yields null, which is passed on so the
                // page's request completes empty.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                Log.i("网页onActivityResult= ", result + "");
                if (result != null) {
                    String path = PicHelper.getPath(mContext, result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                Uri result1 = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result1 != null) {
                    String path = PicHelper.getPath(mContext, result1);
                    Log.i("图片资源文件选择= ", path);
                    // PicHelper returns this text in place of a path; it is shown as a toast and
                    // the page receives null.
                    if (path.equals("请选择图片")) {
                        ToastUtil.showShort(mAct, path);
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                    }
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        } else {
            // Other request codes are acted on only for RESULT_OK; codes 101 and 103 are the
            // camera and gallery picks started from dialogpic.
            if (resultCode == RESULT_OK) {
                Log.i("获取回调数据 ： ", "修改成功--requestCode--" + requestCode + " resultCode " + resultCode);
                if (requestCode == 101 || requestCode == 103) {
                    // Nothing is done when neither chooser callback is pending.
                    if (null == uploadMessage && null == uploadMessageAboveL) return;
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // When both callbacks are pending, the multi-Uri one takes precedence.
                    if (uploadMessageAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, intent);
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                }
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // results stays null unless the result is OK and has an intent, and null is what the page
        // then receives.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string, when present, replaces the clip results; for example, three clip
            // items plus a data string give a one-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // The callback is answered once and then cleared so the next chooser request starts fresh.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void businessSuccess(String data, String action) {
        Log.i("----businessSuccess： ", data + "  / " + action);
        if (action.equals("分享")) {
            // The image is also loaded into ImageView01 because the share button in showSharePopup
            // reads that view's drawable to get the bitmap sent to WeChat.
            ImageView01.setBackgroundResource(R.color.color_AAAAAA);
            Glide.with(mContext).load(data).into(ImageView01);
            showSharePopup(data);
        } else if (action.equals("保存图片")) {
            request_permissions(data);
        }
    }

    @Override
    public void businessFailure(String error) {
        // Only the message about logging in on another device triggers logout; other failures are
        // ignored here.
        if (error.contains("其他设备上登录")) {
            ToActivity.setOutLogin(mAct, error);
        }
    }

    @OnClick(R.id.mLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeft:
                finish();
                break;
        }
    }

    public void showSharePopup(String imageUrl) {
        View contentView = LayoutInflater.from(mAct).inflate(R.layout.view_name_share, null);
        // Full-screen and non-focusable; a background drawable is set so that touches outside the
        // content can dismiss the popup.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // From here on, every key event delivered to AwbLl is consumed.
        AwbLl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        ImageView VmsIv01 = contentView.findViewById(R.id.VmsIv01);
        ImageView VmsIv02 = contentView.findViewById(R.id.VmsIv02);
        TextView VmsTv01 = contentView.findViewById(R.id.VmsTv01);
        Log.d("share", "nativeshare 微信分享===========");
        VmsIv01.setBackgroundResource(R.color.color_AAAAAA);
        Glide.with(mContext).load(imageUrl).into(VmsIv01);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(AwbLl, Gravity.CENTER, 0, 0);
        }
        Log.d("share", "nativeshare444 微信分享===========");
        VmsIv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("share", "nativeshare99 微信分享 " + imageUrl);
                // WXSceneSession sends the picture to a single chat. The popup closes whether or
                // not a share was sent.
                if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                    // Only a loaded still picture can be shared; before it has loaded there is none.
                    Drawable drawable = AboutWebActivity.this.ImageView01.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        WeChatShareUtil.weChatShareUtil.sharePic(bitmap, SendMessageToWX.Req.WXSceneSession); //微信好友
                    }
                } else {
                    Toast.makeText(AboutWebActivity.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
        VmsTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void addConsultorEnterDataSuccess(ConsultorEnterDataBean data) {
        // The page is reloaded so it shows the organisation just added through toEditDialog.
        mWebView.reload();
    }

    @Override
    public void addConsultorEnterDataFailure(String error) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //通过requestCode来识别是否同一个请求
        if (requestCode == 1002 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(mAct, permissions[i] + "权限被拒绝了", Toast.LENGTH_SHORT).show();
                }
            }
            Log.i("----请求多个权限 2： ", urlData);
            DonwloadSaveImg.donwloadImg(mAct, urlData);
        }
    }

    /**
     * Holds the image URL across the permission dialog, since onRequestPermissionsResult has no
     * parameter to carry it; it is written only when a request is actually made.
     */
    String urlData = "";

    /**
     * Collects only the permissions not yet granted; for example, with both storage permissions
     * already allowed the list holds just CAMERA. An empty list means the download starts at once.
     */
    private void request_permissions(String urlData) {
        List<String> pmsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(AboutWebActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            pmsList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(AboutWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pmsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(AboutWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pmsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!pmsList.isEmpty()) {
            //一次请求多个权限, 如果没有允许会出现对话框
            this.urlData = urlData;
            ActivityCompat.requestPermissions(AboutWebActivity.this, pmsList.toArray(new String[pmsList.size()]), 1002);
        } else {//权限都开启了
            Log.i("----请求多个权限 1： ", urlData);
            DonwloadSaveImg.donwloadImg(mAct, urlData);
        }
    }

    private void toEditDialog() {
        // The entered name is sent as enter_name; on success, addConsultorEnterDataSuccess reloads
        // the WebView.
        ToEditHZJGDialog dialog = new ToEditHZJGDialog(mAct);
        dialog.setOnButtonClickListener(new ToEditHZJGDialog.OnButtonClickListener() {

            @Override
            public void onSureClick(String data) {
                Log.i("编辑", "昵称对话框- -" + data);
                Map<String, Object> map = new HashMap<>();
                map.put("enter_name", data);
                mPresenter.addConsultorEnterData(ApiManager.getRequestData(map));
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void onBack() {
        // Used by the goback marker: web history first, then close at the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps through web history, or closes at the first page.
        // Other keys return false, reporting the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onNetDisconnected() {
        // Connection changes are only reported as toasts; the page is not reloaded.
        ToastUtils.showShort("网络断开连接 ");
    }

    @Override
    public void onNetConnected(NetworkType netType) {
        ToastUtils.showShort("网络连接 " + netType);
    }

    /**
     * 头像选择弹框
     */
    public void dialogpic() {
        // A new sheet is built on every chooser request, replacing the reference held in
        // mBottomSheetDialog.
        mBottomSheetDialog = new BottomSheetDialog(mAct);
        View dialogView = View.inflate(mAct, R.layout.set_head_layout, null);
        TextView tv_camera = dialogView.findViewById(R.id.tv_camera);
        TextView tv_gallery = dialogView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        // 对话框点击事件监听
        tv_camera.setOnClickListener(clickListener);
        tv_gallery.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // The sheet's container is made transparent so the layout's own background shows. A
        // failure here is only printed, and the sheet still opens.
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBottomSheetDialog.show();
    }

    /**
     * Camera and gallery picks return under request codes 101 and 103, which onActivityResult
     * routes to whichever chooser callback is pending.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_camera:
                    //拍照
                    PictureSelector.create(mAct)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .previewImage(false)// 是否可预览图片 true or false
                            .glideOverride(200, 200)// 头像的话，推荐使用这个
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(10)// 小于10kb的图片不压缩
                            .forResult(101);
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.tv_gallery:
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    //相册
                    PictureSelector.create(mAct)
                            .openGallery(PictureMimeType.ofImage())// 或者 .ofAll() 或者 .ofVideo() .ofAudio()
                            .theme(R.style.picture_white_style)// 设置相册Activity主题样式
                            .maxSelectNum(4)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .previewImage(false)// 是否可预览图片 true or false
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .glideOverride(200, 200)// 头像的话，推荐使用这个
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .isGif(true)
                            .freeStyleCropEnabled(true)
                            .minimumCompressSize(10)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(103);
                    break;
                case R.id.tv_cancel:
                    mBottomSheetDialog.dismiss();
                    break;
            }
        }
    };
}
