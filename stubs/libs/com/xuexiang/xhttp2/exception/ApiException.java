// Stand-in for XHttp2's exception.ApiException: the error a request hands to its callback.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
