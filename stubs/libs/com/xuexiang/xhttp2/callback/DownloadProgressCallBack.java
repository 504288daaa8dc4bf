// Stand-in for XHttp2's callback.DownloadProgressCallBack: start, byte progress, saved file path, or error
// of an XHttp download, all called on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {
    public abstract void onStart();

    public abstract void onError(ApiException e);

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);
}
