/*
 * Provides the one OkHttpClient and the Retrofit ApiService that requests go through. The
 * OkHttpClient is built once with 30-second timeouts and a token interceptor. The ApiService is
 * rebuilt on a getApiService call whenever the stored service root path resolves to a different
 * URL. Both accessors are synchronized, so concurrent callers share one instance and one base URL.
 */
package com.gallatix.easyagent.common.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BuildConfig;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.http.base.ApiService;
import com.gallatix.easyagent.common.http.base.BaseEntity;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端: Retrofit on the service root path (the SERVICE_ROOT_PATH setting, else the build's),
 * sending the login token as header "token". A changed setting rebuilds the Retrofit instance.
 */
public class HttpClient {

    private static HttpClient INSTANCE;

    private final OkHttpClient okHttpClient;
    private ApiService apiService;
    private String baseUrl;

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request, so a login or logout takes effect on the
                    // next call without rebuilding the client.
                    String token = GlobalData.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any token header already on the request, and with an
                        // empty token the request goes out unchanged.
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static synchronized HttpClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HttpClient();
        }
        return INSTANCE;
    }

    public synchronized ApiService getApiService() {
        String url = serviceRootPath();
        // Comparing with the last URL means a changed setting swaps the Retrofit instance on the
        // next call, while the OkHttpClient and its interceptor are reused.
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapterFactory(BaseEntity.ADAPTER_FACTORY)
                            .create()))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /** The setting when it holds a usable http(s) URL (a missing trailing "/" is added), else the build's. */
    private static String serviceRootPath() {
        // The "/" is appended because Retrofit rejects a base URL without a trailing slash. A
        // blank setting stays empty, fails HttpUrl.parse and falls back to the build's path, and
        // so does a value without an http or https scheme.
        String url = SPUtils.getInstance().getString(Constants.SERVICE_ROOT_PATH).trim();
        if (!url.isEmpty() && !url.endsWith("/")) {
            url = url + "/";
        }
        return HttpUrl.parse(url) != null ? url : BuildConfig.SERVICE_ROOT_PATH;
    }
}
