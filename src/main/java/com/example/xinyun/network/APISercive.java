/*
 * Declares the app's HTTP endpoints as a Retrofit interface. ApiManager builds an implementation
 * against the configured base URL, and presenters call these methods to get an Observable that
 * sends the request once ApiManager.doRequest subscribes to it. Every endpoint is a POST and every
 * reply is typed CommonResult<String>, so the data part reaches callers as raw JSON text that they
 * parse themselves. photo is the only multipart upload; all other methods take a single
 * RequestBody.
 */
package com.example.xinyun.network;

import com.example.xinyun.common.bean.CommonResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APISercive {

	/**
	 * Each method is named after the last segment of its path. The paths have no leading slash, so
	 * Retrofit resolves them against the base URL's path rather than the host root.
	 */
	@POST("api/user/info") Observable<CommonResult<String>> info(@Body RequestBody requestBody);
	/**
	 * The file travels as its own part, and key is sent as a second part named userId.
	 */
	@POST("api/user/photo") @Multipart Observable<CommonResult<String>> photo(@Part MultipartBody.Part file, @Part("userId") String key);
	@POST("api/user/nickname") Observable<CommonResult<String>> nickname(@Body RequestBody requestBody);
	@POST("api/user/del") Observable<CommonResult<String>> del(@Body RequestBody requestBody);

	@POST("api/login/getmobile") Observable<CommonResult<String>> getmobile (@Body RequestBody requestBody);
	@POST("api/login/dologin") Observable<CommonResult<String>> dologin (@Body RequestBody requestBody);
	@POST("api/login/changePassword") Observable<CommonResult<String>> changePassword (@Body RequestBody requestBody);
	@POST("api/login/forgetPassword") Observable<CommonResult<String>> forgetPassword (@Body RequestBody requestBody);
	@POST("api/login/sendSms") Observable<CommonResult<String>> sendSms (@Body RequestBody requestBody);//发送短信验证码

	@POST("api/news/list") Observable<CommonResult<String>> list(@Body RequestBody requestBody);
	@POST("api/news/version") Observable<CommonResult<String>> version(@Body RequestBody requestBody);
	@POST("api/news/delete") Observable<CommonResult<String>> delete (@Body RequestBody requestBody);


	/**
	 * Appointment group; VisitorPresenter calls getuserlist here and parses its data into a list.
	 */
	@POST("api/appointment/getaeraonelist") Observable<CommonResult<String>> getaeraonelist (@Body RequestBody requestBody);
	@POST("api/appointment/getdateapponum") Observable<CommonResult<String>> getdateapponum (@Body RequestBody requestBody);
	@POST("api/appointment/gettimelist") Observable<CommonResult<String>> gettimelist (@Body RequestBody requestBody);
	@POST("api/appointment/getuserlist") Observable<CommonResult<String>> getuserlist (@Body RequestBody requestBody);//获取访问者列表
	@POST("api/appointment/getweekapponum") Observable<CommonResult<String>> getweekapponum (@Body RequestBody requestBody);
	@POST("api/appointment/addappo") Observable<CommonResult<String>> addappo (@Body RequestBody requestBody);//提交预约
	@POST("api/appointment/addroom") Observable<CommonResult<String>> addroom (@Body RequestBody requestBody);
	@POST("api/appointment/appodetail") Observable<CommonResult<String>> appodetail (@Body RequestBody requestBody);//预约详情
	@POST("api/appointment/cancelappo") Observable<CommonResult<String>> cancelappo (@Body RequestBody requestBody);//取消预约
	@POST("api/appointment/delroom") Observable<CommonResult<String>> delroom (@Body RequestBody requestBody);
	@POST("api/appointment/delVisitorData") Observable<CommonResult<String>> delVisitorData(@Body RequestBody requestBody);//删除访问者信息
	@POST("api/appointment/getroomlist") Observable<CommonResult<String>> getroomlist (@Body RequestBody requestBody);


	@POST("api/mine/ConsultorEnterData") Observable<CommonResult<String>> ConsultorEnterData(@Body RequestBody requestBody);
	/**
	 * business sits under api/user even though it is listed with the mine endpoints;
	 * WebViewPresenter calls it and addConsultorEnterData.
	 */
	@POST("api/user/business") Observable<CommonResult<String>> business(@Body RequestBody requestBody);
	@POST("api/mine/addConsultorEnterData") Observable<CommonResult<String>> addConsultorEnterData(@Body RequestBody requestBody);
	@POST("api/mine/delConsultorEnterData") Observable<CommonResult<String>> delConsultorEnterData(@Body RequestBody requestBody);
}
