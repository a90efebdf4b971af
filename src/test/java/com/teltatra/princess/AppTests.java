package com.teltatra.princess;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.utils.UserDataHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the tests share. waitFor waits for the app's asynchronous work (OkHttp threads posting
 * back to the main looper), letting the app's clock run on meanwhile so that its delayed steps
 * happen too; the others log users in, follow the app from screen to screen and read what it shows.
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

    /** Lets the app's clock run on, 20 ms at a time, drawing frames and running its timers as it goes. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the wall clock run on, which the app's guards against double taps read. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits out the click guards, which drop a click within 500 ms to 1 s of the one before. */
    public static void waitOutClickGuard() {
        sleep(1100);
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
        waitFor("the device token", () -> done[0]);
        return TokenHelper.getInstance().getToken();
    }

    /** Logs a seed user in on this device and stores it, as the login screen does. */
    public static UserEntity login(String phone, String password) {
        deviceToken();
        Answer<ApiResponse<ResLogin>> answer = new Answer<>();
        NiceLookApplication.getInstance().getApiAction().login("test", phone, password, answer);
        UserEntity user = answer.ok().getData().getUser();
        UserDataHelper.getInstance().saveUser(user);
        return user;
    }

    /** The seed member with points, a cart, addresses, coupons and orders. */
    public static UserEntity loginMember() {
        return login("13800138000", "123456");
    }

    /** Has the server send an SMS code of this type (1 register, 3 bind) and returns it. */
    public static String smsCode(String phone, int type) {
        Answer<ApiResponse<Object>> sent = new Answer<>();
        NiceLookApplication.getInstance().getApiAction().getVerifyCode("test", phone, type, sent);
        sent.ok();
        return TestNiceLookApplication.server.lastSmsCode(phone);
    }

    /** A new account (registered through the API, as the login screen does), logged in on this device. */
    public static UserEntity newUser(String phone, String password) {
        deviceToken();
        Answer<ApiResponse<UserEntity>> registered = new Answer<>();
        NiceLookApplication.getInstance().getApiAction().doRegister("test", phone, password, smsCode(phone, 1), registered);
        registered.ok();
        return login(phone, password);
    }

    /** The home screen on its Mine tab, as a user opens it. */
    public static HomeActivity mineTab() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        waitFor("the Mine tab", () -> {
            GridView grid = (GridView) home.findViewById(R.id.view_mine_menu_grid_view);
            return grid != null && grid.isShown() && grid.getChildCount() == 9;
        });
        return home;
    }

    /** The next activity the app starts (Robolectric keeps one list of them for the whole app). */
    public static Intent next() {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the activity an intent names, which must be of this type, as the system starts it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the next activity the app asks for, which must be of this type. */
    public static <T extends Activity> T follow(Class<T> type) {
        return start(type, next());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Every text the view shows, in order, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first view under root whose text is this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row showing this text, once the list shows it. */
    public static View row(final ListView list, final String text) {
        waitFor("a row showing " + text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void toast(final String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The page at this address of the stand-in server. */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Adds a product to the user's cart through the product page's "加入购物车" link; the page it answers. */
    public static String addToCart(int productId, int quantity) throws Exception {
        return get(TestNiceLookApplication.server.getBaseUrl() + "h5/addCart.do?id=" + productId + "&quality=" + quantity
                + "&token=" + TokenHelper.getInstance().getToken());
    }

    /** The intent WeChat starts for an entry screen: sent with the WeChat SDK's MMessageActV2 and WeChat's token key. */
    public static Intent fromWeChat(Class<? extends Activity> entry, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Records what the API layer tells a listener. */
    public static class Answer<T> implements ApiCallBackListener<T> {
        public volatile int starts, ends, code;
        public volatile String error;
        public volatile T response;

        @Override
        public void onRequestStart() {
            starts++;
        }

        @Override
        public void onRequestEnd() {
            ends++;
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            this.code = code;
            error = errorMsg;
        }

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        /** Waits for the request's end. */
        public Answer<T> await() {
            waitFor("the answer", () -> ends > 0);
            return this;
        }

        /** The answer of a request that must succeed. */
        public T ok() {
            await();
            assertEquals("failed: " + error, 0, code);
            return response;
        }
    }
}
