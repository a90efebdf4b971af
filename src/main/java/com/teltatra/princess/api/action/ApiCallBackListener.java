/*
 * Receives a request's start, end, failure code with message, or typed success.
 */
package com.teltatra.princess.api.action;

public interface ApiCallBackListener<T> {

    public void onRequestStart();

    public void onRequestEnd();

    public void onFailure(int code, String errorMsg);

    public void onSuccess(T response);
}
