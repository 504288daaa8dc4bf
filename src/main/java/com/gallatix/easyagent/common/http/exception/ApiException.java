/*
 * Normalises any request failure into one exception type with an int code, a message for the user
 * and an optional app action list. handleException keeps a ServerException's own code and data and
 * maps an HTTP error to its status code. Other failures get the local codes 1000 to 1003 according
 * to their class.
 */
package com.gallatix.easyagent.common.http.exception;

import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import retrofit2.HttpException;

/**
 * 统一的请求错误: a server error keeps its code, message and data; the rest get a local code.
 */
public class ApiException extends Exception {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    private final int code;
    private final List<AppActionInfo> data;

    public ApiException(Throwable cause, int code, String message, List<AppActionInfo> data) {
        super(message, cause);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<AppActionInfo> getData() {
        return data;
    }

    public static ApiException handleException(Throwable e) {
        // An ApiException is returned as is, so passing it through handleException twice never
        // wraps it again.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ApiException(se, se.getCode(), se.getMessage(), se.getData());
        }
        if (e instanceof HttpException) {
            // Example: an HTTP 500 reply gives code 500 and the message 网络错误(500).
            int status = ((HttpException) e).code();
            return new ApiException(e, status, "网络错误(" + status + ")", null);
        }
        // Parse errors are checked before IOException because MalformedJsonException is itself an
        // IOException and would otherwise count as a network error.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误", null);
        }
        // SocketTimeoutException, ConnectException and UnknownHostException are IOExceptions too,
        // so these checks must stay above the generic IOException branch.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试", null);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络", null);
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络异常，请稍后重试", null);
        }
        return new ApiException(e, UNKNOWN, "未知错误", null);
    }
}
