/*
 * Holds the shared Retrofit service and runs requests through it. getInstance lazily creates the
 * singleton and builds the APISercive from an OkHttp client whose builder carries logging,
 * common-parameter and timeout interceptors. doRequest subscribes on an IO thread, lets the
 * callback work on the raw result off the main thread, then on the main thread routes the result
 * by its code to success, failure or a login redirect. Transport errors go through
 * commonErrorHandler, which turns them into a CommonResult with code -1 or the server's own code.
 */
package com.example.xinyun.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.xinyun.app.ConstantUtils;
import com.example.xinyun.app.MyApplication;
import com.example.xinyun.common.AppConfig;
import com.example.xinyun.common.bean.CommonResult;
import com.example.xinyun.common.network.HttpCallBack;
import com.example.xinyun.utils.LogUtil;
import com.example.xinyun.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
	private static APISercive apiSercive;

	public APISercive getApiSercive() {
		return apiSercive;
	}

	public void setApiSercive(APISercive apiSercive) {
		ApiManager.apiSercive = apiSercive;
	}
	private static ApiManager mWebServiceModel;

	/**
	 * The first call creates the instance and builds the service, replacing any service set
	 * earlier through setApiSercive; later calls rebuild nothing.
	 */
	public static ApiManager getInstance() {
		if (mWebServiceModel == null) {
			mWebServiceModel = new ApiManager();
			initService();
		}
		return mWebServiceModel;
	}

	private static void initService() {
		// CustomConverterFactory is added before Gson, so Retrofit asks it first for each body
		// converter and falls back to Gson only when it declines.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(AppConfig.getBaseUrl())
				.client(getOkHttpClient())
				.addConverterFactory(CustomConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		apiSercive = retrofit.create(APISercive.class);
	}

	public static OkHttpClient getOkHttpClient() {
		// This connectionSpecs call replaces the list set in createBuilder, so built clients use
		// COMPATIBLE_TLS, or plain http for a server on http:// such as the stand-in on 127.0.0.1.
		return RetrofitUrlManager.getInstance().with(createBuilder())
				.connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
				.build();
	}


	private static OkHttpClient.Builder mBuilder;
	public static OkHttpClient.Builder createBuilder() {
		if (mBuilder == null) {
			mBuilder = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(15, TimeUnit.SECONDS)
					.writeTimeout(15, TimeUnit.SECONDS);
		}
		//添加日志拦截器  方便调试查看日志
		mBuilder. addInterceptor(new MyLogInterceptor());

		// 兼容https
		ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				.tlsVersions(TlsVersion.TLS_1_2)
				.cipherSuites(
						CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
						CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
						CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
				.build();
		mBuilder.connectionSpecs(Collections.singletonList(spec));

		// These interceptors run in the order added: logging, then common parameters, then the
		// per-URL timeout override.
		mBuilder.addInterceptor(new RequestIntercept()); // 公共参数拦截器
		mBuilder.addInterceptor(new DynamicTimeoutInterceptor()); // 动态超时拦截器
		return mBuilder;
	}
	/**
	 * Mutates and returns the same map: it reads the stored int userId (0 when none is saved),
	 * stores it as text in ConstantUtils.userId, and adds it along with fromtype 1. For a saved id
	 * of 42, the map gains userId "42" and fromtype 1.
	 */
	public static Map getRequestData(Map map){
		ConstantUtils.userId = SPUtils.getInstance().getInt("userId",0)+"";
		map.put("userId", ConstantUtils.userId);
		map.put("fromtype",1);
		return map;
	}

	/**
	 * Retrofit's Observable sends nothing until subscribed, so the request starts inside this
	 * call; callBack may be null, and each stage checks for that.
	 */
	public <T> void doRequest(HttpCallBack<CommonResult<T>> callBack, Observable<CommonResult<T>> observable) {
		observable
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						if (callBack != null) {
							callBack.start();
						}
						LogUtil.d("doOnSubscribe（Okhttp）：" + Thread.currentThread().getName());
					}
				}).map(new Function<CommonResult<T>, CommonResult<T>>() {
			// This map sits before observeOn, so doInAsync receives the result on the IO thread,
			// not the main thread.
			@Override
			public CommonResult<T> apply(CommonResult<T> result) {
				if (callBack != null) {
					callBack.doInAsync(result);
				}
				return result;
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Observer<CommonResult<T>>() {
					@Override
					public void onSubscribe(Disposable d) {
						if (callBack != null) {
							callBack.addDisposable(d);
						}
					}

					@Override
					public void onNext(CommonResult<T> tCommonResult) {
						//处理正常返回结果
						if (callBack == null) {
							return;
						}
						LogUtil.d("result（Okhttp）getRetCode ："+tCommonResult.getRetCode());
						// Code 200 is the only success. Codes 1000 to 1004 show the message,
						// report failure and open the login screen; 1005 reports failure without a
						// message; any other code shows the message and fails. For example, code
						// 1002 leads to showErrorMsg, failure, then startLoginActivity, in that
						// order.
						if (tCommonResult.getRetCode() == 200) {
							callBack.success(tCommonResult);
						} else if (tCommonResult.getRetCode() == 1003 || tCommonResult.getRetCode() == 1004 || tCommonResult.getRetCode() == 1000 || tCommonResult.getRetCode() == 1001 || tCommonResult.getRetCode() == 1002) {
							// 跳转登录界面
							callBack.showErrorMsg(tCommonResult.getMsg());
							callBack.failure(tCommonResult);
							MyApplication.getInstance().startLoginActivity();
						} else if (tCommonResult.getRetCode() == 1005) {
							callBack.failure(tCommonResult);
						} else {
							callBack.showErrorMsg(tCommonResult.getMsg());
							callBack.failure(tCommonResult);
						}
					}

					@Override
					public void onError(Throwable e) {
						//处理网络异常
						commonErrorHandler(callBack, e);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Starts from code -1 and picks the message by cause. With no network, any error is reported
	 * as a network failure before its type is examined. Connection and timeout errors return early
	 * with fixed messages; HTTP errors may take code and msg from a JSON error body; other errors
	 * use the exception message.
	 */
	private void commonErrorHandler(HttpCallBack callBack, Throwable e) {
		if (callBack == null)
			return;
		CommonResult commonResult = new CommonResult();
		commonResult.setRetCode(-1);
		if (!Utils.networkIsAvailable(MyApplication.getInstance())) {
			// 没网络
			commonResult.setRetInfo("网络异常");
			callBack.showErrorMsg(commonResult.getMsg());
			callBack.failure(commonResult);
			callBack.networkFailure();
			return;
		}
		if (e instanceof HttpException) {
			String str = getErrorBody(e);
			LogUtil.d("err bean=====" + str);
			if (!TextUtils.isEmpty(str)) {
				try {
					JSONObject jsonObject = JSON.parseObject(str);
					if (jsonObject != null) {
						commonResult.setRetCode(jsonObject.getIntValue("code"));
						String message = jsonObject.getString("msg");
						if (!TextUtils.isEmpty(message)) {
							commonResult.setRetInfo(message);
						}
					}
				} catch (JSONException jsonException) {
				}
			}
			callBack.networkFailure();
		} else if (e instanceof ConnectException) {
			commonResult.setRetInfo("网络异常");
			callBack.showErrorMsg(commonResult.getMsg());
			callBack.failure(commonResult);
			callBack.networkFailure();
			return;
		} else if (e instanceof SocketTimeoutException) {
			commonResult.setRetInfo("请求超时");
			callBack.showErrorMsg(commonResult.getMsg());
			callBack.failure(commonResult);
			callBack.networkFailure();
			return;
		} else {
			commonResult.setRetInfo(e.getMessage());
		}

		// The message is shown only when it is present and not the literal text null; failure is
		// reported either way.
		if (!TextUtils.isEmpty(commonResult.getMsg()) && !"null".equals(commonResult.getMsg())) {
			callBack.showErrorMsg(commonResult.getMsg());
		}
		callBack.failure(commonResult);
	}

	/**
	 * 从 httpException 中拿到接口返回的具体数据
	 * error.toString() 只能获得一些异常信息数据
	 *
	 * @param throwable Throwable
	 * @return String    接口中原始数据
	 */
	protected String getErrorBody(Throwable throwable) {
		// Only called for an HttpException, so the cast holds. Returns an empty string when there
		// is no response, no error body, or reading fails.
		HttpException httpException = (HttpException) throwable;
		String msg = "";
		try {
			Response response = httpException.response();
			if (response != null) {
				ResponseBody responseBody = response.errorBody();
				if (responseBody != null) {
					// string() reads the body to its end and closes it, so this body can be read
					// only once.
					msg = responseBody.string();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

}
