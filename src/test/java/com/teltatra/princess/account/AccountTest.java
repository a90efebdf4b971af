/*
 * Drives the account screens as a user does, under Robolectric. Activities are built from the
 * intents the app starts (follow), and finished screens hand their results back by hand (back).
 * Every click first waits out the app's click guard. Server-side effects are checked through the
 * server's recorded SMS codes or through a fresh API login. Each test that registers uses its own
 * phone number, and the seed member's number counts as already registered. Several tests create a
 * user through the API first and then open only the screens under test.
 */
package com.teltatra.princess.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.FindPwdActivity;
import com.teltatra.princess.app.ui.activity.ModifyInfoActivity;
import com.teltatra.princess.app.ui.activity.SettingActivity;
import com.teltatra.princess.app.ui.activity.UserInfoActivity;
import com.teltatra.princess.app.ui.activity.VerifyPhoneActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.app.ui.picker.CommonImageCropActivity;
import com.teltatra.princess.app.ui.picker.CommonMediaPickerDetailActivity;
import com.teltatra.princess.app.ui.picker.CommonMediaPickerListActivity;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UserDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each reached from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Mixes letters and digits, as the password strength check on FindPwdActivity requires.
     */
    private static final String PWD = "abc12345";

    @Test
    public void registerWithSmsCode() {
        // This number is used by no other test, so registering it is not refused as taken.
        String phone = "13712340901";
        Activity home = mineTab();
        click(home, R.id.view_mine_top_register);
        YFWLoginActivity login = AppTests.follow(YFWLoginActivity.class);
        AppTests.type(login, R.id.login_phone_number, "1371234");
        // A seven-digit number fails the phone check, and the server records no code for it.
        click(login, R.id.get_verfy_code);
        AppTests.toast("请输入手机号");
        assertNull(TestNiceLookApplication.server.lastSmsCode("1371234"));
        // a refused request gives the button back at once
        AppTests.type(login, R.id.login_phone_number, "13800138000");
        // The seed member's number is refused by the server as already registered.
        click(login, R.id.get_verfy_code);
        AppTests.toast("该手机号已注册");
        // Lets the main looper run briefly before the next request is made.
        AppTests.idle(200);
        AppTests.type(login, R.id.login_phone_number, phone);
        AppTests.type(login, R.id.login_password, PWD);
        click(login, R.id.get_verfy_code);
        // The server records the code it would have texted, and the test reads it back from there.
        AppTests.waitFor("the SMS code", () -> TestNiceLookApplication.server.lastSmsCode(phone) != null);
        // A three-digit code is refused with a toast, and registration does not happen.
        AppTests.type(login, R.id.set_verfy_code, "123");
        click(login, R.id.login_confirm_btn);
        AppTests.toast("请输入验证码");
        AppTests.type(login, R.id.set_verfy_code, TestNiceLookApplication.server.lastSmsCode(phone));
        click(login, R.id.login_confirm_btn);
        AppTests.waitFor("registering", login::isFinishing);
        assertEquals(phone, user().getPhone());
        // The masked name keeps the first three and the last four digits of the phone number.
        assertEquals("137****0901", AppTests.text(home, R.id.view_mine_top_name));
    }

    @Test
    public void loginWithPassword() {
        Activity home = mineTab();
        // When logged out, the header shows login and register and keeps the points view
        // INVISIBLE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_mine_top_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_mine_top_register).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.view_mine_top_point).getVisibility());
        clickText(home, "我的优惠券"); // a member's entry asks for a login first
        // next() removes that first login intent from the list, so the intent fetched after the
        // login button is the one that button started.
        assertEquals(YFWLoginActivity.class.getName(), AppTests.next().getComponent().getClassName());
        click(home, R.id.view_mine_top_login);
        Intent intent = AppTests.next();
        // The login button passes an action extra, and the screen is then built from this exact
        // intent.
        assertEquals(1102, intent.getIntExtra("action", 0));
        YFWLoginActivity login = AppTests.start(YFWLoginActivity.class, intent);
        // Confirm starts disabled while the fields are empty. It is enabled once both are typed,
        // since the later click asserts isEnabled.
        assertFalse(login.findViewById(R.id.login_confirm_btn).isEnabled());
        AppTests.type(login, R.id.login_phone_number, "13800138000");
        AppTests.type(login, R.id.login_password, "654321");
        click(login, R.id.login_confirm_btn);
        AppTests.toast("手机号或密码错误");
        // A wrong password shows the error toast and stores no user.
        assertNull(user());
        AppTests.type(login, R.id.login_password, "123456");
        click(login, R.id.login_confirm_btn);
        AppTests.waitFor("login", login::isFinishing);
        // The stored user carries the end time the server returned for the seed member.
        assertEquals(2524608000L, user().getEndTime());
        assertEquals("小美", AppTests.text(home, R.id.view_mine_top_name));
    }

    @Test
    public void thirdPartyLogin() {
        Activity home = mineTab();
        click(home, R.id.view_mine_top_login);
        YFWLoginActivity login = AppTests.follow(YFWLoginActivity.class);
        click(login, R.id.login_wechat_btn);
        // Without a preset answer, WeChat authorisation fails with this toast and no user is
        // stored.
        AppTests.toast("授权失败: NOT AUTHORISED");
        assertNull(user());
        // setAnswer makes the next Wechat authorisation complete with this token and openid. The
        // finally block resets it so that later tests get the failure again.
        ShareSDK.setAnswer("Wechat", ShareSDK.ANSWER_COMPLETE, "wx-access-token", "wx-openid-w3");
        try {
            click(login, R.id.login_wechat_btn);
            AppTests.waitFor("WeChat login", login::isFinishing);
        } finally {
            ShareSDK.resetAnswers();
        }
        // The stored user, serialised with Gson, must have its third flag set.
        assertTrue(new Gson().toJson(user()).contains("\"third\":true"));
        // A third-party user is shown a default name built from its id.
        assertEquals("微信用户" + user().getId(), AppTests.text(home, R.id.view_mine_top_name));
    }

    @Test
    public void changePasswordBySms() {
        String phone = "13712340902";
        // newUser registers this number and logs it in through the API, without the screens.
        AppTests.newUser(phone, PWD);
        UserInfoActivity info = userInfo();
        click(info, R.id.user_info_modify_passwd_container);
        VerifyPhoneActivity verify = AppTests.follow(VerifyPhoneActivity.class);
        // This number is refused with the wrong-number toast, and no code is recorded for it.
        AppTests.type(verify, R.id.login_phone_number, "23712340902");
        click(verify, R.id.login_confirm_btn);
        AppTests.toast(verify.getString(R.string.tips_must_input_right_phone_number));
        assertNull(TestNiceLookApplication.server.lastSmsCode("23712340902"));
        AppTests.type(verify, R.id.login_phone_number, phone);
        click(verify, R.id.login_confirm_btn);
        AppTests.waitFor("the SMS code", () -> TestNiceLookApplication.server.lastSmsCode(phone) != null);
        // On this screen the SMS code goes into the field with the login_password id.
        AppTests.type(verify, R.id.login_password, TestNiceLookApplication.server.lastSmsCode(phone));
        click(verify, R.id.next_step);
        FindPwdActivity find = AppTests.follow(FindPwdActivity.class);
        // FindPwdActivity uses the login ids for its two new-password fields. An all-letter
        // password is refused as too weak.
        AppTests.type(find, R.id.login_phone_number, "abcdefg");
        AppTests.type(find, R.id.login_password, "abcdefg");
        click(find, R.id.next_step);
        AppTests.toast(find.getString(R.string.tips_must_input_high_secret_passwd));
        AppTests.type(find, R.id.login_phone_number, "new12345");
        AppTests.type(find, R.id.login_password, "new12345");
        click(find, R.id.next_step);
        AppTests.waitFor("the new password", find::isFinishing);
        // The finished screen sets result code 200 for VerifyPhoneActivity.
        assertEquals(200, shadowOf(find).getResultCode());
        // Handing that result back makes the verify screen finish as well.
        back(verify, find);
        assertTrue(verify.isFinishing());
        // Logging in through the API with the new password shows that the server stored it.
        assertEquals(phone, AppTests.login(phone, "new12345").getPhone());
    }

    @Test
    public void editSexAndBirthday() {
        String phone = "13712340903";
        AppTests.newUser(phone, PWD);
        UserInfoActivity info = userInfo();
        click(info, R.id.user_info_sex_container);
        // OK in the sex dialog keeps its preselected choice. The screen shows it as 男 and the
        // server stores it as sex 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppTests.toast("更新成功");
        assertEquals("男", AppTests.text(info, R.id.user_info_sex));
        click(info, R.id.user_info_birthday_container);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field shows 1990-03-02.
        picker.updateDate(1990, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTests.waitFor("the birthday", () -> "1990-03-02".equals(AppTests.text(info, R.id.user_info_birthday)));
        // A fresh API login reads the profile back from the server.
        UserEntity onServer = AppTests.login(phone, PWD);
        assertEquals(1, onServer.getSex());
        assertEquals("1990-03-02", onServer.getBirthday());
    }

    @Test
    public void avatarFromMediaPicker() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 300 by 200 PNG that the picker and the cropper can open.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStandIn.photo = photo.getAbsolutePath();
        // MediaStoreStandIn now answers queries to the MediaStore authority, and its image table
        // lists only this file.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        AppTests.newUser("13712340904", PWD);
        UserInfoActivity info = userInfo();
        click(info, R.id.user_info_avatar_container);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Choosing the album first asks for storage read permission. The test checks the request,
        // grants it, then calls the result callback by hand.
        assertArrayEquals(storage, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        info.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});

        CommonMediaPickerListActivity albums = AppTests.follow(CommonMediaPickerListActivity.class);
        AbsListView list = firstRow(albums, R.id.common_media_picker_list_view);
        // The single album row opens the picture grid.
        clickRow(list, 0);
        CommonMediaPickerDetailActivity pictures = AppTests.follow(CommonMediaPickerDetailActivity.class);
        firstRow(pictures, R.id.common_media_picker_detail_grid_view).getChildAt(0)
                .findViewById(R.id.item_common_media_picker_detail_image).performClick();
        // Results are handed back by hand, from the picture grid to the album list and then to the
        // profile, and each parent goes on from there.
        back(albums, pictures);
        back(info, albums);

        CommonImageCropActivity crop = AppTests.follow(CommonImageCropActivity.class);
        // The cropper has loaded the picture once its OK button has a click listener.
        AppTests.waitFor("the picture to crop", () -> crop.findViewById(R.id.common_image_crop_ok).hasOnClickListeners());
        click(crop, R.id.common_image_crop_ok);
        AppTests.waitFor("the cropped picture", crop::isFinishing);
        back(info, crop);
        // The upload starts after the crop result reaches the profile. The stored icon then points
        // to the server's avatar upload path.
        AppTests.waitFor("the uploaded avatar", () -> user().getIcon() != null && user().getIcon().contains("/upload/avatar-"));
    }

    @Test
    public void changeNickname() {
        String phone = "13712340905";
        AppTests.newUser(phone, PWD);
        UserInfoActivity info = userInfo();
        click(info, R.id.user_info_name_container);
        ModifyInfoActivity modify = AppTests.follow(ModifyInfoActivity.class);
        click(modify, R.id.toolbar_primary_right_btn);
        // An empty nickname is refused with a toast, and the screen stays open.
        AppTests.toast("内容不能为空");
        AppTests.type(modify, R.id.modify_info_edit, "Tom+Jerry");
        click(modify, R.id.toolbar_primary_right_btn);
        AppTests.waitFor("the new name", modify::isFinishing);
        back(info, modify);
        assertEquals("Tom+Jerry", AppTests.text(info, R.id.user_info_name));
        // a change of letter case alone is a change too
        click(info, R.id.user_info_name_container);
        modify = AppTests.follow(ModifyInfoActivity.class);
        AppTests.type(modify, R.id.modify_info_edit, "tom+jerry");
        click(modify, R.id.toolbar_primary_right_btn);
        AppTests.waitFor("the name in lower case", modify::isFinishing);
        // The server's copy shows that the lower-case name was saved there.
        assertEquals("tom+jerry", AppTests.login(phone, PWD).getNickName());
    }

    @Test
    public void bindInviterCode() {
        // The first account's invite code is kept. The second account, logged in last, binds it.
        String code = AppTests.newUser("13712340906", PWD).getInterduceCode();
        AppTests.newUser("13712340907", PWD); // a second user signs up on this device
        Activity home = AppTests.mineTab();
        clickText(home, "绑定邀请人");
        ModifyInfoActivity modify = AppTests.follow(ModifyInfoActivity.class);
        AppTests.type(modify, R.id.modify_info_edit, "INV0");
        click(modify, R.id.toolbar_primary_right_btn);
        // An unknown code is refused with a toast, and the screen stays open.
        AppTests.toast("邀请码不存在");
        AppTests.type(modify, R.id.modify_info_edit, code);
        click(modify, R.id.toolbar_primary_right_btn);
        AppTests.waitFor("the binding", modify::isFinishing);
        // The success toast shows once the screen finishes.
        AppTests.toast("绑定成功");
    }

    @Test
    public void logOut() {
        AppTests.loginMember();
        Activity home = mineTab();
        clickText(home, "我的设置");
        SettingActivity setting = AppTests.follow(SettingActivity.class);
        AbsListView list = firstRow(setting, R.id.setting_list_view);
        // The logout entry is the adapter's last row. getChildAt(last) needs every row to be laid
        // out on screen.
        int last = list.getAdapter().getCount() - 1;
        assertEquals(setting.getString(R.string.setting_logout), ((TextView) list.getChildAt(last)
                .findViewById(R.id.item_setting_content)).getText().toString());
        clickRow(list, last);
        AppTests.waitFor("logging out", setting::isFinishing);
        // Logging out clears the stored user, and the home header shows the login button again.
        assertNull(user());
        assertTrue(home.findViewById(R.id.view_mine_top_login).isShown());
    }

    @Test
    public void answerWithBadTokenLogsOut() {
        AppTests.deviceToken();
        // A user stored on the device that the server no longer ties to this device's token.
        UserDataHelper.getInstance().saveUser(new Gson().fromJson("{\"id\":1,\"phone\":\"13800138000\"}", UserEntity.class));
        Activity home = mineTab();
        // Opening the Mine tab makes a request as this user. The server's answer makes the app
        // clear the user and open the login screen.
        AppTests.waitFor("the forced logout", () -> user() == null);
        Intent login = AppTests.next();
        assertEquals(YFWLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the same action extra that the login button passes.
        assertEquals(1102, login.getIntExtra("action", 0));
        AppTests.waitFor("the logged-out header", () -> home.findViewById(R.id.view_mine_top_login).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** Serves the MediaStore's image table with one picture on external storage. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Absolute path of the one picture the query returns, set before the provider is
         * registered.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has exactly the columns asked for, so the picker can read them by name.
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only the external images table gets a row, and any other uri gets an empty cursor.
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // DATA gets the file path and BUCKET_DISPLAY_NAME the folder name. Every other
                    // column, such as the id, gets "1".
                    row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? photo
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(columns[i]) ? "DCIM" : "1";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static UserEntity user() {
        return UserDataHelper.getInstance().getUser();
    }

    /** The home screen on its Mine tab, as a user opens it, with a device token. */
    private static Activity mineTab() {
        // Fetches the device token before the home screen makes its requests.
        AppTests.deviceToken();
        return AppTests.mineTab();
    }

    /** The profile screen, opened with the Mine tab's avatar. */
    private static UserInfoActivity userInfo() {
        // AppTests.mineTab builds a new home activity on each call.
        click(AppTests.mineTab(), R.id.view_mine_top_avatar);
        return AppTests.follow(UserInfoActivity.class);
    }

    private static View shown(Activity a, int id) {
        // Waits until the view exists and is shown, since views can appear after setup.
        AppTests.waitFor("a view on " + a.getClass().getSimpleName(), () -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    private static AbsListView firstRow(Activity a, int id) {
        AbsListView list = (AbsListView) shown(a, id);
        // List children appear only after a layout pass, and the looper idling in waitFor lets
        // that pass run.
        AppTests.waitFor("rows on " + a.getClass().getSimpleName(), () -> list.getChildCount() > 0);
        return list;
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The finished child's result code and data go to the parent's onActivityResult. The
        // request is matched by the intent that started the child.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void click(View view) {
        // Asserts the view is enabled, since a user could not tap a disabled view.
        assertTrue(view.isEnabled());
        // Waits out the guard window so the app does not drop this click as a repeat.
        AppTests.waitOutClickGuard();
        view.performClick();
    }

    private static void clickRow(AbsListView list, int position) {
        AppTests.waitOutClickGuard();
        // The position is passed as the item id too.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void click(Activity a, int id) {
        click(shown(a, id));
    }

    /** Clicks the clickable view holding the given text (menu grids). */
    private static void clickText(Activity a, String text) {
        View view = AppTests.withText(a.getWindow().getDecorView(), text);
        // Climbs from the text view to its nearest ancestor that has a click listener, the menu
        // cell that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
