/*
 * Adds an integer progress callback to the request listener, as uploadUserAvatar requires.
 */
package com.teltatra.princess.api.action;

public interface ApiCallBackProgressListener<T> extends ApiCallBackListener<T> {
    public void onProgress(int progress);
}
