package com.teltatra.princess.api.action;

/**
 * Envelope of every server reply: {code, error, data, expires}.
 * code 200 is success only when data is non-null; expires is the server clock.
 */
public class ApiResponse<T> {
    private int code;
    private String error;
    private T data;
    private long expires;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public long getExpires() {
        return expires;
    }
}
