/*
 * Adapts RxJava's DisposableObserver callbacks to three abstract hooks. Each emitted value goes to
 * onSuccess, and completion goes to onFinish. Any error reaches onFailure as an ApiException.
 */
package com.gallatix.easyagent.common.http.base;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.gallatix.easyagent.common.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
  * 文件名：BaseObserver
  * 功能描述：封装网络接口的统一请求回调
  *
*/

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private static final String TAG = BaseObserver.class.getSimpleName();

    @Override
    protected void onStart() {
        LogUtils.e("-->http is onStart");
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "-->http is onError");
        // Errors that are already ApiException pass through unchanged. Any other throwable is
        // converted by handleException, so subclasses handle only one error type.
        if (e instanceof ApiException) {
            Log.e(TAG, "--> e instanceof ApiException err:" + e);
            onFailure((ApiException) e);
        } else {
            Log.e(TAG, "--> e !instanceof ApiException err:" + e);
            onFailure(ApiException.handleException(e));
        }
    }

    /**
     * RxJava calls onError or onComplete, never both, so onFinish is not reached after a failure.
     */
    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ApiException e);

    public abstract void onFinish();
}
