package com.teltatra.princess;

import android.os.Looper;

import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.utils.UserDataHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the app's asynchronous work (OkHttp threads posting back to the main looper), letting
 * the app's clock run on meanwhile so that its delayed steps happen too.
 */
public final class AppTests {

    private AppTests() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The device token from the stand-in server, as the splash screen gets it. */
    public static String deviceToken() {
        final boolean[] done = new boolean[1];
        TokenHelper.getInstance().init(NiceLookApplication.getInstance(), new TokenHelper.onTokenInitCallBack() {
            @Override
            public void onProgress(String msg) {
            }

            @Override
            public void onSuccess(AuthorizeEntity authData) {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                fail("no device token");
            }
        });
        waitFor("the device token", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return TokenHelper.getInstance().getToken();
    }

    /** Logs a seed user in on this device and stores it, as the login screen does. */
    public static UserEntity login(String phone, String password) {
        deviceToken();
        final UserEntity[] user = new UserEntity[1];
        NiceLookApplication.getInstance().getApiAction().login("test", phone, password, new ApiCallBackListener<ApiResponse<ResLogin>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                fail("login failed: " + code + " " + errorMsg);
            }

            @Override
            public void onSuccess(ApiResponse<ResLogin> response) {
                user[0] = response.getData().getUser();
                UserDataHelper.getInstance().saveUser(user[0]);
            }
        });
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user[0] != null;
            }
        });
        return user[0];
    }

    /** The seed member with points, a cart, addresses, coupons and orders. */
    public static UserEntity loginMember() {
        return login("13800138000", "123456");
    }
}
