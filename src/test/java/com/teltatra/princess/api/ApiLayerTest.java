package com.teltatra.princess.api;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResAuthorize;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.api.response.ResProducts;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.api.response.ResUrl;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.utils.TokenHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The API layer (ApiActionImpl, OkHttpClientManager, TokenHelper) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventCenter event) {
        events.add(event.getCode());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void answersReachTheListenerByTheirCode() {
        AppTests.deviceToken();
        Rec<ApiResponse<ResUrl>> ok = new Rec<>();
        api().getUrls("t", ok);
        assertFalse(ok.await().response.getData().getDescs().isEmpty());
        assertEquals(1, ok.starts);

        TestNiceLookApplication.server.answerNext("getUrls", 200);
        Rec<ApiResponse<ResUrl>> noData = new Rec<>();
        api().getUrls("t", noData);
        assertNull(noData.await().response);
        assertEquals(400, noData.code);
        assertTrue(ShadowToast.showedToast("服务端返回数据为空"));

        Rec<ApiResponse<ResProducts>> refused = new Rec<>();
        api().getSubjectsProduct("t", 999, 0, 8, refused);
        assertEquals(400, refused.await().code);
        assertTrue(ShadowToast.showedToast(refused.error));
    }

    @Test
    public void tokenErrorPostsLogoutAndOpensLogin() {
        EventBus.getDefault().register(this);
        AppTests.deviceToken();
        Rec<ApiResponse<ResShopOrders>> rec = new Rec<>();
        api().getShoporders("t", rec);   // no user is tied to the device token
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        AppTests.waitFor("the login screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(YFWLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1102, next[0].getIntExtra("action", 0));
        assertTrue(events.contains(100002));
        assertEquals(0, rec.ends);
        assertNull(rec.response);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() {
        AppTests.loginMember();
        AuthorizeEntity before = TokenHelper.getInstance().getAuthorizeEntity();
        TestNiceLookApplication.server.answerNext("getShoporders", 416);
        Rec<ApiResponse<ResShopOrders>> rec = new Rec<>();
        api().getShoporders("t", rec);
        // The member's cart comes back: the refreshed token still belongs to the signed-in session.
        assertFalse(rec.await().response.getData().getProducts().isEmpty());
        assertNotEquals(before.getToken(), TokenHelper.getInstance().getToken());
        assertNotEquals(before.getRefresh_token(), TokenHelper.getInstance().getRefreshToken());
    }

    @Test
    public void otherTokenCodesAuthorizeAgainAndRetry() {
        AppTests.deviceToken();
        TestNiceLookApplication.server.answerNext("refresh_token", 500);   // a refresh would fail here
        for (int code : new int[]{411, 412, 413, 414, 415, 417}) {
            String token = TokenHelper.getInstance().getToken();
            TestNiceLookApplication.server.answerNext("getUrls", code);
            Rec<ApiResponse<ResUrl>> rec = new Rec<>();
            api().getUrls("t", rec);
            assertNotNull("after " + code, rec.await().response);
            assertNotEquals(token, TokenHelper.getInstance().getToken());
        }
        // The trap is still set: each code authorized anew instead of refreshing.
        Rec<ApiResponse<ResAuthorize>> refresh = new Rec<>();
        TokenHelper.getInstance().refreshAccessToken(RuntimeEnvironment.getApplication(), refresh);
        assertEquals("test answer 500", refresh.await().error);
    }

    @Test
    public void blankParametersFailWith431BeforeAnyRequest() {
        Rec<ApiResponse<ResAuthorize>> auth = new Rec<>(), refresh = new Rec<>();
        Rec<ApiResponse<ResLogin>> third = new Rec<>();
        api().authorize("t", ApiConstants.getApiKey(), "", "sign", auth);
        api().refreshToken("t", ApiConstants.getApiKey(), "sign", "token", null, refresh);
        api().thirdLogin("t", "accessToken", "openid", "qq", "", third);
        for (Rec<?> rec : new Rec<?>[]{auth, refresh, third}) {
            assertEquals(431, rec.code);
            assertEquals("参数不能为空", rec.error);
            assertEquals(0, rec.starts);
        }
    }

    @Test
    public void tokenHelperAuthorizesThenRefreshesItsCachedToken() throws Exception {
        assertNull(TokenHelper.getInstance().getAuthorizeEntity());
        String first = AppTests.deviceToken();
        // A new process finds the entity in the cache.
        Constructor<TokenHelper> constructor = TokenHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        assertEquals(first, constructor.newInstance().getToken());

        // Refreshing needs no device id, authorizing does: with none, only the refresh can succeed.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String second = AppTests.deviceToken();
        assertNotEquals(first, second);
        assertEquals(second, constructor.newInstance().getToken());
    }

    private static ApiAction api() {
        return NiceLookApplication.getInstance().getApiAction();
    }

    /** Records what a listener is told. */
    static class Rec<T> implements ApiCallBackListener<T> {
        volatile int starts, ends, code;
        volatile String error;
        volatile T response;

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

        Rec<T> await() {
            AppTests.waitFor("the answer", () -> ends > 0);
            return this;
        }
    }
}
