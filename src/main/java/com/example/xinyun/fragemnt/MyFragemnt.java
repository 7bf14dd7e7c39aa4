/*
 * Shows the signed-in user's profile and lets the user change the nickname and avatar. setInitData
 * and every return to visibility call info(), and infoSuccess copies the result into static
 * ConstantUtils fields before filling the views from them. Clicks open web pages keyed by
 * ConstantUtils.userId, other activities, a nickname dialog, or a bottom sheet that starts a
 * camera or gallery pick. A picked image comes back through onActivityResult, is compressed with
 * Luban, shown at once and uploaded by updateUserHead, and photoFailure reloads the cached photo
 * URL. A local broadcast receiver, registered in onActivityCreated and removed in onDestroyView,
 * reloads the profile on request.
 */
package com.example.xinyun.fragemnt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinyun.R;
import com.example.xinyun.activity.ToActivity;
import com.example.xinyun.activity.my.SetUpActivity;
import com.example.xinyun.activity.my.SystemMessageActivity;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.bean.GetInfoDataBean;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.base.BaseFmt;
import com.example.xinyun.model.my.MyContract;
import com.example.xinyun.model.my.MyPresenter;
import com.example.xinyun.network.ApiManager;
import com.example.xinyun.utils.FileUtil;
import com.example.xinyun.utils.GlideEngine;
import com.example.xinyun.utils.nets.NetworkType;
import com.example.xinyun.wight.ToEditDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * mPresenter is not declared here, so it is inherited from BaseFmt, and createPresenter supplies
 * the MyPresenter it uses for the info, nickname and photo requests.
 */
public class MyFragemnt extends BaseFmt<MyContract.Presenter, MyContract.Model> implements MyContract.View {

    /**
     * These fields are assigned by MyFragemnt_ViewBinding and set back to null by its unbind, so
     * they hold views only while the view tree is bound.
     */
    @BindView(R.id.MyIv_HeadPortrait)
    ImageView MyIvHeadPortrait;
    @BindView(R.id.MyTv_Nickname)
    TextView MyTvNickname;
    @BindView(R.id.MyTv_Authentication)
    TextView MyTvAuthentication;
    @BindView(R.id.MyTv_Edit)
    TextView MyTvEdit;
    @BindView(R.id.MyTv_Quantity)
    TextView MyTvQuantity;
    @BindView(R.id.MyFl_News)
    FrameLayout MyFlNews;
    @BindView(R.id.MyTv_time01)
    TextView MyTvTime01;
    @BindView(R.id.MyTv_time02)
    TextView MyTvTime02;
    @BindView(R.id.MyLl_CooperativeInstitutions)
    LinearLayout MyLlCooperativeInstitutions;
    @BindView(R.id.MyLl_MyCertification)
    LinearLayout MyLlMyCertification;
    @BindView(R.id.MyLl_MyBusinessCard)
    LinearLayout MyLlMyBusinessCard;
    @BindView(R.id.MyLl_Feedback)
    LinearLayout MyLlFeedback;
    @BindView(R.id.MyLl_SetUp)
    LinearLayout MyLlSetUp;

    /**
     * Captured once in setInitData and later passed to the logout call in infoFailure.
     */
    Activity mAct;
    /**
     * The request codes are passed to PictureSelector.forResult and matched in onActivityResult,
     * which handles both the same way.
     */
    public static final int REQUEST_CODE_SINGLE_GALLERY = 103;
    public static final int REQUEST_CODE_SINGLE_CAMERA = 101;

