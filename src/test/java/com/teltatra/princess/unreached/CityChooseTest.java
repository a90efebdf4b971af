package com.teltatra.princess.unreached;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.CityChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    @Test
    public void locatesThroughAMapOnlyWithPermission() {
        // refused: the screen says it cannot locate
        CityChooseActivity refused = open().get();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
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

    private static ActivityController<CityChooseActivity> open() {
        return Robolectric.buildActivity(CityChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class)).setup();
    }

    private static String located(CityChooseActivity activity) {
        return ((TextView) activity.findViewById(R.id.located_city)).getText().toString();
    }
}
