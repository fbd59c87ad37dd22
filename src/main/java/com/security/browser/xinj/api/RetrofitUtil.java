/*
 * Creates the single Retrofit-backed APIService on first use and hands the same instance to every
 * later call; the method is synchronized so two threads cannot both build it.
 */
package com.security.browser.xinj.api;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one APIService; its base URL is the server_url setting.
 */
public class RetrofitUtil {

    private static APIService mAPIService;

    protected static synchronized APIService getAPIService() {
        if (mAPIService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            mAPIService = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getContext().getString(R.string.server_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return mAPIService;
    }
}
