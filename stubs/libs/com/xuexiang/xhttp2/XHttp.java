// Stand-in for XHttp2 (com.xuexiang.xhttp2.XHttp): downLoad(url)...execute(callback) fetches the file through
// OkHttp on RxJava's io thread into savePath/saveName, reporting to the callback on the main thread; the
// returned Disposable cancels it.
package com.xuexiang.xhttp2;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class XHttp {
    /**
     * One bare OkHttpClient, so timeouts, interceptors and headers set through XHttp2's global
     * setup do not reach these downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private XHttp() {
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static final class DownloadRequest {
        private final String url;
        private String savePath, saveName, baseUrl;
        private boolean useBaseUrl = true;

        DownloadRequest(String url) {
            this.url = url;
        }

        public DownloadRequest savePath(String path) {
            savePath = path;
            return this;
        }

        public DownloadRequest saveName(String name) {
            saveName = name;
            return this;
        }

        public DownloadRequest isUseBaseUrl(boolean use) {
            useBaseUrl = use;
            return this;
        }

        public DownloadRequest baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public <T> Disposable execute(DownloadProgressCallBack<T> callBack) {
            String full = useBaseUrl && baseUrl != null && !url.contains("://")
                    ? baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "") : url;
            String name = saveName != null ? saveName : Uri.parse(full).getLastPathSegment();
            File dir = savePath != null ? new File(savePath) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(dir, name != null ? name : "download");
            return Observable.<long[]>create(emitter -> {
                Call call = CLIENT.newCall(new Request.Builder().url(full).build());
                emitter.setCancellable(call::cancel);
                try (Response r = call.execute()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    ResponseBody body = r.body();
                    long total = body.contentLength(), read = 0, shown = 0;
                    dir.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            read += n;
                            if (SystemClock.uptimeMillis() - shown > 100) {
                                shown = SystemClock.uptimeMillis();
                                emitter.onNext(new long[]{read, total, 0});
                            }
                        }
                    }
                    emitter.onNext(new long[]{read, total > 0 ? total : read, 1});
                    emitter.onComplete();
                } catch (Exception e) {
                    file.delete();
                    emitter.tryOnError(e);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> callBack.onStart())
                    .subscribe(p -> callBack.update(p[0], p[1], p[2] == 1),
                            e -> callBack.onError(e instanceof ApiException ? (ApiException) e : new ApiException(e)),
                            () -> callBack.onComplete(file.getPath()));
        }
    }
}
