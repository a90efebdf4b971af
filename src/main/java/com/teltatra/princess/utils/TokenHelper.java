/*
 * Obtains and keeps the API access token. init first sets up Gson and the ACache store, then
 * either refreshes a token already cached or requests a new one tied to the device, reporting its
 * steps through onTokenInitCallBack. A successful response replaces both the in-memory
 * AuthorizeEntity and the encoded JSON stored under "AUTH_KEY". getToken and getRefreshToken read
 * from that memory copy, loading it from the cache on first use. getAuthorizeEntity sets up Gson
 * and the cache itself if init has not run.
 */
package com.teltatra.princess.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResAuthorize;
import com.teltatra.princess.library.utils.ACache;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.EncodeUtils;
import com.teltatra.princess.library.utils.Md5Utils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.AuthorizeEntity;

/**
 * Token初始化帮助类
 * 管理应用接口调用权限的工具类，初始化和存储TOKEN
 */

public class TokenHelper {

    /**
     * Also passed as the request tag to authorize and refreshToken.
     */
    private static final String TAG = TokenHelper.class.getSimpleName();

    private TokenHelper() {
    }

    private static class TokenHolder {
        private static TokenHelper instance = new TokenHelper();
    }

    public static TokenHelper getInstance() {
        return TokenHelper.TokenHolder.instance;
    }

    private Gson gson;
    /**
     * In-memory copy of the cached authorisation; it is null until first loaded from the cache or
     * saved, and null again after clearAuthorizeEntity.
     */
    private AuthorizeEntity authorizeEntity;
    private ACache cache;

