/*
 * Gives callers one shared object through which to reach the endpoints declared in APIService.
 * Each method hands its arguments unchanged to the same-named method of the service returned by
 * the inherited getAPIService(). It returns that Flowable as it is, so subscribing, threading and
 * error handling stay with the caller, for example through an RxSubscriber.
 */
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

/**
 * RESTful API 封装类
 */
public class APIWrapper extends RetrofitUtil {

    private static APIWrapper mAPIWrapper;

    private APIWrapper() {

    }

    /**
     * Creates the object on the first call and returns that same object on every later call; the
     * private constructor leaves this as the only way to get one.
     */
    public static APIWrapper getInstance() {
        if (mAPIWrapper == null) {
            mAPIWrapper = new APIWrapper();
        }
        return mAPIWrapper;
    }

    /**
     * POST：提交反馈信息
     */
    public Flowable<HttpResult> postUserFeedback(RequestBody requestBody, String token) {
        return getAPIService().postUserFeedback(requestBody, token);
    }

    /**
     * GET：获取软件信息
     */
    public Flowable<HttpResult<List<AppInfo>>> getAppInfoList(int size, String token) {
        return getAPIService().getAppInfoList(size, token);
    }

    /**
     * POST：提交用户应用信息
     */
    public Flowable<String> postUserAppInfo(RequestBody requestBody, String token) {
        return getAPIService().postUserAppInfo(requestBody, token);
    }

    /**
     * GET：获取热字
     */
    public Flowable<ResponseBody> getThinkWord(String url) {
        // The url is a full address passed to Retrofit's @Url, so it is used instead of a path
        // under the base URL.
        return getAPIService().getThinkWord(url);
    }

    /**
     * GET：获取软件信息
     */
    public Flowable<HttpResult<RecommendAppInfo>> getLauncherAppInfo(String client) {
        return getAPIService().getLauncherAppInfo(client);
    }

    /**
     * GET：下载文件
     */
    public Flowable<ResponseBody> getDownloadImage(String fileUrl) {
        return getAPIService().getDownloadImage(fileUrl);
    }

    /**
     * GET：下载文件
     */
    public Flowable<ResponseBody> getDownloadFile(String fileUrl) {
        return getAPIService().getDownloadFile(fileUrl);
    }

    /**
     * GET：获取欢迎页图标信息
     */
    public Flowable<HttpResult<WelcomeIconInfo>> getWelcomeBannerIcon(String client) {
        return getAPIService().getWelcomeBannerIcon(client);
    }

    /**
     * GET：获取Screens上传地址信息
     */
    public Flowable<HttpResult<ScreensAdx>> getScreensAdx(String client) {
        // The client value is sent as the id query parameter, not as client.
        return getAPIService().getScreensAdx(client);
    }
}