    @Override
    protected MyContract.Presenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragemnt_my;
    }

    @Override
    public void onNetConnected(NetworkType networkType) {

    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    protected void setInitData(View view) {
        // mAct must be set before info(), since a failed info request may log out through mAct.
        mAct = getActivity();
        info();
    }
    /**
     * A new dialog replaces this one each time dialogpic runs, and clickListener dismisses
     * whichever is current.
     */
    private BottomSheetDialog mBottomSheetDialog;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the visible branch reloads, so the profile is refetched each time this fragment is
        // shown again after being hidden.
        if (hidden) {
            Log.i("切换界面", "我的界面 不可见状态了- -" + hidden);

        } else {
            Log.i("切换界面", "我的界面 可见状态了- -" + hidden);
            info();
        }
    }
    /**
     * The request is built from an empty parameter map; infoSuccess and infoFailure are the View
     * methods that handle profile results.
     */
    private void info() {
        mPresenter.info(ApiManager.getRequestData(new HashMap<>()));
    }

    /**
     * Handles all eight clickable views, and any other id falls through the switch and does
     * nothing. Each web target is an AppConfig base string followed directly by the user id and
     * "&fromtype=1", so with a user id of 42 the appended part is "42&fromtype=1".
     */
    @OnClick({R.id.MyLl_CooperativeInstitutions, R.id.MyTv_Edit, R.id.MyLl_MyCertification, R.id.MyLl_MyBusinessCard, R.id.MyLl_Feedback, R.id.MyLl_SetUp, R.id.MyFl_News, R.id.MyIv_HeadPortrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.MyIv_HeadPortrait: //修改头像
                dialogpic();
                break;
            case R.id.MyFl_News: //消息
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.MyTv_Edit: //修改昵称
                // The nickname currently shown, trimmed, becomes the dialog's starting text.
                toEditDialog(MyTvNickname.getText().toString().trim());
                break;
            case R.id.MyLl_CooperativeInstitutions: //合作机构
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_organlist + ConstantUtils.userId + "&fromtype=1", "合作机构");
                break;
            case R.id.MyLl_MyCertification: //我的认证
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_consult_authentication + ConstantUtils.userId + "&fromtype=1", "我的认证");
                break;
            case R.id.MyLl_MyBusinessCard: //我的名片
                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_VisitInfo + ConstantUtils.userId + "&fromtype=1", "我的名片");
                break;
            case R.id.MyLl_Feedback://意见反馈

                ToActivity.toWebActivity(getActivity(), AppConfig.Agreement_url_feedback + ConstantUtils.userId + "&fromtype=1", "意见反馈");
                break;
            case R.id.MyLl_SetUp://设置
                startActivity(new Intent(getContext(), SetUpActivity.class));
                break;
        }
    }

    /**
     * The label is not changed here but only in nicknameSuccess. The dialog is dismissed as soon
     * as the request is sent, whatever its outcome.
     */
    private void toEditDialog(String name) {
        ToEditDialog dialog = new ToEditDialog(getActivity(), name);
        dialog.setOnButtonClickListener(new ToEditDialog.OnButtonClickListener() {

            @Override
            public void onSureClick(String nickname) {
                Log.i("编辑", "昵称对话框- -" + nickname);
                // The server field name is cont_name, and the raw nickname is also passed along so
                // that nicknameSuccess can receive it.
                HashMap map = new HashMap<>();
                map.put("cont_name", nickname);
                mPresenter.nickname(ApiManager.getRequestData(map), nickname);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {

                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds a fresh bottom sheet from set_head_layout on every avatar tap, with all three options
     * sharing clickListener.
     */
    private void dialogpic() {
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.set_head_layout, null);
        TextView camera = view.findViewById(R.id.tv_camera);
        TextView gallery = view.findViewById(R.id.tv_gallery);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        camera.setOnClickListener(clickListener);
        gallery.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // The sheet's container exists only after setContentView, so this must come after it. A
        // failure is only logged, and the sheet still shows.
        try {
            // make the sheet container background transparent
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBottomSheetDialog.show();
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_camera:

                    // Asks for a square, compressed crop. The sheet is dismissed only after the
                    // camera is launched.
                    PictureSelector.create(MyFragemnt.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .previewImage(false)// 是否可预览图片
                            .glideOverride(200,200)// 长宽
                            .withAspectRatio(1, 1)// 裁剪比例
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .minimumCompressSize(10).forResult(REQUEST_CODE_SINGLE_CAMERA);

                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    break;

                case R.id.tv_gallery:
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }

                    // Uses single selection with a 1:1 crop, and the sheet is dismissed before the
                    // gallery opens.
                    PictureSelector.create(MyFragemnt.this)
                            .openGallery(PictureMimeType.ofImage())// 图片
                            .theme(R.style.picture_white_style)
                            .maxSelectNum(4)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .previewImage(false)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .glideOverride(200,200)
                            .withAspectRatio(1, 1)// 裁剪比例
                            .isGif(true)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .minimumCompressSize(10)// 小于 kb的图片不压缩
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .forResult(REQUEST_CODE_SINGLE_GALLERY);
                    break;

                case R.id.tv_cancel:
                    mBottomSheetDialog.dismiss();
                    break;
            }
        }
    };


    //头像
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("获取回调数据 ： ", "修改成功--requestCode--" + requestCode + " resultCode " + resultCode);

        // Any result other than RESULT_OK, such as the user backing out, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SINGLE_GALLERY:
                case REQUEST_CODE_SINGLE_CAMERA:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used.
                    if (selectList != null && selectList.size() > 0) {
                        String headPicPath;
                        //例如 LocalMedia 里面返回三种path
                        //1.media.getPath(); 为原图path
                        //2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        //3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        if (selectList.get(0).isCut()) {
                            //裁剪路径
                            headPicPath = selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed()) {
                            //压缩路径
                            headPicPath = selectList.get(0).getCompressPath();

                        } else
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //原图
                            headPicPath = selectList.get(0).getAndroidQToPath();
                        } else
                        //原图
                            headPicPath = selectList.get(0).getPath();
                        Log.i("获取回调数据 ： ", "成功----" + headPicPath);
                        // Luban writes into FileUtil.getAppPath() and leaves files under 100 KB
                        // uncompressed.
                        Luban.with(getActivity())
                                .load(headPicPath)
                                .ignoreBy(100)
                                .setTargetDir(FileUtil.getAppPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and for paths ending in
                                        // ".gif" in any case, so both "a.gif" and "A.GIF" are
                                        // excluded from compression.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }
                                    @Override
                                    public void onSuccess(File file) {

                                        // 压缩成功后调用，返回压缩后的图片文件

                                        Glide.with(getActivity())
                                                .load(file.getPath())
                                                .error(R.drawable.default_portait_img)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .into(MyIvHeadPortrait);
                                        updateUserHead(file.getPath());
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();
                    }
                    break;
            }
        }
    }
    /**
     * Caches the profile in static ConstantUtils fields that other code can read. Numeric values
     * are turned into text by appending "", so a count of 0 becomes "0" and a null photo becomes
     * the text "null".
     */
    @Override
    public void infoSuccess(GetInfoDataBean bean) {
        ConstantUtils.getCont_phone = bean.getCont_phone();
        ConstantUtils.getCont_total_time = bean.getCont_total_time() + "";
        ConstantUtils.getCont_total_grow = bean.getCont_total_grow() + "";
        ConstantUtils.getNews_num = bean.getNews_num() + "";
        ConstantUtils.getCont_name = bean.getCont_name();
        ConstantUtils.getCont_photo = bean.getCont_photo() + "";

        Log.i("获取个人信息 infoSuccess= ", bean.getCont_name());
        MyTvTime01.setText(ConstantUtils.getCont_total_time);
        MyTvTime02.setText(ConstantUtils.getCont_total_grow);

        // The badge is hidden only when the count text is exactly "0". A count of 5, for example,
        // shows "5".
        if (ConstantUtils.getNews_num.equals("0")) {
            MyTvQuantity.setVisibility(View.GONE);
        } else {
            MyTvQuantity.setVisibility(View.VISIBLE);
            MyTvQuantity.setText(ConstantUtils.getNews_num);
        }
        MyTvNickname.setText(ConstantUtils.getCont_name);


        // A status of 3 counts as approved for each of the two certifications. Both approved shows
        // "name1 | name2", one approved shows that name, and neither shows a fixed placeholder.
        if (bean.getCont_certappr() == 3 && bean.getCont_neappr() == 3) {//都认证
            MyTvAuthentication.setText(bean.getCont_certappr_name() + " | " + bean.getCont_neappr_name());
        } else if (bean.getCont_certappr() == 3 || bean.getCont_neappr() == 3) {

            if (bean.getCont_certappr() == 3) {//contCertAppr
                MyTvAuthentication.setText(bean.getCont_certappr_name());
            } else if (bean.getCont_neappr() == 3) {//contNeAppr
                MyTvAuthentication.setText(bean.getCont_neappr_name());
            }
        } else {
            MyTvAuthentication.setText("暂无认证");

        }

        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // response arrives.
        Glide.with(Objects.requireNonNull(getActivity()))
                .load(ConstantUtils.getCont_photo)
                .error(R.drawable.default_portait_img)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(MyIvHeadPortrait);

        Log.i("获取个人信息 infoSuccess= ", ConstantUtils.getCont_name + " -- ");

    }

    @Override
    public void infoFailure(int code, String msg) {
        // Only code 1005 is acted on: any shared ToActivity.dialog is closed and the user is
        // logged out with the server's message. Other codes are ignored.
        if (code == 1005) {
            if (ToActivity.dialog != null) {
                ToActivity.dialog.dismiss();
            }
            ToActivity.setOutLogin(mAct, msg); //退出登录
        }
    }

    @Override
    public void photoSuccess() {

    }

    @Override
    public void photoFailure(String msg) {
        // Reloads the last cached photo URL so the avatar no longer shows the image whose upload
        // failed.
        Glide.with(Objects.requireNonNull(getActivity()))
                .load(ConstantUtils.getCont_photo)
                .error(R.drawable.default_portait_img)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(MyIvHeadPortrait);
    }

    @Override
    public void nicknameSuccess(String cont_name) {
        // Keeps the cache and the label in step with the name the server accepted.
        ConstantUtils.getCont_name = cont_name;
        MyTvNickname.setText(ConstantUtils.getCont_name);
    }

    @Override
    public void nicknameFailure(String msg) {

    }


    /**
     * An empty path sends a null part. The part is always named "file" and typed image/jpeg,
     * whatever the actual format.
     */
    private void updateUserHead(String imgPath) {
        // With an OkHttp file body the file is read when the request is written, so the compressed
        // file must still exist at upload time.
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(imgPath)) {
            final File imgFile = new File(imgPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
            body = MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);
        }

        Log.e("图片上传updateUserHead", imgPath + " - " + ConstantUtils.userId);
        mPresenter.photo(ConstantUtils.userId, body);

    }

    /**
     * Kept in a field so that onDestroyView unregisters the same instance it registered.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //创建本地广播管理
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //注册广播并添加过滤器
        IntentFilter intentFilter = new IntentFilter();
        //过滤器添加action属性，用来区分不同的广播
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Listens only on the local broadcast manager, so only broadcasts sent inside this app
        // with this action reach it.
        localBroadcastManager.registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //使用getExtra取出键值对中的数据
                String extra = intent.getStringExtra("data");
                //打印extra
                Log.i("返回需要刷新数据MyF= ", extra);

                // Reloads only when the "data" extra equals that exact literal and a presenter
                // exists.
                if (mPresenter != null && "刷新数据".equals(extra))
                    info();
            }
        }, intentFilter);

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, which pairs with the registration made in
        // onActivityCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
