package com.teltatra.princess.api.request.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Callback of one OkHttpRequest. mType is the type argument the subclass gives, e.g.
 * ApiResponse<ResLogin>; OkHttpClientManager parses the body with it, or hands the raw body over
 * when it is String. onBefore runs on the caller's thread, the others on the main thread.
 */
public abstract class ResultCallback<T> {

    /**
     * Used by OkHttpClientManager when a request is executed with a null callback.
     */
    public static final ResultCallback<String> DEFAULT_RESULT_CALLBACK = new ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {
        }
    };

    public Type mType;

    public ResultCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * A subclass that gives no type argument is treated as String, so it receives the raw body.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Upload progress, posted to the main thread while the request body is written.
     */
    public void inProgress(float progress) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
