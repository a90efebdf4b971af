package com.teltatra.princess.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UserDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // The loading spinners run endlessly; frames then come only as the clock runs on.
        ShadowChoreographer.setPaused(true);
    }

    /** The home screen on its Mine tab, as a user opens it. */
    private static Activity mineTab() {
        AppTests.deviceToken();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        return home;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithSmsCode() {
        Activity home = mineTab();
        home.findViewById(R.id.view_mine_top_register).performClick();
        final YFWLoginActivity login = follow(home, YFWLoginActivity.class);
        String phone = "13700000001";
        type(login, R.id.login_phone_number, phone);
        type(login, R.id.login_password, "abc12345");
        login.findViewById(R.id.get_verfy_code).performClick();
        AppTests.waitFor("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestNiceLookApplication.server.lastSmsCode("13700000001") != null;
            }
        });
        type(login, R.id.set_verfy_code, TestNiceLookApplication.server.lastSmsCode(phone));
        login.findViewById(R.id.login_confirm_btn).performClick();
        AppTests.waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        UserEntity user = UserDataHelper.getInstance().getUser();
        assertEquals(phone, user.getPhone());
    }
}
