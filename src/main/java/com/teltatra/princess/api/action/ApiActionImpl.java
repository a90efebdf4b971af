/*
 * Sends the app's HTTP API calls. Each public method turns its arguments into a map of string
 * parameters and builds a request with OkHttpRequest.Builder. The address comes from ApiConstants
 * in every method except one, which uses a fixed external address. The request then goes out as a
 * GET, a POST or a file upload. The caller hears the result only through the listener: onBefore
 * becomes onRequestStart, onAfter becomes onRequestEnd, onError becomes onFailure with code 400,
 * and onResponse becomes onSuccess. Three methods first reject blank arguments with code 431, and
 * the class holds no fields, so calls share no state and need no set-up order.
 */
package com.teltatra.princess.api.action;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teltatra.princess.api.request.OkHttpRequest;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;
import com.teltatra.princess.api.response.QQRes;
import com.teltatra.princess.api.response.ResAddressList;
import com.teltatra.princess.api.response.ResAlbum;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResArea;
import com.teltatra.princess.api.response.ResAuthorize;
import com.teltatra.princess.api.response.ResCatBrand;
import com.teltatra.princess.api.response.ResCategory;
import com.teltatra.princess.api.response.ResComments;
import com.teltatra.princess.api.response.ResCounpons;
import com.teltatra.princess.api.response.ResCouponPrice;
import com.teltatra.princess.api.response.ResDaily;
import com.teltatra.princess.api.response.ResFavouriteBiz;
import com.teltatra.princess.api.response.ResFavouriteBrand;
import com.teltatra.princess.api.response.ResFavouriteProduct;
import com.teltatra.princess.api.response.ResFreeTrans;
import com.teltatra.princess.api.response.ResHot;
import com.teltatra.princess.api.response.ResIntegration;
import com.teltatra.princess.api.response.ResIntegrationRecord;
import com.teltatra.princess.api.response.ResInviteRecord;
import com.teltatra.princess.api.response.ResKeywords;
import com.teltatra.princess.api.response.ResLocalMuseum;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.api.response.ResMemOrder;
import com.teltatra.princess.api.response.ResOrder;
import com.teltatra.princess.api.response.ResOrderDetail;
import com.teltatra.princess.api.response.ResOrderList;
import com.teltatra.princess.api.response.ResProducts;
import com.teltatra.princess.api.response.ResPushMessage;
import com.teltatra.princess.api.response.ResRecommCategoryies;
import com.teltatra.princess.api.response.ResSecKills;
import com.teltatra.princess.api.response.ResShopList;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.api.response.ResShops;
import com.teltatra.princess.api.response.ResSubCategory;
import com.teltatra.princess.api.response.ResSubjects;
import com.teltatra.princess.api.response.ResTopRecommend;
import com.teltatra.princess.api.response.ResTrans;
import com.teltatra.princess.api.response.ResUrl;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.api.response.ResVersion;
import com.teltatra.princess.api.response.ResVideo;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.Md5Utils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.model.ResFreight;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.JsonKit;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements ApiAction with no fields and no constructor logic. Each call is independent of the
 * others, and one instance can serve every caller.
 */
public class ApiActionImpl implements ApiAction {

