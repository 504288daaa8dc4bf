/*
 * Supplies the transformer that the model calls compose. It unwraps the BaseEntity envelope,
 * converts all errors to ApiException, runs the request on an io thread and delivers results on
 * the main thread.
 */
package com.gallatix.easyagent.common.http.utils;

import com.gallatix.easyagent.common.http.base.BaseEntity;
import com.gallatix.easyagent.common.http.exception.ApiException;
import com.gallatix.easyagent.common.http.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行, 结果回到主线程; 成功取出 data, 失败转为 ApiException.
 */
public class RxTransformerUtils {

    public static <T> ObservableTransformer<BaseEntity<T>, T> io2Main() {
        // onErrorResumeNext comes after flatMap, so both network errors and the ServerException
        // from unwrap reach subscribers as ApiException.
        return upstream -> upstream
                .flatMap(entity -> unwrap(entity))
                .onErrorResumeNext((Function<Throwable, ObservableSource<T>>)
                        throwable -> Observable.error(ApiException.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> unwrap(BaseEntity<T> entity) {
        if (!entity.isSuccess()) {
            // A failed reply passes on its code, its msg or message, and the action list the
            // adapter kept from data.
            return Observable.error(new ServerException(parseCode(entity.getCode()), entity.getMsg(), entity.getActions()));
        }
        if (entity.getData() == null) {
            // RxJava cannot emit null: a success without data is reported, not dropped.
            return Observable.error(new ServerException(parseCode(entity.getCode()), "返回数据为空", null));
        }
        return Observable.just(entity.getData());
    }

    private static int parseCode(String code) {
        try {
            // Example: "41" gives 41, while null or "4a" gives -1.
            return Integer.parseInt(code == null ? "" : code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
