/*
 * Declares the two upload outcomes: success with the parsed result, or failure with one of three
 * error kinds.
 */
package com.garrator.ocrsdk.util;

/**
 * Function：上传结果回调，均在主线程调用
 */
public interface HttpCallback {

    enum ErrorType {
        NETWORK_ERROR, SERVER_ERROR, DATA_ERROR
    }

    void onFailure(int requestId, ErrorType errorType, String errMsg);

    void onSuccess(int requestId, Object result);
}
