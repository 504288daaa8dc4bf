/*
 * Lets the XUpdate library download files through XHttp. download starts the transfer and forwards
 * start, error, progress and completion to XUpdate's callback, and cancelDownload stops it. The
 * Disposable from the latest download is the only state the two methods share.
 */
package com.gallatix.easyagent.common.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HttpUpdateService implements IUpdateHttpService {

    /**
     * Holds the subscription of the latest download and is null until the first one starts. A new
     * download replaces it, so cancelDownload stops only the most recent transfer, whatever url it
     * is given.
     */
    private Disposable disposable;

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        disposable = XHttp.downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .baseUrl("http://www.update-server.example/")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // With no content length the share read is unknown, and 0 is reported.
                        float progress = contentLength > 0 ? (float) bytesRead / contentLength : 0;
                        // The fraction is scaled to a percentage: 512 of 2048 bytes gives 0.25,
                        // which is reported as 25.
                        callback.onProgress(progress * 100, contentLength);

                    }

                    @Override
                    public void onComplete(String path) {
                        // The saved file's path is turned into a File for XUpdate's success
                        // callback.
                        callback.onSuccess(FileUtils.getFileByPath(path));
                    }
                });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        if (disposable != null)
            disposable.dispose();
    }
}
