/*
 * Checks the city picker's location flow under Robolectric. Opening the screen requests fine
 * location. A denial shows a toast and the failure text, while a granted permission shows the
 * locating text until AMap's answer turns it into the failure text in this environment. The second
 * test skips the request by calling onLocationChanged with a hand-made fix. It then taps the
 * located city and reads the posted EventCenter, including its private data field, by reflection.
 * Events reach the test through its registration on the default EventBus, which the @After method
 * undoes.
 */
package com.teltatra.princess.unreached;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.CityChooseActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.model.CityEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    /**
     * A copy-on-write list, so the bus can add events during a wait while the test reads the list
     * without concurrent-modification errors.
     */
    private final List<EventCenter> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventCenter event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // Runs after each test, although only the second test registers.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void locatesThroughAMapOnlyWithPermission() {
        // refused: the screen says it cannot locate
        CityChooseActivity refused = open().get();
        // The screen asks for the permission during setup, so the last request is available
        // straight afterwards.
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Answering by hand with PERMISSION_DENIED delivers what the system dialog would.
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast(refused.getString(R.string.permission_location_never_askagain)));
        assertEquals(refused.getString(R.string.fail_to_located), located(refused));

        // granted: AMap is asked, and here (no cell, Wi-Fi or GPS fix) it answers with an error code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<CityChooseActivity> controller = open();
        final CityChooseActivity activity = controller.get();
        assertEquals("定位中…", located(activity));
        AppTests.waitFor("AMap's answer", () -> activity.getString(R.string.fail_to_located).equals(located(activity)));
        controller.pause().stop();
    }

    @Test
    public void choosingTheLocatedCityPostsItsEvent() throws Exception {
        EventBus.getDefault().register(this);
        // the permission request stays unanswered, so only the fix given here reaches the screen
        CityChooseActivity activity = open().get();
        AMapLocation fix = new AMapLocation("lbs");
        // Error code 0 marks the fix as successful, so the screen takes its city.
        fix.setErrorCode(0);
        fix.setCity("杭州市");
        activity.onLocationChanged(fix);
        AppTests.idle(1000);   // the reveal runs its 600 ms
        // The city 杭州市 is shown as 杭州, without its trailing 市.
        assertEquals("杭州", located(activity));

        activity.findViewById(R.id.located_city).performClick();
        // Exactly one event shows the tap posts once, with code 100033.
        assertEquals(1, events.size());
        assertEquals(100033, events.get(0).getCode());
        // The city entity is held in EventCenter's private data field, which is reached here by
        // reflection.
        Field data = EventCenter.class.getDeclaredField("data");
        data.setAccessible(true);
        assertEquals("杭州", ((CityEntity) data.get(events.get(0))).getCity());
        // Right after the tap the screen is still open; it closes only later, which the wait below
        // covers.
        assertFalse(activity.isFinishing());
        AppTests.waitFor("the screen to close", activity::isFinishing);
    }

    /**
     * Each call builds and sets up a new screen, so each one makes its own permission request.
     */
    private static ActivityController<CityChooseActivity> open() {
        return Robolectric.buildActivity(CityChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class)).setup();
    }

    /**
     * Reads the located-city label, which holds the locating text, the failure text or the city.
     */
    private static String located(CityChooseActivity activity) {
        return ((TextView) activity.findViewById(R.id.located_city)).getText().toString();
    }
}
