/*
 * Runs the app's HTTP calls through one shared OkHttpClient and routes each result to a
 * ResultCallback on the main thread. The singleton owns the client, a main-thread Handler and a
 * Gson instance. execute queues a call; its OkHttp callback decodes the body into the callback's
 * mType, updates the DateUtils time offset from expires, and branches on the API code. The outcome
 * is success, failure, a forced login, or fetching a new token and resending the request through
 * execute. sendFailedCallback and sendSuccessCallback post to the main thread and always finish
 * with onAfter.
 */
package com.teltatra.princess.api.request.okhttp;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.network.NetUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.utils.DateUtils;
import com.teltatra.princess.utils.TokenHelper;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OkHttpClientManager {
    private static final String TAG = OkHttpClientManager.class.getSimpleName();
    private OkHttpClient okHttpClient;
    private Handler mainHandler;
    private Gson gson;

    /**
     * The holder class is loaded only when getInstance first touches it, and class initialization
     * then creates the instance once, thread-safely, without locking.
     */
    private static class OKHttpClientManagerHolder {
        private static OkHttpClientManager INSTANCE = new OkHttpClientManager();
    }

    public static OkHttpClientManager getInstance() { return OKHttpClientManagerHolder.INSTANCE; }

    private OkHttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.cookieJar(new CookieJar() {

            // Cookies are keyed by the full HttpUrl, so they are sent back only to exactly the
            // URL, path and query included, that set them. Each response replaces the previous
            // list for that URL, and the store lives only in memory.
            private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

            // Both methods are synchronized because OkHttp calls the jar from its worker threads
            // for concurrent calls.
            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieStore.put(url, cookies);
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url);
                return cookies != null ? cookies : new ArrayList();
            }
        });
        okHttpClient = builder.build();
        mainHandler = new Handler(Looper.getMainLooper());
        // From API level M on, final fields are excluded too. Below that, the default Gson skips
        // only transient and static fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        } else {
            gson = new Gson();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void execute(final Request request, ResultCallback callback) {
        // A null callback is replaced so the rest of the method can call it unconditionally.
        if (callback == null) {
            callback = ResultCallback.DEFAULT_RESULT_CALLBACK;
        }
        // onBefore runs synchronously on the caller's thread, before the call is queued.
        callback.onBefore(request);
        // A separate variable is needed because callback is reassigned above and so cannot be
        // captured by the anonymous class.
        ResultCallback finalCallback = callback;
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                // A cancelled call whose message contains any of these words ends here. The
                // callback receives neither onError nor onAfter.
                if (call.isCanceled() && !CommonUtils.isEmpty(message) && (message.contains("Canceled") || message.contains("Socket") || message.contains("Unable") ||
                    message.contains("Failed"))){
                    return;
                }
                // Any other failure is reported. When the device has no network, the original
                // exception is replaced by a localized message, which is also what the toast in
                // sendFailedCallback shows.
                boolean avaiable = NetUtils.isNetworkAvailable(NiceLookApplication.getContext());
                if (avaiable) {
                    // 正常返回的错误
                    sendFailedCallback(request, e, finalCallback);
                }
                else {
                    // 手机本身网络异常
                    sendFailedCallback(request, new Exception(NiceLookApplication.getContext().getString(R.string.tips_send_msg_network_unavaiable)),
                        finalCallback);
                }
            }

            @Override public void onResponse(Call call, Response response) {
                try {
                    // This runs on an OkHttp worker thread. The body can be read only once, so the
                    // string is kept and used for both logging and parsing.
                    String result = response.body().string();
                    // 输到控制台上
                    TLog.log(TAG, "===== Response Result Start =====");
                    TLog.log(TAG, result);
                    TLog.log(TAG, "===== Response Result End =====");
                    // String-typed callbacks get the raw text as is. An empty body gets no
                    // callback at all, so neither onResponse nor onAfter fires.
                    if (finalCallback.mType == String.class) {
                        if (!CommonUtils.isEmpty(result)) {
                            sendSuccessCallback(result, finalCallback);
                        }
                    } else {
                        // Gson returns null for an empty body, and in that case nothing is
                        // reported to the callback.
                        ApiResponse apiResponse = (ApiResponse) gson.fromJson(result, (Type) finalCallback.mType);
                        if (apiResponse != null) {
                            // The server's expires value sets the DateUtils offset on every parsed
                            // response, before the code is checked, so error responses update it
                            // too.
                            long expires = apiResponse.getExpires();
                            DateUtils.getInstance(DateUtils.MillisType.UNIX).setTimeOffset(expires);
                            int code = apiResponse.getCode();
                            switch (code) {
                                case 200:
                                    // Success passes the whole ApiResponse, not just its data, to
                                    // onResponse. A 200 with null data is turned into a failure
                                    // instead.
                                    if (apiResponse.getData() != null) {
                                        sendSuccessCallback(apiResponse, finalCallback);// 正常返回
                                    } else {
                                        sendFailedCallback(response.request(), new Exception("服务端返回数据为空"), finalCallback);
                                    }
                                    break;
                                case 400:
                                    // A token-related 400 posts event 100002 and opens the login
                                    // screen with action 1102. In this branch the callback
                                    // receives neither onError nor onAfter.
                                    if (apiResponse.getError() != null && apiResponse.getError().contains("token")) { // token错误
                                        EventBus.getDefault().post(new EventCenter<>(100002));
                                        Intent loginIntent = new Intent(NiceLookApplication.getContext(), YFWLoginActivity.class);
                                        loginIntent.putExtra("action", 1102);
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        NiceLookApplication.getContext().startActivity(loginIntent);
                                    } else {
                                        String error;
                                        if (!CommonUtils.isEmpty(apiResponse.getError())) {
                                            error = apiResponse.getError();
                                        }
                                        else {
                                            error = "客户端错误";
                                        }
                                        sendFailedCallback(response.request(), new Exception(error), finalCallback);
                                    }
                                    break;
                                // 416 fetches a new token without clearing the stored
                                // authorization, while the 411–415 and 417 group below clears it
                                // first. Both then resend the request the same way.
                                case 416: // token错误
                                    // 如果没有token信息,则手动获取新的token
                                    TokenHelper.getInstance().init(NiceLookApplication.getContext(), new TokenHelper.onTokenInitCallBack() {
                                        @Override public void onSuccess(AuthorizeEntity entity) {
                                            if (!CommonUtils.isEmpty(entity.getToken())) {
                                                // 如果本次请求未带有token,则新请求也不补充token
                                                Request requests;
                                                // A request with a body is resent unchanged, so a
                                                // token carried in its body keeps the old value. A
                                                // bodiless request has its token query value
                                                // rewritten, e.g. "?token=old&id=5" becomes
                                                // "?token=new&id=5".
                                                if (request.body() != null) {
                                                    requests = request;
                                                }
                                                else {
                                                    String url = request.url().toString();
                                                    // 替换url里的token为新的token
                                                    String urls = !CommonUtils.isEmpty(url) && url.contains("token") ?
                                                        RequestParamsVerifyUtils.replaceParam(url, "token", entity.getToken()) : url;
                                                    requests = request.newBuilder().url(urls).build();
                                                }
                                                if (requests != null) {
                                                    // Resending through execute calls onBefore again on
                                                    // the same callback and repeats the whole response
                                                    // handling for the new call. If the new token is
                                                    // empty, nothing is resent and the callback is never
                                                    // notified.
                                                    getInstance().execute(requests, finalCallback);
                                                }
                                            }
                                        }

                                        @Override public void onFailure() {
                                            // 如果获取不到新的token信息,则取消本次请求
                                            if (request.tag() != null) {
                                                getInstance().cancelTag(request.tag());
                                            }
                                            sendFailedCallback(request, new Exception("获取token失败"), finalCallback);
                                        }

                                        @Override
                                        public void onProgress(String progress) {

                                        }
                                    });
                                    break;
                                case 411:
                                case 412:
                                case 413:
                                case 414:
                                case 415:
                                case 417: {
                                    TokenHelper.getInstance().clearAuthorizeEntity();
                                    // 如果没有token信息,则手动获取新的token
                                    TokenHelper.getInstance().init(NiceLookApplication.getContext(), new TokenHelper.onTokenInitCallBack() {
                                        @Override public void onSuccess(AuthorizeEntity entity) {
                                            if (!CommonUtils.isEmpty(entity.getToken())) {
                                                // 如果本次请求未带有token,则新请求也不补充token
                                                Request requests;
                                                if (request.body() != null) {
                                                    requests = request;
                                                }
                                                else {
                                                    String url = request.url().toString();
                                                    // 替换url里的token为新的token
                                                    String urls = !CommonUtils.isEmpty(url) && url.contains("token") ?
                                                        RequestParamsVerifyUtils.replaceParam(url, "token", entity.getToken()) : url;
                                                    requests = request.newBuilder().url(urls).build();
                                                }
                                                if (requests != null) {
                                                    getInstance().execute(requests, finalCallback);
                                                }
                                            }
                                        }

                                        @Override public void onFailure() {
                                            // 如果获取不到新的token信息,则取消本次请求
                                            if (request.tag() != null) {
                                                getInstance().cancelTag(request.tag());
                                            }
                                            sendFailedCallback(request, new Exception("获取token失败"), finalCallback);
                                        }

                                        @Override
                                        public void onProgress(String progress) {

                                        }
                                    });
                                    break;
                                }
                                case 500:
                                    // error is declared at switch-block scope, so the default
                                    // branch below reuses this declaration. Wrapping this case in
                                    // braces would break default.
                                    String error;
                                    if (!CommonUtils.isEmpty(apiResponse.getError())) {
                                        error = apiResponse.getError();
                                    }
                                    else {
                                        error = "服务器端错误";
                                    }
                                    sendFailedCallback(response.request(), new Exception(error), finalCallback);
                                    break;
                                // Any code not listed above, including other 2xx and 4xx values,
                                // fails with the server's error text or a generic message.
                                default:
                                    if (!CommonUtils.isEmpty(apiResponse.getError())) {
                                        error = apiResponse.getError();
                                    }
                                    else {
                                        error = "未知错误";
                                    }
                                    sendFailedCallback(response.request(), new Exception(error), finalCallback);
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {
                    sendFailedCallback(response.request(), e, finalCallback);
                } catch (JsonParseException e) {
                    sendFailedCallback(response.request(), new Exception("GSON解析出错: " + e.getMessage()), finalCallback);
                }
            }
        });
    }

    /**
     * Every failure shows a toast with the exception message on the main thread, then runs onError
     * and onAfter in that order. A null callback skips everything, the toast included.
     */
    public void sendFailedCallback(final Request request, final Exception exception, final ResultCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override public void run() {
	                Toast.makeText(NiceLookApplication.getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                    callback.onError(request, exception);
                    callback.onAfter();
                }
            });
        }
    }

    /**
     * Delivers t on the main thread, followed by onAfter. Here t is either the raw string or the
     * parsed ApiResponse.
     */
    public void sendSuccessCallback(final Object t, final ResultCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    callback.onResponse(t);
                    callback.onAfter();
                }
            });
        }
    }

    /**
     * Both queued and running calls are checked, since a tagged call may be in either list. tag
     * must be non-null because equals is called on it.
     */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
