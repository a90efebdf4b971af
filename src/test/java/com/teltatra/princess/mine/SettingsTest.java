/*
 * Drives the settings screen reached from the Mine tab. One test clears the cache, rates the app
 * and opens the agreement and about pages. The other checks for an update and confirms the dialog.
 * It then runs the captured download service by hand and checks that the downloaded APK is handed
 * to the package installer.
 */
package com.teltatra.princess.mine;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.SettingActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.model.db.OssFileInfoEntity;
import com.teltatra.princess.upgrade.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void clearCacheRateAgreementAndAbout() {
        AppTests.loginMember();
        // Saves one OSS file record, so clearing the cache has a database row to remove; the next
        // assertion expects the table to be empty.
        new OssFileInfoEntity().save();
        SettingActivity settings = MineTab.settings(AppTests.mineTab());

        MineTab.setting(settings, settings.getString(R.string.setting_clear_cache));
        assertTrue(DataSupport.findAll(OssFileInfoEntity.class).isEmpty());
        ListView list = (ListView) settings.findViewById(R.id.setting_list_view);
        // The first settings row shows the cache size, which must read 0.0M after clearing.
        assertEquals("0.0M", AppTests.text(list.getChildAt(0), R.id.item_setting_sub_content));

        MineTab.setting(settings, settings.getString(R.string.setting_grade));
        // Rating opens the store's details page for the app's own package.
        assertEquals("market://details?id=com.teltatra.princess", AppTests.next().getDataString());
        // Rating also sets a flag in the app's private preferences.
        assertTrue(settings.getSharedPreferences("SHARED_PREFS_NAME", Context.MODE_PRIVATE)
                .getBoolean("HAS_MARKED_KEY", false));

        // The agreement row is matched by its literal label, not by a string resource.
        MineTab.setting(settings, "服务协议");
        assertPage(AppTests.next(), "服务协议", "Description.do?id=5&token=");
        MineTab.setting(settings, settings.getString(R.string.setting_about));
        // About opens the official-site page, description id 6, where the agreement uses id 5.
        assertPage(AppTests.next(), "官网", "Description.do?id=6&token=");
    }

    @Test
    public void checkForUpdatesDownloadsTheNewApkAndOpensTheInstaller() {
        AppTests.loginMember();
        SettingActivity settings = MineTab.settings(AppTests.mineTab());
        // The installed version label must appear somewhere in the settings list before the check
        // runs.
        assertNotNull(AppTests.withText(settings.findViewById(R.id.setting_list_view), "V1.0.0"));
        MineTab.setting(settings, settings.getString(R.string.setting_update));
        // The update check answers asynchronously, so this waits for a showing dialog that has its
        // OK button.
        AppTests.waitFor("the update dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        final Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric a started service is only recorded, not run, so its intent is taken
        // from the application's queue.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("DownloadApkUrl").endsWith("/download/app-1.1.0.apk"));
        // Creates the service from the captured intent and sends it one start command with flags 0
        // and start id 1. Its installer intent then becomes the next started activity.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        Intent install = AppTests.next();
        File apk = new File(Constants.StorageDirConfig.apkDir, "app-1.1.0.apk");
        // A non-empty file shows the download wrote the APK into the APK directory.
        assertTrue(apk.length() > 0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is pointed at the very file that was just downloaded.
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    /**
     * Checks that the intent opens the web screen with this title and a URL containing the
     * fragment. The full URL is the failure message, so a mismatch shows what was sent.
     */
    private static void assertPage(Intent web, String title, String url) {
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("KEY_BUNDLE_TITLE"));
        assertTrue(web.getStringExtra("KEY_BUNDLE_URL"), web.getStringExtra("KEY_BUNDLE_URL").contains(url));
    }
}
