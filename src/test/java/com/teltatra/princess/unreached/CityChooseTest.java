package com.teltatra.princess.unreached;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.CityChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    @Test
    public void locatesCityAndPostsTheChosenOne() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        final java.net.ProxySelector def = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            public java.util.List<java.net.Proxy> select(java.net.URI uri) { System.out.println("NET " + uri); return def.select(uri); }
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException ioe) { }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location("gps"); l.setLatitude(31.2); l.setLongitude(121.4); l.setTime(System.currentTimeMillis()); l.setAccuracy(5);
        shadowOf(lm).simulateLocation(l);
        final CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class)).setup().get();
        final TextView located = (TextView) activity.findViewById(R.id.located_city);
        AppTests.waitFor("the location answer", () -> {
            return !"定位中…".contentEquals(located.getText());
        });
        System.out.println("LOCATED final " + located.getText());
        AppTests.waitFor("more", () -> { shadowOf(lm).simulateLocation(l); return false;});
    }
}
