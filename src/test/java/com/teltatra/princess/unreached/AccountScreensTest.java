/*
 * Starts account screens directly by intent with Robolectric and drives them against the test
 * server. Each test first sets up what the screen needs: a device token or a new signed-in user,
 * and sometimes an SMS code fetched from the server for a phone. Taps are tried first with bad
 * input, which must raise the screen's validation toast. They are then repeated with good input
 * after waitOutClickGuard, before the same button is tapped a second time. Success shows as the
 * screen finishing, its toast, its result code or the stored user, and as a login with the new
 * credentials.
 */
package com.teltatra.princess.unreached;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.BindPhoneActivity;
import com.teltatra.princess.app.ui.activity.ChangePwdActivity;
import com.teltatra.princess.app.ui.activity.RegisterActivity;
import com.teltatra.princess.app.ui.activity.VerifyPhoneActivity;
import com.teltatra.princess.utils.UserDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens nothing opens, started by intent with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void verifyPhoneRegisterAndBindModesSendCodesAndOnlyCheckInput() {
        AppTests.deviceToken();
        // The title extra selects the mode: the register title here, the bind-phone title further
        // down.
        VerifyPhoneActivity register = start(VerifyPhoneActivity.class, "title", str(R.string.title_register));
        // With the phone field empty, the send-code tap stops at the toast asking for a phone.
        register.findViewById(R.id.login_confirm_btn).performClick();
        assertTrue(ShadowToast.showedToast(str(R.string.tips_reg_needphone)));
        AppTests.type(register, R.id.login_phone_number, "13612120001");
        register.findViewById(R.id.login_confirm_btn).performClick();
        AppTests.toast(str(R.string.tips_msg_send_success));
        // The server keeps the last code sent to each phone; null would mean no SMS request
        // reached it.
        String code = TestNiceLookApplication.server.lastSmsCode("13612120001");
        assertNotNull(code);
        // The toolbar's right button is the next step; without a code it only shows a toast.
        register.findViewById(R.id.toolbar_primary_right_btn).performClick();
        assertTrue(ShadowToast.showedToast(str(R.string.tips_reg_needvericode)));
        AppTests.type(register, R.id.login_password, code);
        AppTests.waitOutClickGuard();
        register.findViewById(R.id.toolbar_primary_right_btn).performClick();
        // With phone and code both filled in, the tap starts no activity, so this mode only checks
        // its input here.
        assertNull(shadowOf(register).getNextStartedActivity());

        // binding asks for a code of type 3 (getVerifyCode once built no request for it)
        VerifyPhoneActivity bind = start(VerifyPhoneActivity.class, "title", str(R.string.title_bindphone));
        AppTests.type(bind, R.id.login_phone_number, "13612120002");
        bind.findViewById(R.id.login_confirm_btn).performClick();
        // Waiting on the server proves the bind mode sends its own SMS request for the second
        // phone.
        AppTests.waitFor("the bind code", () -> TestNiceLookApplication.server.lastSmsCode("13612120002") != null);
    }

    @Test
    public void registerWithBundlePhoneAndCodeThenLogsIn() {
        AppTests.deviceToken();
        // The second argument is the code type sent to the server: 1 here, 3 in the binding test.
        String code = AppTests.smsCode("13612120011", 1);
        // Phone and code arrive as extras, so the screen asks only for a password.
        Bundle extras = new Bundle();
        extras.putString("phone", "13612120011");
        extras.putString("code", code);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app(), RegisterActivity.class).putExtras(extras)).setup().get();
        AppTests.type(activity, R.id.login_password, "abcdef");
        activity.findViewById(R.id.login_confirm_btn).performClick();
        // abcdef, letters only, is refused with the stronger-password toast, while abc123, mixing
        // letters and digits, passes.
        assertTrue(ShadowToast.showedToast(str(R.string.tips_must_input_high_secret_passwd)));
        AppTests.type(activity, R.id.login_password, "abc123");
        AppTests.waitOutClickGuard();
        activity.findViewById(R.id.login_confirm_btn).performClick();
        AppTests.waitFor("register and login", activity::isFinishing);
        assertTrue(ShadowToast.showedToast(str(R.string.tips_register_success)));
        // 200 is the result code the screen sets once registration and the following login
        // succeed.
        assertEquals(200, shadowOf(activity).getResultCode());
        // The stored user carries the registered phone, which shows that the login after
        // registration took effect.
        assertEquals("13612120011", UserDataHelper.getInstance().getUser().getPhone());
    }

    @Test
    public void changePasswordOfSignedInUser() {
        AppTests.newUser("13612120021", "abc123");
        // A KEY_BUNDLE_TYPE extra of 100 opens the form that includes the old-password field typed
        // into below.
        ChangePwdActivity activity = start(ChangePwdActivity.class, "KEY_BUNDLE_TYPE", 100);
        AppTests.type(activity, R.id.change_passwd_old_passwd, "abc123");
        AppTests.type(activity, R.id.change_passwd_new_passwd, "xyz789");
        // The re-entry differs in its last digit, xyz788 against xyz789, so the confirm tap stops
        // at the no-match toast.
        AppTests.type(activity, R.id.change_passwd_new_passwd_reinput, "xyz788");
        activity.findViewById(R.id.change_passwd_confirm_btn).performClick();
        assertTrue(ShadowToast.showedToast(str(R.string.tips_pwd_no_match)));
        AppTests.type(activity, R.id.change_passwd_new_passwd_reinput, "xyz789");
        AppTests.waitOutClickGuard();
        activity.findViewById(R.id.change_passwd_confirm_btn).performClick();
        AppTests.waitFor("the new password", activity::isFinishing);
        assertTrue(ShadowToast.showedToast(str(R.string.tips_set_success)));
        // Logging in with xyz789 proves the server stored the new password, not only that the
        // screen closed.
        AppTests.login("13612120021", "xyz789");
    }

    @Test
    public void setPasswordBindsPhoneWithCode() {
        AppTests.newUser("13612120031", "abc123");
        // The type-3 code is fetched for the phone being bound, not for the user's own phone.
        String code = AppTests.smsCode("13612120032", 3);
        Bundle extras = new Bundle();
        extras.putString("KEY_BUNDLE_PHONE", "13612120032");
        extras.putString("KEY_BUNDLE_CODE", code);
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent(app(), ChangePwdActivity.class).putExtras(extras)).setup().get();
        // With a phone and a code but no KEY_BUNDLE_TYPE, the old-password field is not shown, so
        // only the new password is typed.
        assertFalse(activity.findViewById(R.id.change_passwd_old_passwd).isShown());
        AppTests.type(activity, R.id.change_passwd_new_passwd, "pwd456");
        AppTests.type(activity, R.id.change_passwd_new_passwd_reinput, "pwd456");
        activity.findViewById(R.id.change_passwd_confirm_btn).performClick();
        AppTests.waitFor("the phone bound", activity::isFinishing);
        assertEquals(200, shadowOf(activity).getResultCode());
        // The stored user now has the second phone, and the login below uses that phone with the
        // new password.
        assertEquals("13612120032", UserDataHelper.getInstance().getUser().getPhone());
        AppTests.login("13612120032", "pwd456");
    }

    @Test
    public void bindPhoneMovesAccountToNewPhone() {
        AppTests.newUser("13612120041", "abc123");
        // A null key and value add no extra, because neither instanceof check in start matches
        // null.
        BindPhoneActivity activity = start(BindPhoneActivity.class, null, null);
        AppTests.type(activity, R.id.bind_phone_old_phone_number, "13612120041");
        // The old phone's code is requested without waiting; the wait further down checks that it
        // arrived.
        activity.findViewById(R.id.bind_phone_get_old_phone_verify_code).performClick();
        // 1361212004 has ten digits, one fewer than every other number here, so the new-phone
        // request is refused with a toast.
        AppTests.type(activity, R.id.bind_phone_new_phone_number, "1361212004");
        activity.findViewById(R.id.bind_phone_get_new_phone_verify_code).performClick();
        assertTrue(ShadowToast.showedToast(str(R.string.tips_must_input_right_new_phone_number)));
        AppTests.type(activity, R.id.bind_phone_new_phone_number, "13612120042");
        AppTests.waitOutClickGuard();
        activity.findViewById(R.id.bind_phone_get_new_phone_verify_code).performClick();
        AppTests.waitFor("both codes", () -> TestNiceLookApplication.server.lastSmsCode("13612120041") != null
                && TestNiceLookApplication.server.lastSmsCode("13612120042") != null);
        AppTests.type(activity, R.id.bind_phone_old_phone_verify_code, TestNiceLookApplication.server.lastSmsCode("13612120041"));
        AppTests.type(activity, R.id.bind_phone_new_phone_verify_code, TestNiceLookApplication.server.lastSmsCode("13612120042"));
        activity.findViewById(R.id.bind_phone_confirm_btn).performClick();
        AppTests.waitFor("the phone reset", activity::isFinishing);
        assertTrue(ShadowToast.showedToast(str(R.string.tips_set_success)));
        // The account now logs in with the new phone and its unchanged password abc123.
        AppTests.login("13612120042", "abc123");
    }

    /**
     * Builds and sets up the activity with at most one extra: a String or Integer value goes under
     * key, and any other value, null included, adds nothing.
     */
    private static <T extends Activity> T start(Class<T> type, String key, Object value) {
        Intent intent = new Intent(app(), type);
        if (value instanceof String) intent.putExtra(key, (String) value);
        if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
