/*
 * Builds a multipart form from sorted text fields plus one JPEG, sends it on a shared OkHttp
 * client and reports through an HttpCallback via the main-thread handler. Build problems and
 * non-JSON bodies map to DATA_ERROR, transport failures to NETWORK_ERROR and non-2xx statuses to
 * SERVER_ERROR.
 */
package com.garrator.ocrsdk.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Function：multipart 上传表单字段与图片（文件字段名 file），后台线程执行，主线程回调
 */
public class HttpUploader {

    /**
     * One static client for every uploader, so OkHttp pools connections and threads. It allows 15
     * s to connect and 30 s per read or write before onFailure fires.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Outcomes are posted here because OkHttp runs enqueue callbacks on its own threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpCallback callback;

    public HttpUploader(HttpCallback callback) {
        this.callback = callback;
    }

    public void upload(final int requestId, String url, TreeMap<String, String> fields, String filePath) {
        Request request;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                // Null values are left out of the form rather than sent as empty parts.
                if (entry.getValue() != null) builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            File file = new File(filePath);
            // A missing image fails at once as DATA_ERROR, before any request is built or sent.
            if (!file.isFile()) {
                fail(requestId, HttpCallback.ErrorType.DATA_ERROR, "image not found: " + filePath);
                return;
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")));
            request = new Request.Builder().url(url).post(builder.build()).build();
        } catch (IllegalArgumentException e) {
            fail(requestId, HttpCallback.ErrorType.DATA_ERROR, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(requestId, HttpCallback.ErrorType.NETWORK_ERROR, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early return
                // on a failed status.
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        fail(requestId, HttpCallback.ErrorType.SERVER_ERROR, "HTTP " + r.code());
                        return;
                    }
                    // A body that is not a JSON object, an empty one included, throws
                    // JSONException and ends as DATA_ERROR.
                    final JSONObject json = new JSONObject(body);
                    MAIN.post(() -> callback.onSuccess(requestId, json));
                } catch (IOException e) {
                    fail(requestId, HttpCallback.ErrorType.NETWORK_ERROR, e.getMessage());
                } catch (JSONException e) {
                    fail(requestId, HttpCallback.ErrorType.DATA_ERROR, e.getMessage());
                }
            }
        });
    }

    private void fail(final int requestId, final HttpCallback.ErrorType type, final String msg) {
        MAIN.post(() -> callback.onFailure(requestId, type, msg));
    }
}
