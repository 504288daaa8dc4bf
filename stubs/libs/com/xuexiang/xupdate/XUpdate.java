// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate): newBuild(context).apkCacheDir(dir).build().download(url, listener)
// downloads an apk into dir, through the registered IUpdateHttpService if one is set, else straight through OkHttp
// on a background thread; progress (percent) and the result arrive on the main thread.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    /** Nothing else to set up: downloads need no global state. */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String dir) {
            apkCacheDir = dir;
            return this;
        }

        public Downloader build() {
            String dir = apkCacheDir != null ? apkCacheDir : context.getExternalCacheDir() != null
                    ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
            return new Downloader(context, dir);
        }
    }

    public static final class Downloader {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Context context;
        private final String dir;

        Downloader(Context context, String dir) {
            this.context = context;
            this.dir = dir;
        }

        public void download(String url, OnFileDownloadListener listener) {
            String last = Uri.parse(url).getLastPathSegment();
            String name = last == null || last.isEmpty() ? "update.apk" : last;
            IUpdateHttpService service = INSTANCE.httpService;
            IUpdateHttpService.DownloadCallback cb = new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onProgress(float progress, long total) {
                    listener.onProgress(progress, total);
                }

                @Override
                public void onSuccess(File file) {
                    if (listener.onCompleted(file)) _XUpdate.startInstallApk(context, file);
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(throwable);
                }
            };
            // XUpdate itself runs the download in its own service with a progress notification;
            // here it is either the registered service's download or a bare thread.
            if (service != null) service.download(url, dir, name, cb);
            else fetch(url, new File(dir, name), cb);
        }

        private static void fetch(String url, File file, IUpdateHttpService.DownloadCallback cb) {
            cb.onStart();
            new Thread(() -> {
                try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    ResponseBody body = r.body();
                    long total = body.contentLength(), read = 0, shown = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            read += n;
                            if (total > 0 && SystemClock.uptimeMillis() - shown > 100) {
                                shown = SystemClock.uptimeMillis();
                                float p = read * 100f / total;
                                MAIN.post(() -> cb.onProgress(p, total));
                            }
                        }
                    }
                    MAIN.post(() -> {
                        cb.onProgress(100f, file.length());
                        cb.onSuccess(file);
                    });
                } catch (Exception e) {
                    file.delete();
                    MAIN.post(() -> cb.onError(e));
                }
            }, "XUpdate-download").start();
        }
    }
}
