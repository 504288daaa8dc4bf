// Stand-in for XUpdate's service.OnFileDownloadListener: progress of an apk download (progress in percent);
// onCompleted returning true asks XUpdate to start the install itself.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
