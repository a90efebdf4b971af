/*
 * Builds and sends one HTTP call per instance. The constructor gathers the URL, tag and headers,
 * plus a parameter map that also gets the stored token. Subclasses supply the body and the
 * Request, and execute hands the call to the shared OkHttpClientManager, which queues it
 * asynchronously. Builder collects the pieces, and its get, post and upload methods create the
 * matching subclass and send it at once.
 */
package com.teltatra.princess.api.request;

import android.util.Pair;

import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;
import com.teltatra.princess.api.request.okhttp.request.OkHttpGetRequest;
import com.teltatra.princess.api.request.okhttp.request.OkHttpPostRequest;
import com.teltatra.princess.api.request.okhttp.request.OkHttpUploadRequest;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.utils.TokenHelper;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected OkHttpClientManager clientManager;
    protected OkHttpClient okHttpClient;
    protected Request request;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected RequestBody requestBody;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        clientManager = OkHttpClientManager.getInstance();
        okHttpClient = clientManager.getOkHttpClient();
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        // params has not been assigned yet at this point, so this always creates a fresh map. The
        // caller's entries are copied into it, and adding the token below never writes into the
        // caller's map.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
	    // 设置默认参数，提供给外部通用的参数添加
	    if (params != null && !params.isEmpty()) {
		    this.params.putAll(params);
	    }
	    // The token goes in after the caller's entries, so it overwrites any "token" the caller
	    // passed. With no stored token, the caller's value stays.
	    String token = TokenHelper.getInstance().getToken();
        if (!CommonUtils.isEmpty(token)) {
            this.params.put("token", token);
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest();

    /**
     * 对 RequestBody 进行包装，子类可重写，默认原样返回
     * @param requestBody 被包装的 RequestBody
     * @return 包装后的 RequestBody
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, final ResultCallback callback) {
        return requestBody;
    }

    /**
     * The order matters: the raw body is built, then passed through wrapRequestBody with the
     * callback, and only then is buildRequest called, so the wrapped body is already in
     * requestBody when it runs.
     */
    protected void prepareRequest(ResultCallback callback) {
        requestBody = buildRequestBody();
        requestBody = wrapRequestBody(requestBody, callback);
        request = buildRequest();
    }

    public void execute(ResultCallback callback) {
        prepareRequest(callback);
        clientManager.execute(request, callback);
    }
    
    /**
     * 添加请求头
     */
    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        // builder.headers replaces every header already on the builder, so headers set on it
        // earlier are lost. With a null or empty map the builder is left untouched, and add keeps
        // repeated names as separate header lines.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            Iterator<String> iter = headers.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                headerBuilder.add(key, headers.get(key));
            }
            builder.headers(headerBuilder.build());
        }
    }

    public static class Builder {
        private String url;
        private Object tag;
        private Map<String, String> params;
        private Map<String, String> headers;
        private Pair<String, File>[] files;
        private byte[] content;
        private File file;
        private MediaType mediaType;
        private String contentType;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * IdentityHashMap compares keys by reference, so equal names held in different String
         * objects both stay and become two header lines. Passing the same String object again
         * replaces the earlier value.
         */
        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new IdentityHashMap<>();
            }
            headers.put(name, value);
            return this;
        }

        public Builder setFiles(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        /**
         * get, post and upload each construct and execute the request immediately and return it
         * already in flight, so calling one twice sends two calls.
         */
        public OkHttpRequest get(ResultCallback callback) {
            OkHttpRequest request = new OkHttpGetRequest(url, tag, params, headers);
            request.execute(callback);
            return request;
        }

        public OkHttpRequest post(ResultCallback callback) {
            OkHttpRequest request = new OkHttpPostRequest(url, tag, params, headers, mediaType, contentType, content, file);
            request.execute(callback);
            return request;
        }

        public OkHttpRequest upload(ResultCallback callback) {
            OkHttpRequest request = new OkHttpUploadRequest(url, tag, params, headers, files);
            request.execute(callback);
            return request;
        }
    }
}