    /**
     * Checks key, uid and sign through RequestParamsVerifyUtils.anyBlank before anything else,
     * then POSTs all three to the authorize address and hands the decoded
     * ApiResponse<ResAuthorize> to the listener. The early return means a rejected argument never
     * produces a network call. In that case the listener hears only onFailure, with no
     * onRequestStart or onRequestEnd around it.
     */
    @Override
    public void authorize(String TAG, String key, String uid, String sign, final ApiCallBackListener<ApiResponse<ResAuthorize>> listener) {
        if (RequestParamsVerifyUtils.anyBlank(key, uid, sign)) {
            if (listener != null) {
                // Code 431 is reported synchronously on the caller's thread before any request
                // object exists. It differs from the fixed 400 used by the network callback, so a
                // listener can tell a refused argument from a failed request.
                listener.onFailure(431, "参数不能为空");
            }
            return;
        }
        // The values go into the map exactly as the caller passed them. Nothing here computes sign
        // or checks it against key and uid.
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("uid", uid);
        params.put("sign", sign);
        new Gson().toJson(params);

        // The builder chain sets the address, the caller's tag and the parameters before post(...)
        // starts the request with the anonymous ResultCallback below. The method returns void, so
        // that callback is the only way the result leaves it.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAuthorizeUrl()).setTag(TAG).setParams(params).post(new ResultCallback<ApiResponse<ResAuthorize>>() {
            // Calls super first so ResultCallback's own onBefore handling runs before the listener
            // is told the request is starting. The Request argument is not passed on to the
            // listener.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            // Mirrors onBefore: the base handling runs first, then onRequestEnd. A listener that
            // reacts to onRequestStart can undo that reaction here.
            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            // Every exception from the request layer becomes onFailure with the fixed code 400,
            // whatever the cause. The cause survives only as e.getMessage(), which is null for
            // exceptions created without a message.
            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            // The decoded response is forwarded without any inspection. Any status or error code
            // carried inside ApiResponse is left for the listener to check.
            @Override
            public void onResponse(ApiResponse<ResAuthorize> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * <p>Description:刷新Token </p>
     */
    @Override
    public void refreshToken(String TAG, String key, String sign, String token, String refreshToken, final ApiCallBackListener<ApiResponse<ResAuthorize>> listener) {

        // Uses the same guard as authorize, here over four values. One rejected value is enough to
        // stop the call, so the order of the arguments in the check does not matter.
        if (RequestParamsVerifyUtils.anyBlank(key, token, refreshToken, sign)) {
            if (listener != null) {
                // Returns before a request is built, so a caller that waits for onRequestEnd to
                // clean up must also handle this onFailure path.
                listener.onFailure(431, "参数不能为空");
            }
            return;
        }

        // The current token and the refresh token both travel as ordinary parameters next to key
        // and sign. This method sets no authorization header of its own.
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("sign", sign);
        params.put("token", token);
        params.put("refreshToken", refreshToken);
        // 只记录参数名，不记录令牌
        TLog.log(TAG, params.keySet().toString());

        // POSTs to the refresh address. The reply is decoded into the same ResAuthorize type that
        // authorize returns, so one handler can serve both calls.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getRefreshTokenUrl()).setTag(TAG).setParams(params).post(new ResultCallback<ApiResponse<ResAuthorize>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResAuthorize> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * <p>Description:获取服务器时间 </p>
     */
    @Override
    public void getServerTime(String TAG, final ApiCallBackListener<ApiResponse<Object>> listener) {

        // A bare GET with no parameters and no argument checks. The reply is typed only as
        // ApiResponse<Object>, so the listener must inspect the runtime form of the payload to
        // read the time.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getServerTimeUrl()).setTag(TAG).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * <p>Description:注册用户 </p>
     */
    @Override
    public void doRegister(String TAG, String phone, String pwd, String InviteCode, final ApiCallBackListener<ApiResponse<UserEntity>> listener) {
        //拼接参数
        Map<String, String> params = new HashMap<>();
        // No blank check runs before registration, so an empty phone goes to the server unchanged.
        // The inviteCode key is always put in the map, even when the argument is null.
        params.put("phone", phone);
        params.put("inviteCode", InviteCode);
        // The password leaves the device only as the Md5Utils.md5 digest. login and findPwd hash
        // it the same way, so all three must change together or the server would compare different
        // digests.
        params.put("pwd", Md5Utils.md5(pwd));
        //请求数据
        new OkHttpRequest.Builder().setUrl(ApiConstants.getRegUrl()).setTag(TAG).setParams(params).post(new ResultCallback<ApiResponse<UserEntity>>() {
            // Same callback forwarding as the other methods, with UserEntity as the success
            // payload type instead of a dedicated response class.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<UserEntity> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

        });

    }

    /**
     * <p>Description:登录 </p>
     */
    @Override
    public void login(String TAG, String phone, String pwd, final ApiCallBackListener<ApiResponse<ResLogin>> listener) {
        //拼接参数
        Map<String, String> params = new HashMap<>();
        // The phone number goes out as typed, with no trimming or format check here.
        params.put("phone", phone);
        // Uses the same digest as doRegister and findPwd. Changing the hashing in only one of
        // these places would make the stored and submitted values differ.
        params.put("pwd", Md5Utils.md5(pwd));
        // POSTs the two credentials and decodes the reply as ResLogin, the same type that
        // thirdLogin, bindPhone and uploadUserAvatar return.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getLoginUrl()).setTag(TAG).setParams(params).post(new ResultCallback<ApiResponse<ResLogin>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResLogin> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * <p>Description:退出登录 </p>
     */
    @Override
    public void logout(String TAG, int userId, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // Only the user id is sent; no token or session value is added here.
        Map<String, String> params = new HashMap<>();
        // Concatenation with an empty string turns the int into text: 42 becomes "42", and a
        // negative id such as -1 is sent as "-1" without any check.
        params.put("userId", "" + userId);

        // Sent as GET, so userId travels as a request parameter rather than in a POST form.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getLoginOffUrl()).setTag(TAG).setParams(params).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * <p>Description:修改密码 </p>
     */
    @Override
    public void changePwd(String TAG, String pwd, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // Only the new password is sent, with no old password, phone or verification code.
        Map<String, String> params = new HashMap<>();
        // Unlike login, the value is put in the map exactly as passed, without going through
        // Md5Utils.
        params.put("pwd", pwd);
        // POSTs to the change-password address. The ApiResponse<Object> reply carries no typed
        // payload, so success is read from the response wrapper.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getChangePwdUrl()).setTag(TAG).setParams(params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * <p>Description:意见反馈 </p>
     */
    @Override
    public void submitFeedback(String TAG, String feedback, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // The feedback text is not checked for blank or length here.
        Map<String, String> params = new HashMap<>();
        params.put("feedback", feedback);
        // Sent with get(), so the whole feedback text becomes a GET parameter. Its size and
        // characters are encoded however the request layer encodes GET parameters.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFeedbackUrl()).setTag(TAG).setParams(params).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * POSTs a single areaId and decodes the reply as ResArea. Any int is accepted, including 0 and
     * negative values.
     */
    @Override
    public void getAreas(String TAG, int areaId, final ApiCallBackListener<ApiResponse<ResArea>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        // The int becomes text through concatenation, so 310000 is sent as "310000".
        params.put("areaId", "" + areaId);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAreasUrl()).setTag(TAG).setParams(params).
                post(new ResultCallback<ApiResponse<ResArea>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResArea> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Sends the caller's version number under the literal key vision and decodes a ResVersion.
     * Renaming the key would change what the server receives.
     */
    @Override
    public void queryAppVersion(String TAG, int vision, final ApiCallBackListener<ApiResponse<ResVersion>> listener) {
        Map<String, String> params = new HashMap<>();
        // The int is converted by concatenation, so version 12 is sent as "12".
        params.put("vision", "" + vision);
        // Uses POST even though only one small value is sent; the parameters ride in the same form
        // style as the other POST calls.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCurrVisionUrl()).setTag(TAG).setParams(
                params).post(new ResultCallback<ApiResponse<ResVersion>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResVersion> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET without parameters whose reply is decoded as ResUrl. The address comes from
     * ApiConstants.getUrls().
     */
    @Override
    public void getUrls(String TAG, final ApiCallBackListener<ApiResponse<ResUrl>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getUrls()).setTag(TAG).get(
                new ResultCallback<ApiResponse<ResUrl>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResUrl> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET decoded as ResIntegration. getUserIntegrationRecord requests this same
     * ApiConstants address but decodes the reply into ResUserIntegration, so a change to this
     * address affects both methods.
     */
    @Override
    public void getintegrationMoneyRat(String TAG, final ApiCallBackListener<ApiResponse<ResIntegration>> listener) {
//联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getintegrationMoneyRat()).setTag(TAG).get(
                new ResultCallback<ApiResponse<ResIntegration>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResIntegration> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * No parameters and no paging values are sent. The whole reply is decoded as one
     * ResPushMessage.
     */
    @Override
    public void getHistoryPush(String TAG, final ApiCallBackListener<ApiResponse<ResPushMessage>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getHistoryPush()).setTag(TAG).get(
                new ResultCallback<ApiResponse<ResPushMessage>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResPushMessage> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Performs a partial update: fields left null, and sex left at 0, are not sent, so the server
     * receives only what the caller filled in. A null userEntity throws a NullPointerException at
     * the first log call, before any request is built.
     */
    @Override
    public void updateUser(String TAG, UserEntity userEntity, final ApiCallBackListener<ApiResponse<Object>>
            listener) {
        // Logs the whole entity through its toString before filtering, so the log can show fields
        // that are not sent.
        TLog.log(TAG, userEntity.toString());
        Map<String, String> params = new HashMap<>();
        // Null means the field is left out. An empty string is not null and is therefore sent.
        if (userEntity.getNickName() != null) {
            params.put("nickName", userEntity.getNickName());
        }
        // For sex, 0 counts as unset, so this method can never send the value 0. For example, sex
        // 2 goes out as "2", while sex 0 leaves the key out of the map.
        if (userEntity.getSex() != 0) {
            params.put("sex", "" + userEntity.getSex());
        }
        if (userEntity.getDesc() != null) {
            params.put("desc", userEntity.getDesc());
        }
        // birthday is passed through as the string the entity holds; no date parsing or format
        // check happens here.
        if (userEntity.getBirthday() != null) {
            params.put("birthday", userEntity.getBirthday());
        }
        // The phone is sent here without any verification code; resetPhone is the call that
        // carries codes.
        if (userEntity.getPhone() != null) {
            params.put("phone", userEntity.getPhone());
        }

        // Adds charset and content-type headers before POSTing. The content type names form
        // encoding, which matches the key-value map rather than a JSON body.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getUpdateUserUrl()).setTag(TAG)
                .addHeader("charset", "utf-8").addHeader("content-type", "application/x-www-form-urlencoded").setParams
                        (params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Passes an empty map to setParams, so the GET carries no query values from this method. The
     * reply is decoded as ResFavouriteProduct.
     */
    @Override
    public void getFavProduct(String TAG, final ApiCallBackListener<ApiResponse<ResFavouriteProduct>> listener) {
        HashMap<String, String> params = new HashMap<>();
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFavProductUrl()).setTag(TAG).setParams(
                params).get(new ResultCallback<ApiResponse<ResFavouriteProduct>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResFavouriteProduct> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Same empty-parameter GET shape as getFavProduct, but against the favourite-brand address and
     * decoding ResFavouriteBrand.
     */
    @Override
    public void getFavBrand(String TAG, final ApiCallBackListener<ApiResponse<ResFavouriteBrand>> listener) {
        HashMap<String, String> params = new HashMap<>();
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFavBrandUrl()).setTag(TAG).setParams(
                params).get(new ResultCallback<ApiResponse<ResFavouriteBrand>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResFavouriteBrand> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * An empty parameter map again; the address from ApiConstants.getFavBiz() alone selects what
     * comes back, decoded as ResFavouriteBiz.
     */
    @Override
    public void getFavBiz(String TAG, final ApiCallBackListener<ApiResponse<ResFavouriteBiz>> listener) {
        HashMap<String, String> params = new HashMap<>();
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFavBiz()).setTag(TAG).setParams(params)
                .get(new ResultCallback<ApiResponse<ResFavouriteBiz>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResFavouriteBiz> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Fetches comments with an empty parameter map, so no product or order id narrows the request
     * here. The reply is decoded as ResComments.
     */
    @Override
    public void getComments(String TAG, final ApiCallBackListener<ApiResponse<ResComments>> listener) {
        HashMap<String, String> params = new HashMap<>();
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCommentsUrl()).setTag(TAG).setParams(
                params).get(new ResultCallback<ApiResponse<ResComments>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResComments> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Sends the single Pair through upload(), whose callback also reports progress, which is why
     * this method takes the progress listener type. No null or size check is made, so a null Pair
     * is placed into the array as it is.
     */
    @Override
    public void uploadUserAvatar(String TAG, Pair<String, File> imageFile, final ApiCallBackProgressListener<ApiResponse<ResLogin>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getPersonImgUrl()).setTag(TAG).addHeader(
                "enctype", "\"multipart/form-data\"").setFiles(new Pair[]{imageFile}).upload(new ResultCallback<ApiResponse<ResLogin>>() {
            // The start, end, error and success forwarding matches the other methods; only
            // inProgress below is extra for uploads.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResLogin> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            // Progress arrives as a float and is passed on only after super.inProgress has run.
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                if (listener != null) {
                    // The cast to int truncates toward zero, so 42.9 becomes 42 and any fractional
                    // part is lost before the listener sees it.
                    listener.onProgress((int) progress);
                }
            }
        });
    }

    /**
     * A GET with no parameters; the list comes back decoded as ResAddressList.
     */
    @Override
    public void getAddressList(String TAG, final ApiCallBackListener<ApiResponse<ResAddressList>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAddressUrl()).setTag(TAG).get(
                new ResultCallback<ApiResponse<ResAddressList>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResAddressList> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Sends the invite code by GET with no blank check, so an empty code still produces a request.
     */
    @Override
    public void addInviteCode(String TAG, String inviteCode, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // A null inviteCode is stored as a null map value; what is sent for it depends on how the
        // builder writes parameters.
        Map<String, String> params = new HashMap<>();
        params.put("inviteCode", inviteCode);
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAddInviteCodeUrl()).setTag(TAG).setParams
                (params).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A parameterless GET to the invite-code address whose reply is decoded as ResInviteRecord.
     */
    @Override
    public void getInviteCode(String TAG, final ApiCallBackListener<ApiResponse<ResInviteRecord>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getInviteCodeUrl()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResInviteRecord>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResInviteRecord> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET with no parameters that decodes the reply as ResIntegrationRecord. Any filtering or
     * paging is left to the server.
     */
    @Override
    public void getIntegrationRecord(String TAG, final ApiCallBackListener<ApiResponse<ResIntegrationRecord>>
            listener) {
//联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getIntegrationRecordUrl()).setTag(TAG).get
                (new ResultCallback<ApiResponse<ResIntegrationRecord>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResIntegrationRecord> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET decoded as ResTopRecommend. getFlagshipHeads decodes into the same type
     * from a different address.
     */
    @Override
    public void getTopRecommend(String TAG, final ApiCallBackListener<ApiResponse<ResTopRecommend>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getTopRecommend()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResTopRecommend>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResTopRecommend> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET with no parameters; the result is decoded as ResKeywords.
     */
    @Override
    public void getKeyWords(String TAG, final ApiCallBackListener<ApiResponse<ResKeywords>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getKeyWords()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResKeywords>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResKeywords> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET with no parameters; the coupon list is decoded as ResCounpons, a type name that must
     * stay as spelled to match its class.
     */
    @Override
    public void getCoupons(String TAG, final ApiCallBackListener<ApiResponse<ResCounpons>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCoupons()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResCounpons>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResCounpons> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Requests the same address as getintegrationMoneyRat, ApiConstants.getIntegrationMoneyRat(),
     * but decodes the reply into ResUserIntegration. Both types are filled from one server reply
     * shape.
     */
    @Override
    public void getUserIntegrationRecord(String TAG, final ApiCallBackListener<ApiResponse<ResUserIntegration>>
            listener) {
//联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getIntegrationMoneyRat()).setTag(TAG).get
                (new ResultCallback<ApiResponse<ResUserIntegration>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResUserIntegration> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET whose reply is decoded as ResFreeTrans.
     */
    @Override
    public void getUserFreeTrans(String TAG, final ApiCallBackListener<ApiResponse<ResFreeTrans>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFreeTrans()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResFreeTrans>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResFreeTrans> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Creates a member order with a GET rather than a POST. The caller supplies nothing but the
     * tag and the listener.
     */
    @Override
    public void createMemberOrder(String TAG, final ApiCallBackListener<ApiResponse<ResMemOrder>> listener) {
        Map<String, String> params = new HashMap<>();
        // The payChannel value is fixed at "2", so callers cannot choose another channel through
        // this method.
        params.put("payChannel", "2");
        // setParams comes before setTag here, unlike most calls. The builder collects both before
        // get() runs, so the order makes no difference.
        new OkHttpRequest.Builder().setUrl(ApiConstants.createMemberOrder()).setParams(params)
                .setTag(
                TAG).get(new ResultCallback<ApiResponse<ResMemOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResMemOrder> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A parameterless GET decoded as ResDaily.
     */
    @Override
    public void getDailyPreference(String TAG, final ApiCallBackListener<ApiResponse<ResDaily>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getDailyPreference()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResDaily>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResDaily> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * getHotBuy and getHotView share the ResHot reply type and the same callback code. They differ
     * only in the ApiConstants address, here the hot-buy one.
     */
    @Override
    public void getHotBuy(String TAG, final ApiCallBackListener<ApiResponse<ResHot>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getHotBuyWares()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResHot>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResHot> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * The hot-view counterpart of getHotBuy; a listener written for one can handle the other
     * because both decode ResHot.
     */
    @Override
    public void getHotView(String TAG, final ApiCallBackListener<ApiResponse<ResHot>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getHotViewWares()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResHot>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResHot> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET with no parameters to the market-categories address, decoded as ResRecommCategoryies.
     */
    @Override
    public void getCategoryRecommend(String TAG, final ApiCallBackListener<ApiResponse<ResRecommCategoryies>>
            listener) {

        new OkHttpRequest.Builder().setUrl(ApiConstants.getMarketCategorys()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResRecommCategoryies>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResRecommCategoryies> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Decodes the same ResRecommCategoryies type as getCategoryRecommend but from the address
     * returned by ApiConstants.getRemCategory().
     */
    @Override
    public void getCategoryTop(String TAG, final ApiCallBackListener<ApiResponse<ResRecommCategoryies>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getRemCategory()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResRecommCategoryies>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResRecommCategoryies> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * getSubjects and getSubjectsNew share ResSubjects as their reply type. This one uses
     * ApiConstants.getSubjects().
     */
    @Override
    public void getSubjects(String TAG, final ApiCallBackListener<ApiResponse<ResSubjects>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSubjects()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResSubjects>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResSubjects> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Same shape as getSubjects, but the address comes from ApiConstants.getSubjectsNew().
     */
    @Override
    public void getSubjectsNew(String TAG, final ApiCallBackListener<ApiResponse<ResSubjects>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSubjectsNew()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResSubjects>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResSubjects> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * Fetches one page of products for a recommendation id. start and limit are sent as given,
     * with no bounds check, so negative or zero values reach the server.
     */
    @Override
    public void getSubjectsProduct(String TAG, int recId, int start, int limit, final ApiCallBackListener<ApiResponse<ResProducts>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        // For example, recId 7, start 20 and limit 10 become the text parameters "7", "20" and
        // "10".
        params.put("recId", "" + recId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getRecommendPdsMore()).setParams(params)
                .setTag(TAG).
                get(new ResultCallback<ApiResponse<ResProducts>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResProducts> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET decoded as ResSecKills.
     */
    @Override
    public void getSecKills(String TAG, final ApiCallBackListener<ApiResponse<ResSecKills>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSecKills()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResSecKills>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResSecKills> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * A GET with no parameters; the reply is decoded as ResAlbum.
     */
    @Override
    public void getAlbums(String TAG, final ApiCallBackListener<ApiResponse<ResAlbum>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAlbums()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResAlbum>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResAlbum> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A GET with no parameters; the reply is decoded as ResVideo.
     */
    @Override
    public void getVideos(String TAG, final ApiCallBackListener<ApiResponse<ResVideo>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getVideos()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResVideo>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResVideo> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Fetches the top level of categories with no parameters. getChildCategory is the call that
     * takes a categoryId.
     */
    @Override
    public void getLevelOneCategory(String TAG, final ApiCallBackListener<ApiResponse<ResCategory>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getLevelOneCategory()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResCategory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResCategory> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * Sends one categoryId by GET and decodes a ResSubCategory.
     */
    @Override
    public void getChildCategory(String TAG, int categoryId, final ApiCallBackListener<ApiResponse<ResSubCategory>>
            listener) {
        Map<String, String> params = new HashMap<>();
        // Appending an empty string gives the same text as prefixing it, so 15 becomes "15".
        params.put("categoryId", categoryId + "");
        new OkHttpRequest.Builder().setUrl(ApiConstants.getChildCategory()).setParams(params).setTag
                (TAG).get(new ResultCallback<ApiResponse<ResSubCategory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResSubCategory> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Sends categoryId and sortType by GET and decodes a ResProducts. Any int sortType is accepted
     * and passed through unchanged.
     */
    @Override
    public void getProductsByCategory(String TAG, int categoryId, int sortType, final ApiCallBackListener<ApiResponse<ResProducts>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        // Both ints are converted by concatenation, for example categoryId 3 with sortType 1
        // giving "3" and "1".
        params.put("categoryId", "" + categoryId);
        params.put("sortType", "" + sortType);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getProductsByCategory()).setParams(params)
                .setTag(TAG).
                get(new ResultCallback<ApiResponse<ResProducts>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResProducts> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET whose reply is decoded as ResCatBrand.
     */
    @Override
    public void getBrands(String TAG, final ApiCallBackListener<ApiResponse<ResCatBrand>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getBrands()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResCatBrand>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResCatBrand> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * Posts a comment for one product of an order, but through get(), so all four values become
     * GET parameters. No range check is applied to score.
     */
    @Override
    public void addComment(String TAG, int orderId, int productId, int score, String comment, final ApiCallBackListener<ApiResponse<Object>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        params.put("productId", "" + productId);
        params.put("score", "" + score);
        // Concatenation turns a null comment into the four-letter text "null". The server then
        // receives that word instead of a missing key.
        params.put("comment", "" + comment);
        // The comment text travels in the GET parameters, so its length is bounded by how the
        // request layer encodes them.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAddComment()).setParams(params).setTag
                (TAG).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * 旗舰店 顶部
     */
    @Override
    public void getFlagshipHeads(String TAG, final ApiCallBackListener<ApiResponse<ResTopRecommend>> listener) {
        // Decodes the same ResTopRecommend type as getTopRecommend, but from the flagship-heads
        // address. Both share one payload parser.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFlagshipHeads()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResTopRecommend>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResTopRecommend> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * 旗舰店 底部
     */
    @Override
    public void getFlagshipBusiness(String TAG, final ApiCallBackListener<ApiResponse<ResShops>> listener) {
        // A parameterless GET decoded as ResShops.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFlagshipBusiness()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResShops>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResShops> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A parameterless GET decoded as ResShopList; not to be confused with ResShops from
     * getFlagshipBusiness.
     */
    @Override
    public void getBizStreet(String TAG, final ApiCallBackListener<ApiResponse<ResShopList>> listener) {
        new OkHttpRequest.Builder().setUrl(ApiConstants.getBizStreet()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResShopList>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResShopList> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * A parameterless GET whose reply is decoded as ResLocalMuseum.
     */
    @Override
    public void getSecials(String TAG, final ApiCallBackListener<ApiResponse<ResLocalMuseum>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSecials()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResLocalMuseum>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResLocalMuseum> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * Sends one bizId by GET and decodes the available options as ResTrans.
     */
    @Override
    public void getTransTypes(String TAG, int bizId, final ApiCallBackListener<ApiResponse<ResTrans>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        // A bizId of 0 is still sent as "0"; there is no check for an unset id.
        params.put("bizId", "" + bizId);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getTransTypes()).setParams(params).setTag
                (TAG).
                get(new ResultCallback<ApiResponse<ResTrans>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResTrans> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Serializes the ShopOrder list to a JSON string with some fields excluded and sends that
     * string as one form field. It adds userFreeTrans only when it is non-zero, then POSTs and
     * decodes a ResFreight.
     */
    @Override
    public void getTransCost(String TAG, List<ShopOrder> shops, int userFreeTrans, final ApiCallBackListener<ApiResponse<ResFreight>> listener) {
        //3.传参,将model类中不需要发送的字段过滤掉
        String[] filterArr = new String[]{"selected", "couponPrice", "transTypes", "content", "description", "pic",
                "pic1", "pic2", "pic3", "pic4", "pic5"};
        // JsonKit receives the field names to drop and is used as a Gson exclusion strategy. The
        // list includes description, which submitOrder's list leaves out.
        JsonKit jsonKit = new JsonKit(filterArr);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The strategy must be set on the builder before create(). A Gson instance made earlier
        // would serialize every field.
        gsonBuilder.setExclusionStrategies(jsonKit);//1.过滤掉与json不匹配的字段,在请求之前
        Gson mjsonIns = gsonBuilder.create();
        // Gson writes an empty list as "[]" and a null list as "null". Either way the request
        // still goes out with that text.
        String json = mjsonIns.toJson(shops);
        Map<String, String> params = new HashMap<>();
        // The concatenation with an empty string only reaffirms the type; json is already a
        // String.
        params.put("products", "" + json);
        // Zero means the key is omitted. For example, userFreeTrans 3 adds "3", while 0 sends
        // products alone.
        if (userFreeTrans != 0) {
            params.put("userFreeTrans", "" + userFreeTrans);
        }

        //看下转换过来的结果什么样子
        TLog.log(TAG, json);
        //4.联网请求,这种传数据方式不是传json形式而是键值
        new OkHttpRequest.Builder().setUrl(ApiConstants.getTransCost()).setParams(params).setTag
                (TAG).
                post(new ResultCallback<ApiResponse<ResFreight>>() {
                    // The callback forwards exactly as elsewhere, with ResFreight as the success
                    // payload.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResFreight> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Builds the same filtered JSON of shops as getTransCost and adds the address, integration
     * flag, optional userFreeTrans and payChannel. It POSTs the result and decodes a ResOrder.
     */
    @Override
    public void submitOrder(String TAG, List<ShopOrder> shops, int addressId, int isUseIntegration, int
            userFreeTrans, int payChannel, final ApiCallBackListener<ApiResponse<ResOrder>> listener) {
        //3.传参
        String[] filterArr = new String[]{"selected", "couponPrice", "transTypes", "content", "pic", "pic1", "pic2",
                "pic3", "pic4", "pic5"};
        // Unlike getTransCost, this list does not exclude description. A ShopOrder's description
        // is therefore serialized into the order JSON.
        JsonKit jsonKit = new JsonKit(filterArr);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(jsonKit);//1.过滤掉与json不匹配的字段,在请求之前
        Gson mjsonIns = gsonBuilder.create();
        // A null shops list becomes the text "null" and an empty one "[]". No check stops either
        // from being submitted.
        String json = mjsonIns.toJson(shops);
        Map<String, String> params = new HashMap<>();
        params.put("products", "" + json);
        params.put("addressId", "" + addressId);
        // The key starts with a capital I, unlike the lower-case keys around it. The server
        // receives it spelled exactly so.
        params.put("IsUseIntegration", "" + isUseIntegration);
        // Zero omits the key, as in getTransCost. Any other value, including negative ones, is
        // sent.
        if (userFreeTrans != 0) {
            params.put("userFreeTrans", "" + userFreeTrans);
        }
        // payChannel is always sent, even when it is 0, unlike userFreeTrans above.
        params.put("payChannel", "" + payChannel);
        // Logs the full product JSON under the caller's tag.
        TLog.log(TAG, json);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSubmitOrder()).setParams(params).setTag
                (TAG).
                post(new ResultCallback<ApiResponse<ResOrder>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResOrder> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * The listener parameter is not declared final, but it is never reassigned. That makes it
     * effectively final, which lets the anonymous callback capture it.
     */
    @Override
    public void cancleOrder(String TAG, int orderId, ApiCallBackListener<ApiResponse<Object>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        // The order id is converted by concatenation, so 1024 is sent as "1024".
        params.put("orderId", "" + orderId);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCancleOrder()).setParams(params).setTag
                (TAG).
                post(new ResultCallback<ApiResponse<Object>>() {
                    // Posts the cancel request. The success payload is untyped, so the listener
                    // reads success from the response wrapper.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Sends the state value always, even 0 or -1, by GET and decodes a ResOrderList.
     * queryUserOrderList instead omits its status when it is -1.
     */
    @Override
    public void getOrderByState(String TAG, int state, final ApiCallBackListener<ApiResponse<ResOrderList>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "" + state);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getOrderByState()).setParams(params).setTag
                (TAG).
                get(new ResultCallback<ApiResponse<ResOrderList>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResOrderList> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Posts a single orderId to the receive-order address. Like cancleOrder, it takes a non-final
     * but never-reassigned listener.
     */
    @Override
    public void receiveOrder(String TAG, int orderId, ApiCallBackListener<ApiResponse<Object>> listener) {
        //3.传参
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        //4.联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getReceiveOrder()).setParams(params).setTag
                (TAG).
                post(new ResultCallback<ApiResponse<Object>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Posts one coupon number and decodes the price result as ResCouponPrice.
     */
    @Override
    public void getCouponCost(String TAG, String couponNo, final ApiCallBackListener<ApiResponse<ResCouponPrice>>
            listener) {
        Map<String, String> params = new HashMap<>();
        // Concatenation turns a null couponNo into the text "null". An empty string is sent as
        // empty.
        params.put("couponNo", "" + couponNo);
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCouponCost()).setParams(params).setTag
                (TAG).
                post(new ResultCallback<ApiResponse<ResCouponPrice>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResCouponPrice> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * A parameterless GET whose reply is decoded as ResShopOrders.
     */
    @Override
    public void getShoporders(String TAG, final ApiCallBackListener<ApiResponse<ResShopOrders>> listener) {
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getShoporders()).setTag(TAG).get(new
                ResultCallback<ApiResponse<ResShopOrders>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResShopOrders> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Removes a cart entry through a GET request carrying only cartId.
     */
    @Override
    public void deleteCart(String TAG, int cartId, ApiCallBackListener<ApiResponse<Object>> listener) {

        //3.传参
        Map<String, String> params = new HashMap<>();
        params.put("cartId", "" + cartId);
        // setTag is called before setParams here. Both are gathered before get() sends, so the
        // order is irrelevant.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getDeleteCart()).setTag(TAG).setParams(params)
                .get(new ResultCallback<ApiResponse<Object>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });


    }

    /**
     * 添加收货地址，身份证号为空时不传
     */
    @Override
    public void addAddress(String TAG, AddressEntity entity, final ApiCallBackListener<ApiResponse<Object>>
            listener) {
        // Builds the map field by field from the entity. A null entity throws a
        // NullPointerException at the first getter, before any request.
        Map<String, String> params = new HashMap<>();
        // The id is always sent, whatever its value, so a new address with id 0 is posted as "0".
        params.put("id", "" + entity.getId());
        params.put("recvName", entity.getRecvName());
        if (!CommonUtils.isEmpty(entity.getIdNumber())) {
            params.put("idNumber", entity.getIdNumber());
        }
        // phone, recvName and address are put in as returned by the entity, including null, with
        // no check here.
        params.put("phone", entity.getPhone());
        // String.valueOf writes the area as text whatever type getArea returns. A null object
        // would become "null".
        params.put("area", String.valueOf(entity.getArea()));
        params.put("address", entity.getAddress());

        // POSTs to the add-address address and expects no typed payload back.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAddAddressUrl()).setTag(TAG).setParams
                (params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * 修改收货地址
     */
    @Override
    public void modifyAddress(String TAG, AddressEntity entity, final ApiCallBackListener<ApiResponse<Object>>
            listener) {

        // Unlike addAddress, the whole map comes from CommonUtils.toParams. Which fields are sent,
        // and whether an empty idNumber is left out, is decided there, not here.
        Map<String, String> params = CommonUtils.toParams(entity);

        // POSTs to ApiConstants.modifyAddress(), the one address getter here without a get prefix.
        new OkHttpRequest.Builder().setUrl(ApiConstants.modifyAddress()).setTag(TAG).setParams
                (params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * 需要提供该地址的id
     */
    @Override
    public void deleteAddres(String TAG, int areaId, final ApiCallBackListener<ApiResponse<Object>> listener) {

        // Deletes by GET, sending the int argument under the key areaId.
        Map<String, String> params = new HashMap<>();
        // String.valueOf on an int gives the same text as concatenation, so 8 becomes "8".
        params.put("areaId", String.valueOf(areaId));
        new OkHttpRequest.Builder().setUrl(ApiConstants.getDeleteAddressUrl()).setTag(TAG).setParams
                (params).get(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * 需要提供该地址的id
     */
    @Override
    public void setDefaultAddress(String TAG, int id, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // Posts the address id under the key id to mark it as the default. No check rejects 0 or
        // negative ids.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        new OkHttpRequest.Builder().setUrl(ApiConstants.getSetDefaultAddressUrl()).setTag(TAG)
                .setParams(params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }


    /**
     * Requests a verification code for a phone. The code type is sent as a parameter and also
     * decides which address is used.
     */
    @Override
    public void getVerifyCode(String TAG, String phone, int type, final ApiCallBackListener<ApiResponse<Object>>
            listener) {

        // The phone goes out unchecked, so an empty or malformed number still triggers a request.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "" + type);
        // 按类型选择请求地址: 1 注册, 2 找回密码
        String url = null;
        // Type 1 picks the register address; every other type (2, and 3/4 for binding a phone)
        // the find-password one, the same path. The type is also sent as a parameter, so the
        // server tells them apart.
        if (type == 1) {
            // Only type 1 reaches this branch. For example, type 2 would go to the else branch and
            // still send "2" as its type parameter.
            url = ApiConstants.getRegisterCodeUrl();
        } else {
            url = ApiConstants.getBackPsdCodeUrl();
        }
        //联网请求
        new OkHttpRequest.Builder().setUrl(url).setTag(TAG).setParams(params).get(new
                ResultCallback<ApiResponse<Object>>() {
            // The callback forwarding is unchanged for both addresses; the listener cannot tell
            // which address was used.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }

            }
        });
    }

    /**
     * Submits a phone and its code by GET to one fixed address. The reply is untyped, so success
     * must be read from the ApiResponse wrapper.
     */
    @Override
    public void doVerifyCode(String TAG, String phone, String identifyCode, final ApiCallBackListener<ApiResponse<Object>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("identifyCode", identifyCode);
        // Unlike getVerifyCode, there is no branch: every check goes to the same address.
        String url = ApiConstants.getDoVerifyCodeUrl();
        //联网请求
        new OkHttpRequest.Builder().setUrl(url).setTag(TAG).setParams(params).get(new
                ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }

            }
        });

    }

    /**
     * Resets a password with phone, code and the new password, and adds a fixed version value. No
     * blank check runs first.
     */
    @Override
    public void findPwd(String TAG, String phone, String pwd, String code, final ApiCallBackListener<ApiResponse<Object>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // Hashed with Md5Utils like doRegister and login, so a password set here matches one typed
        // at login.
        params.put("pwd", Md5Utils.md5(pwd));
        // The version parameter is the fixed text "1", the same value bindPhone sends.
        params.put("version", String.valueOf(1));
        new OkHttpRequest.Builder().setUrl(ApiConstants.getFindPwd()).setTag(TAG).setParams
                (params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * Posts the old phone with its code and the new phone with its code. All four are sent
     * unchecked and may be null.
     */
    @Override
    public void resetPhone(String TAG, String oldPhoneNumber, String oldCode, String newPhoneNumber, String newCode,
                           final ApiCallBackListener<ApiResponse<Object>> listener) {
        // The four keys are independent, so swapping the old and new arguments would swap what the
        // server receives without any error here.
        Map<String, String> params = new HashMap<>();
        params.put("oldPhoneNumber", oldPhoneNumber);
        params.put("oldCode", oldCode);
        params.put("newPhoneNumber", newPhoneNumber);
        params.put("newCode", newCode);
        new OkHttpRequest.Builder().setUrl(ApiConstants.getPhoneResetUrl()).setTag(TAG)
                .setParams(params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * <p>Description:三方登录 </p>
     */
    @Override
    public void thirdLogin(String TAG, String accessToken, String openid, String platform, String
            registrationID, final ApiCallBackListener<ApiResponse<ResLogin>> listener) {


        // Guards four values, including registrationID. A missing push registration id alone
        // therefore blocks a third-party login.
        if (RequestParamsVerifyUtils.anyBlank(accessToken, openid, platform, registrationID)) {
            if (listener != null) {
                // Uses the same 431 refusal as authorize and refreshToken, with no onRequestStart
                // or onRequestEnd around it.
                listener.onFailure(431, "参数不能为空");
            }
            return;
        }

        // The access token is sent as a plain parameter next to the openid and platform name.
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("openid", openid);
        params.put("platform", platform);
        params.put("registrationID", registrationID);
        // POSTs to the third-party login address and decodes the reply as ResLogin, the same type
        // as an ordinary login.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getThirdLoginUrl()).setTag
                (TAG).setParams
                (params).post(new ResultCallback<ApiResponse<ResLogin>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResLogin> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });

    }

    /**
     * 修改个人信息
     */
    private void changeUserInfo(String TAG, HashMap<String, String> params, final ApiCallBackListener<ApiResponse<Object>> listener) {
        // Posts a caller-built map to the same update-user address that updateUser uses. Unlike
        // updateUser, it adds no charset or content-type header and does no field filtering.
        new OkHttpRequest.Builder().setUrl(ApiConstants.getUpdateUserUrl()).setTag
                (TAG).setParams
                (params).post(new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });
    }

    /**
     * Binds a phone with a code and password, sends a fixed version, and decodes a ResLogin.
     */
    @Override
    public void bindPhone(String TAG, String phone, String code, String password, final ApiCallBackListener<ApiResponse<ResLogin>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // The value goes under the key password, not pwd, and is put in the map as passed, without
        // Md5Utils.
        params.put("password", password);
        // This fixed version "1" matches the one findPwd sends.
        params.put("version", String.valueOf(1));
        //联网请求
        new OkHttpRequest.Builder().setUrl(ApiConstants.getBindPhone()).setTag(TAG).setParams(params).post(new
                ResultCallback<ApiResponse<ResLogin>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (listener != null) {
                    listener.onRequestStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (listener != null) {
                    listener.onRequestEnd();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (listener != null) {
                    listener.onFailure(400, e.getMessage());
                }
            }

            @Override
            public void onResponse(ApiResponse<ResLogin> response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        });


    }

    /**
     * Builds an order from the quantity, the chosen-SKU JSON supplied by the caller, and delivery,
     * invoice and payment options. Two keys are conditional, and the method POSTs the result and
     * decodes a ResOrderDetail.
     */
    @Override
    public void createOrder(String TAG, int productNum, String chooseSkuJson, int dispatchType, int addressId,
                            int isInvoice, String invoiceTitle, int payType, int isUsePoint, int isUsePacket,
                            final ApiCallBackListener<ApiResponse<ResOrderDetail>> listener) {
        Map<String, String> params = new HashMap<>();
        // isAndroid is always "1", here and in queryAlipayPrePay.
        params.put("isAndroid", String.valueOf(1));
        params.put("productNum", String.valueOf(productNum));
        // chooseSkuJson is passed through as a string; this method neither builds nor checks that
        // JSON.
        params.put("chooseSkuJson", chooseSkuJson);
        params.put("dispatchType", String.valueOf(dispatchType));
        // addressId is sent only when dispatchType is 1. For example, dispatchType 2 with
        // addressId 55 sends no addressId at all.
        if (dispatchType == 1) {
            params.put("addressId", String.valueOf(addressId));
        }
        params.put("isInvoice", String.valueOf(isInvoice));
        // invoiceTitle is added only when isInvoice is 1. A title passed with isInvoice 0 is
        // silently dropped.
        if (isInvoice == 1) {
            params.put("invoiceTitle", invoiceTitle);
        }
        params.put("payType", String.valueOf(payType));
        // The point and packet flags are always sent as their int text, including "0".
        params.put("isUsePoint", String.valueOf(isUsePoint));
        params.put("isUsePacket", String.valueOf(isUsePacket));
        new OkHttpRequest.Builder().setUrl(ApiConstants.getCreateOrderUrl()).setTag
                (TAG).setParams(params)
                .post(new ResultCallback<ApiResponse<ResOrderDetail>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResOrderDetail> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Posts one order number and decodes the WeChat prepay data as ResWechatPrePay.
     */
    @Override
    public void queryWechatPrePay(String TAG, String orderNo, final ApiCallBackListener<ApiResponse<ResWechatPrePay>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        new OkHttpRequest.Builder().setUrl(ApiConstants.getWechatPrePayUrl()).setTag
                (TAG).setParams(params)
                .post(new ResultCallback<ApiResponse<ResWechatPrePay>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResWechatPrePay> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Posts the order ids string together with the fixed isAndroid flag and decodes a
     * ResAlipayPrePay.
     */
    @Override
    public void queryAlipayPrePay(String TAG, String orderIds, final ApiCallBackListener<ApiResponse<ResAlipayPrePay>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("isAndroid", String.valueOf(1));
        // String.valueOf on a String returns the same text, but it turns null into "null" instead
        // of leaving a null map value.
        params.put("orderIds", String.valueOf(orderIds));
        new OkHttpRequest.Builder().setUrl(ApiConstants.getAlipayPrePayUrl()).setTag
                (TAG).setParams(params)
                .post(new ResultCallback<ApiResponse<ResAlipayPrePay>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResAlipayPrePay> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Posts the order number to the WeChat pay-status address. The reply is untyped, so the
     * listener reads the status from the wrapper.
     */
    @Override
    public void queryWechatPayStatus(String TAG, String orderNo, final ApiCallBackListener<ApiResponse<Object>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        new OkHttpRequest.Builder().setUrl(ApiConstants.getWechatPayStatusUrl()).setTag
                (TAG).setParams(params)
                .post(new ResultCallback<ApiResponse<Object>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Lists the user's orders, optionally filtered by status, by GET and decodes a ResOrderList.
     */
    @Override
    public void queryUserOrderList(String TAG, int status, final ApiCallBackListener<ApiResponse<ResOrderList>>
            listener) {
        Map<String, String> params = new HashMap<>();
        // -1 means no filter. For example, status -1 sends an empty map, while status 2 sends
        // status="2".
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        new OkHttpRequest.Builder().setUrl(ApiConstants.getUserOrderListUrl()).setTag
                (TAG).setParams(params)
                .get(new ResultCallback<ApiResponse<ResOrderList>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResOrderList> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Sends one orderId by GET and decodes the same ResOrderDetail type that createOrder returns.
     */
    @Override
    public void queryUserOrderDetail(String TAG, int orderId, final ApiCallBackListener<ApiResponse<ResOrderDetail>>
            listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));

        new OkHttpRequest.Builder().setUrl(ApiConstants.getOrderDetailUrl()).setTag
                (TAG).setParams(params)
                .get(new ResultCallback<ApiResponse<ResOrderDetail>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse<ResOrderDetail> response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Calls the external QQ user-info service directly rather than the app's API. The listener
     * type is QQRes itself, not ApiResponse.
     */
    @Override
    public void getQQUserInfo(String TAG, String accessToken, String openid, final ApiCallBackListener<QQRes>
            listener) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        // oauth_consumer_key is a fixed string here, not an argument, so every call sends the same
        // value.
        params.put("oauth_consumer_key", "QQ_APP_ID_PLACEHOLDER");
        params.put("openid", openid);
        // The absolute address is written inline instead of coming from ApiConstants, so it is
        // unaffected by any base-address setting there.
        new OkHttpRequest.Builder().setUrl("https://graph.qq.com/user/get_user_info").setTag
                (TAG).setParams(params)
                .get(new ResultCallback<QQRes>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }

                    // Failures from the external service use the same fixed 400 code as the app's
                    // own calls.
                    @Override
                    public void onError(Request request, Exception e) {
                        if (listener != null) {
                            listener.onFailure(400, e.getMessage());
                        }
                    }

                    // The QQRes reply is handed over unwrapped, so the listener checks any error
                    // fields inside QQRes itself.
                    @Override
                    public void onResponse(QQRes response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });

    }

}