    /**
     * 包含网络请求的初始化
     */
    public void init(final Context context, final onTokenInitCallBack callBack) {
        TLog.log(TAG, "===== init =====");
        gson = new Gson();
        cache = ACache.get(context, "APP_CACHE_NAME");
        // A cached entity selects the refresh path, which signs with its refresh token; otherwise
        // a new token is requested with a device id.
        if (getAuthorizeEntity() != null) {
            if (callBack != null)
                callBack.onProgress("本地存在token,刷新Token");
            // This sign is built only for the progress message; refreshAccessToken computes its
            // own from the same parts in the same order: API key, refresh token, secret.
            String refresh_sign = Md5Utils.md5(ApiConstants.getApiKey()
                    + getRefreshToken()
                    + ApiConstants.getApiSecret());
            if (callBack != null)
                callBack.onProgress("刷新token参数: \n" +
                        "sign: " + refresh_sign + "\n" +
                        "token: " + getToken() + "\n" +
                        "refreshToken: " + getRefreshToken() + "\n");

            // 刷新的token请求
            refreshAccessToken(context, new ApiCallBackListener() {

                @Override
                public void onRequestStart() {

                }

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object object) {
                    // The cast assumes the listener delivers an ApiResponse<ResAuthorize>; any
                    // other object type throws ClassCastException here.
                    ApiResponse<ResAuthorize> resp = (ApiResponse<ResAuthorize>) object;
                    handleResponse(resp);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // The error code and message are not passed on, and the cached token is left
                    // as it was.
                    if (callBack != null)
                        callBack.onFailure();
                }

                @Override
                public void onRequestEnd() {

                }

                // 初始化刷新的token
                public void handleResponse(ApiResponse<ResAuthorize> resp) {
                    // saveAuthorizeEntity ignores a null auth response, yet onSuccess is still
                    // called with it, so callers may receive null.
                    saveAuthorizeEntity(resp.getData().getAuthResponse());
                    if (callBack != null)
                        callBack.onSuccess(resp.getData().getAuthResponse());
                }
            });
        } else {
            if (callBack != null)
                callBack.onProgress("本地不存在token,需要从网络获取");
            // This value is only shown in the progress message; the request itself signs with
            // DeviceUtils.getDeviceId, computed in requestTokenFromServer.
            String sign = Md5Utils.md5(ApiConstants.getApiKey()
                    + DeviceUtils.getUUID(context)
                    + ApiConstants.getApiSecret());
            if (callBack != null)
                callBack.onProgress("获取token参数: \n" +
                        "sign: " + sign + "\n" +
                        "UUID: " + DeviceUtils.getUUID(context) + "\n");

            // 获取token的请求
            requestTokenFromServer(context, new ApiCallBackListener() {
                @Override
                public void onRequestStart() {

                }

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object object) {
                    ApiResponse<ResAuthorize> resp = (ApiResponse<ResAuthorize>) object;
                    handleResponse(resp);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callBack != null)
                        callBack.onFailure();

                }

                @Override
                public void onRequestEnd() {

                }

                // 初始化获取的token
                public void handleResponse(ApiResponse<ResAuthorize> resp) {
                    saveAuthorizeEntity(resp.getData().getAuthResponse());
                    if (callBack != null)
                        callBack.onSuccess(resp.getData().getAuthResponse());
                }
            });
        }

    }

    /**
     * 向服务器获取Token
     */
    private void requestTokenFromServer(Context context, final ApiCallBackListener<ApiResponse<ResAuthorize>> apiCallBack) {
        TLog.log(TAG, "===== getTokenFromServer =====");

        // The same device id value is both sent and hashed into the sign, placed between the API
        // key and the secret.
        String uuid = DeviceUtils.getDeviceId(context);
        String sign = Md5Utils.md5(ApiConstants.getApiKey()
                + uuid + ApiConstants.getApiSecret());

        NiceLookApplication.getInstance().getApiAction()
                .authorize(TAG, ApiConstants.getApiKey(), uuid, sign, apiCallBack);
    }

    /**
     * 刷新Token
     */
    public void refreshAccessToken(Context context, final ApiCallBackListener<ApiResponse<ResAuthorize>> apiCallBack) {
        // Without a cached entity nothing is sent and apiCallBack is never called.
        if (getAuthorizeEntity() != null) {
            TLog.log(TAG, "===== refreshTokenFromServer =====");

            String sign = Md5Utils.md5(ApiConstants.getApiKey()
                    + getRefreshToken()
                    + ApiConstants.getApiSecret());

            NiceLookApplication.getInstance().getApiAction()
                    .refreshToken(TAG, ApiConstants.getApiKey(), sign, getToken(), getRefreshToken(), apiCallBack);
        }
    }

    /**
     * 从缓存中获取AuthorizeEntity
     */
    public AuthorizeEntity getAuthorizeEntity() {
        // Lets token reads work before init by building the Gson and the cache from the
        // application instance.
        if (cache == null || gson == null) {
            gson = new Gson();
            cache = ACache.get(NiceLookApplication.getInstance(), "APP_CACHE_NAME");
        }
        // The cache is read only while the memory copy is null; an empty value, a failed decode or
        // a null parse leaves it null, so the next call reads the cache again.
        if (authorizeEntity == null) {
            String encode = cache.getAsString("AUTH_KEY");
            if (!CommonUtils.isEmpty(encode)) {
                String json = EncodeUtils.decode(encode);
                if (!CommonUtils.isEmpty(json)) {
                    AuthorizeEntity authorize = gson.fromJson(json, AuthorizeEntity.class);
                    if (authorize != null) {
                        authorizeEntity = authorize;
                    }
                }
            }
        }
        return authorizeEntity;
    }

    /**
     * 保存AuthorizeEntity到缓存
     */
    private void saveAuthorizeEntity(final AuthorizeEntity authorizeEntity) {
        // A null entity is ignored and the stored token stays. Otherwise the old key is removed
        // first and then memory and cache are set, so both hold the same entity.
        if (authorizeEntity != null) {
            clearAuthorizeEntity();
            this.authorizeEntity = authorizeEntity;
            String json = gson.toJson(authorizeEntity);
            String encode = EncodeUtils.encode(json);
            cache.put("AUTH_KEY", encode);
        }
    }

    /**
     * Returns null when no authorisation is cached; the second getAuthorizeEntity call returns the
     * memory copy without reading the cache.
     */
    public String getToken() {
        if (getAuthorizeEntity() != null) {
            return getAuthorizeEntity().getToken();
        }
        return null;
    }

    public String getRefreshToken() {

        if (getAuthorizeEntity() != null) {
            return getAuthorizeEntity().getRefresh_token();
        }
        return null;
    }

    /**
     * Needs cache to be set already, either by init or by an earlier getAuthorizeEntity call.
     */
    public void clearAuthorizeEntity() {
        authorizeEntity = null;
        cache.remove("AUTH_KEY");
    }

    /**
     * init calls onProgress before the request starts, then onSuccess or onFailure from the
     * request listener.
     */
    public interface onTokenInitCallBack {
        void onFailure();

        void onSuccess(AuthorizeEntity authorizeEntity);

        void onProgress(String message);
    }
}
