package com.security.browser.xinj.api;

import com.security.browser.xinj.model.AppInfo;
import com.security.browser.xinj.model.HttpResult;
import com.security.browser.xinj.model.RecommendAppInfo;
import com.security.browser.xinj.model.ScreensAdx;
import com.security.browser.xinj.model.WelcomeIconInfo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口
 */
public interface APIService {

    /**
     * POST：提交反馈信息
     *
     * @param requestBody 反馈数据
     * @return HttpResult
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("support/")
    Flowable<HttpResult> postUserFeedback(@Body RequestBody requestBody, @Query("client") String token);

    /**
     * GET：获取推荐软件信息
     *
     * @return HttpResult<List<AppInfo>>
     */
    @GET("famous")
    Flowable<HttpResult<List<AppInfo>>> getAppInfoList(@Query("size") int size, @Query("client") String token);

    /**
     * POST：上传个人应用信息
     *
     * @param requestBody 应用数据
     * @return String
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("client/")
    Flowable<String> postUserAppInfo(@Body RequestBody requestBody, @Query("client") String token);

    /**
     * GET：获取热字
     *
     * @return ResponseBody
     */
    @GET
    Flowable<ResponseBody> getThinkWord(@Url String url);


    /**
     * GET：下载文件
     */
    @GET
    Flowable<ResponseBody> getDownloadImage(@Url String url);

    /**
     * GET：下载文件
     */
    @GET
    Flowable<ResponseBody> getDownloadFile(@Url String url);

    /**
     * GET：获取（开机界面数据)推荐软件信息
     *
     * @return HttpResult<RecommendAppInfo>
     */
    @GET("partners")
    Flowable<HttpResult<RecommendAppInfo>> getLauncherAppInfo(@Query("client") String client);


    /**
     * GET：获取欢迎页图标信息
     *
     * @return HttpResult<WelcomeIconInfo>
     */
    @GET("welcome")
    Flowable<HttpResult<WelcomeIconInfo>> getWelcomeBannerIcon(@Query("client") String client);

    /**
     * GET：获取Screens上传地址信息
     *
     * @return HttpResult<ScreensAdx>
     */
    @GET("screens")
    Flowable<HttpResult<ScreensAdx>> getScreensAdx(@Query("id") String client);
}
