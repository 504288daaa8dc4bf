/*
 * Carries a business failure from a reply: the numeric code, the server message and any app
 * actions.
 */
package com.gallatix.easyagent.common.http.exception;

import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;

import java.util.List;

/**
 * 服务端返回的业务错误 (code != 200).
 */
public class ServerException extends RuntimeException {

    /**
     * Callers pass an int, and RxTransformerUtils passes -1 when the reply's code is not a number.
     */
    private final int code;
    private final List<AppActionInfo> data;

    public ServerException(int code, String msg, List<AppActionInfo> data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<AppActionInfo> getData() {
        return data;
    }
}
