/*
 * Drives the app's ApiAction, fetched anew from the application by api(), against
 * TestNiceLookApplication.server and records each outcome in an AppTests.Answer, which keeps the
 * answer's code, error text, response and how many requests started. Before a call,
 * server.answerNext forces the named endpoint's next answer to a given code. Each test uses this
 * to reach one branch of the client: an answer without data, a refused request, the 416 refresh
 * path, the other token codes that authorize anew, and the blank-parameter check. TokenHelper's
 * cached entity is read back through a second instance to show it outlives the first.
 */
package com.teltatra.princess.api;

import android.provider.Settings;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.AppTests.Answer;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResAuthorize;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.api.response.ResProducts;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.api.response.ResUrl;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.utils.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The API layer (ApiActionImpl, OkHttpClientManager, TokenHelper) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @Test
    public void answersReachTheListenerByTheirCode() {
        // deviceToken sets up a device token before the first request, and returns that token.
        AppTests.deviceToken();
        Answer<ApiResponse<ResUrl>> ok = new Answer<>();
        api().getUrls("t", ok);
        assertFalse(ok.await().response.getData().getDescs().isEmpty());
        // One start for one request: a plain success is not retried.
        assertEquals(1, ok.starts);

        // A 200 answer that carries no data still fails: the listener gets no response, code 400
        // and the toast below.
        TestNiceLookApplication.server.answerNext("getUrls", 200);
        Answer<ApiResponse<ResUrl>> noData = new Answer<>();
        api().getUrls("t", noData);
        assertNull(noData.await().response);
        assertEquals(400, noData.code);
        assertTrue(ShadowToast.showedToast("服务端返回数据为空"));

        Answer<ApiResponse<ResProducts>> refused = new Answer<>();
        // The server refuses subject 999, and its error text reaches both the listener and a
        // toast.
        api().getSubjectsProduct("t", 999, 0, 8, refused);
        assertEquals(400, refused.await().code);
        assertTrue(ShadowToast.showedToast(refused.error));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() {
        AppTests.loginMember();
        AuthorizeEntity before = TokenHelper.getInstance().getAuthorizeEntity();
        // A forced 416 marks the token as expired: the client refreshes it and resends the same
        // request, so the listener still sees the cart.
        TestNiceLookApplication.server.answerNext("getShoporders", 416);
        Answer<ApiResponse<ResShopOrders>> rec = new Answer<>();
        api().getShoporders("t", rec);
        // The member's cart comes back: the refreshed token still belongs to the signed-in session.
        assertFalse(rec.await().response.getData().getProducts().isEmpty());
        // Both the token and the refresh token changed, so the refresh answer replaced the cached
        // pair.
        assertNotEquals(before.getToken(), TokenHelper.getInstance().getToken());
        assertNotEquals(before.getRefresh_token(), TokenHelper.getInstance().getRefreshToken());
    }

    @Test
    public void otherTokenCodesAuthorizeAgainAndRetry() {
        AppTests.deviceToken();
        // Any refresh tried for the codes below would take this 500 and fail that request.
        TestNiceLookApplication.server.answerNext("refresh_token", 500);   // a refresh would fail here
        for (int code : new int[]{411, 412, 413, 414, 415, 417}) {
            // The token is read on each pass, so each code must show a newly issued one.
            String token = TokenHelper.getInstance().getToken();
            TestNiceLookApplication.server.answerNext("getUrls", code);
            Answer<ApiResponse<ResUrl>> rec = new Answer<>();
            api().getUrls("t", rec);
            // The retried request must come back with data.
            assertNotNull("after " + code, rec.await().response);
            assertNotEquals(token, TokenHelper.getInstance().getToken());
        }
        // The trap is still set: each code authorized anew instead of refreshing.
        Answer<ApiResponse<ResAuthorize>> refresh = new Answer<>();
        TokenHelper.getInstance().refreshAccessToken(RuntimeEnvironment.getApplication(), refresh);
        // The forced 500 is consumed only here, which shows that none of the six codes tried a
        // refresh.
        assertEquals("test answer 500", refresh.await().error);
    }

    @Test
    public void blankParametersFailWith431BeforeAnyRequest() {
        Answer<ApiResponse<ResAuthorize>> auth = new Answer<>(), refresh = new Answer<>();
        Answer<ApiResponse<ResLogin>> third = new Answer<>();
        // Each call leaves one required value blank or null, and the listener is told at once,
        // since the assertions below run without awaiting.
        api().authorize("t", ApiConstants.getApiKey(), "", "sign", auth);
        api().refreshToken("t", ApiConstants.getApiKey(), "sign", "token", null, refresh);
        api().thirdLogin("t", "accessToken", "openid", "qq", "", third);
        for (Answer<?> rec : new Answer<?>[]{auth, refresh, third}) {
            assertEquals(431, rec.code);
            assertEquals("参数不能为空", rec.error);
            // No start callback: the check fails the call before any request starts.
            assertEquals(0, rec.starts);
        }
    }

    @Test
    public void tokenHelperAuthorizesThenRefreshesItsCachedToken() throws Exception {
        // Each test begins with nothing cached.
        assertNull(TokenHelper.getInstance().getAuthorizeEntity());
        String first = AppTests.deviceToken();
        // A new process finds the entity in the cache.
        Constructor<TokenHelper> constructor = TokenHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        assertEquals(first, constructor.newInstance().getToken());

        // Refreshing needs no device id, authorizing does: with none, only the refresh can succeed.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // With the device id blanked, this new token can only come from a refresh, and a new
        // instance finds it cached.
        String second = AppTests.deviceToken();
        assertNotEquals(first, second);
        assertEquals(second, constructor.newInstance().getToken());
    }

    private static ApiAction api() {
        return NiceLookApplication.getInstance().getApiAction();
    }
}
