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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.FindPwdActivity;
import com.teltatra.princess.app.ui.activity.HomeActivity;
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
import org.robolectric.shadows.ShadowToast;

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

    private static final String PWD = "abc12345";

    @Test
    public void registerWithSmsCode() {
        Activity home = register("13712340901", true);
        assertEquals("13712340901", user().getPhone());
        assertEquals("137****0901", text(home, R.id.view_mine_top_name));
    }

    @Test
    public void loginWithPassword() {
        Activity home = mineTab();
        click(home, R.id.view_mine_top_login);
        YFWLoginActivity login = follow(home, YFWLoginActivity.class);
        type(login, R.id.login_phone_number, "13800138000");
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_confirm_btn);
        toast("手机号或密码错误");
        assertNull(user());
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_confirm_btn);
        AppTests.waitFor("login", login::isFinishing);
        assertEquals(2524608000L, user().getEndTime());
        assertEquals("小美", text(home, R.id.view_mine_top_name));
    }

    @Test
    public void thirdPartyLogin() {
        Activity home = mineTab();
        click(home, R.id.view_mine_top_login);
        YFWLoginActivity login = follow(home, YFWLoginActivity.class);
        click(login, R.id.login_wechat_btn);
        toast("授权失败: NOT AUTHORISED");
        assertNull(user());
        ShareSDK.setAnswer("Wechat", ShareSDK.ANSWER_COMPLETE, "wx-access-token", "wx-openid-w3");
        try {
            click(login, R.id.login_wechat_btn);
            AppTests.waitFor("WeChat login", login::isFinishing);
        } finally {
            ShareSDK.resetAnswers();
        }
        assertTrue(new Gson().toJson(user()).contains("\"third\":true"));
        assertEquals("微信用户" + user().getId(), text(home, R.id.view_mine_top_name));
    }

    @Test
    public void changePasswordBySms() {
        String phone = "13712340902";
        UserInfoActivity info = userInfo(register(phone, false));
        click(info, R.id.user_info_modify_passwd_container);
        VerifyPhoneActivity verify = follow(info, VerifyPhoneActivity.class);
        type(verify, R.id.login_phone_number, "23712340902");
        click(verify, R.id.login_confirm_btn);
        toast(verify.getString(R.string.tips_must_input_right_phone_number));
        assertNull(TestNiceLookApplication.server.lastSmsCode("23712340902"));
        type(verify, R.id.login_phone_number, phone);
        click(verify, R.id.login_confirm_btn);
        AppTests.waitFor("the SMS code", () -> TestNiceLookApplication.server.lastSmsCode(phone) != null);
        type(verify, R.id.login_password, TestNiceLookApplication.server.lastSmsCode(phone));
        click(verify, R.id.next_step);
        FindPwdActivity find = follow(verify, FindPwdActivity.class);
        type(find, R.id.login_phone_number, "abcdefg");
        type(find, R.id.login_password, "abcdefg");
        click(find, R.id.next_step);
        toast(find.getString(R.string.tips_must_input_high_secret_passwd));
        type(find, R.id.login_phone_number, "new12345");
        type(find, R.id.login_password, "new12345");
        click(find, R.id.next_step);
        AppTests.waitFor("the new password", find::isFinishing);
        assertEquals(200, shadowOf(find).getResultCode());
        back(verify, find);
        assertTrue(verify.isFinishing());
        assertEquals(phone, AppTests.login(phone, "new12345").getPhone());
    }

    @Test
    public void editSexAndBirthday() {
        String phone = "13712340903";
        UserInfoActivity info = userInfo(register(phone, false));
        click(info, R.id.user_info_sex_container);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        toast("更新成功");
        assertEquals("男", text(info, R.id.user_info_sex));
        click(info, R.id.user_info_birthday_container);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTests.waitFor("the birthday", () -> "1990-03-02".equals(text(info, R.id.user_info_birthday)));
        UserEntity onServer = AppTests.login(phone, PWD);
        assertEquals(1, onServer.getSex());
        assertEquals("1990-03-02", onServer.getBirthday());
    }

    @Test
    public void avatarFromMediaPicker() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStandIn.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        UserInfoActivity info = userInfo(register("13712340904", false));
        click(info, R.id.user_info_avatar_container);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        info.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});

        CommonMediaPickerListActivity albums = follow(info, CommonMediaPickerListActivity.class);
        AbsListView list = firstRow(albums, R.id.common_media_picker_list_view);
        clickRow(list, 0);
        CommonMediaPickerDetailActivity pictures = follow(albums, CommonMediaPickerDetailActivity.class);
        firstRow(pictures, R.id.common_media_picker_detail_grid_view).getChildAt(0)
                .findViewById(R.id.item_common_media_picker_detail_image).performClick();
        back(albums, pictures);
        back(info, albums);

        CommonImageCropActivity crop = follow(info, CommonImageCropActivity.class);
        AppTests.waitFor("the picture to crop", () -> crop.findViewById(R.id.common_image_crop_ok).hasOnClickListeners());
        click(crop, R.id.common_image_crop_ok);
        AppTests.waitFor("the cropped picture", crop::isFinishing);
        back(info, crop);
        AppTests.waitFor("the uploaded avatar", () -> user().getIcon() != null && user().getIcon().contains("/upload/avatar-"));
    }

    @Test
    public void changeNickname() {
        String phone = "13712340905";
        UserInfoActivity info = userInfo(register(phone, false));
        click(info, R.id.user_info_name_container);
        ModifyInfoActivity modify = follow(info, ModifyInfoActivity.class);
        click(modify, R.id.toolbar_primary_right_btn);
        toast("内容不能为空");
        type(modify, R.id.modify_info_edit, "小明");
        click(modify, R.id.toolbar_primary_right_btn);
        AppTests.waitFor("the new name", modify::isFinishing);
        back(info, modify);
        assertEquals("小明", text(info, R.id.user_info_name));
        assertEquals("小明", AppTests.login(phone, PWD).getNickName());
    }

    @Test
    public void bindInviterCode() {
        register("13712340906", false);
        String code = user().getInterduceCode();
        UserDataHelper.getInstance().clearUser(); // a second user signs up on this device
        Activity home = register("13712340907", false);
        clickText(home, "绑定邀请人");
        ModifyInfoActivity modify = follow(home, ModifyInfoActivity.class);
        type(modify, R.id.modify_info_edit, "INV0");
        click(modify, R.id.toolbar_primary_right_btn);
        toast("邀请码不存在");
        type(modify, R.id.modify_info_edit, code);
        click(modify, R.id.toolbar_primary_right_btn);
        AppTests.waitFor("the binding", modify::isFinishing);
        toast("绑定成功");
    }

    @Test
    public void logOut() {
        AppTests.loginMember();
        Activity home = mineTab();
        clickText(home, "我的设置");
        SettingActivity setting = follow(home, SettingActivity.class);
        AbsListView list = firstRow(setting, R.id.setting_list_view);
        int last = list.getAdapter().getCount() - 1;
        assertEquals(setting.getString(R.string.setting_logout), ((TextView) list.getChildAt(last)
                .findViewById(R.id.item_setting_content)).getText().toString());
        clickRow(list, last);
        AppTests.waitFor("logging out", setting::isFinishing);
        assertNull(user());
        assertTrue(home.findViewById(R.id.view_mine_top_login).isShown());
    }

    @Test
    public void answerWithBadTokenLogsOut() {
        AppTests.deviceToken();
        // A user stored on the device that the server no longer ties to this device's token.
        UserDataHelper.getInstance().saveUser(new Gson().fromJson("{\"id\":1,\"phone\":\"13800138000\"}", UserEntity.class));
        Activity home = mineTab();
        AppTests.waitFor("the forced logout", () -> user() == null);
        Intent login = next(home, YFWLoginActivity.class);
        assertEquals(1102, login.getIntExtra("action", 0));
        AppTests.waitFor("the logged-out header", () -> home.findViewById(R.id.view_mine_top_login).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** Serves the MediaStore's image table with one picture on external storage. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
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

    /** The home screen on its Mine tab, as a user opens it. */
    private static Activity mineTab() {
        AppTests.deviceToken();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        shown(home, R.id.view_mine_top_avatar);
        return home;
    }

    /** Registers on the Mine tab's register screen (J9), which logs the new user in. */
    private static Activity register(String phone, boolean checkInput) {
        Activity home = mineTab();
        click(home, R.id.view_mine_top_register);
        YFWLoginActivity login = follow(home, YFWLoginActivity.class);
        if (checkInput) {
            type(login, R.id.login_phone_number, "1371234");
            click(login, R.id.get_verfy_code);
            toast("请输入手机号");
            assertNull(TestNiceLookApplication.server.lastSmsCode("1371234"));
        }
        type(login, R.id.login_phone_number, phone);
        type(login, R.id.login_password, PWD);
        click(login, R.id.get_verfy_code);
        AppTests.waitFor("the SMS code", () -> TestNiceLookApplication.server.lastSmsCode(phone) != null);
        if (checkInput) {
            type(login, R.id.set_verfy_code, "123");
            click(login, R.id.login_confirm_btn);
            toast("请输入验证码");
        }
        type(login, R.id.set_verfy_code, TestNiceLookApplication.server.lastSmsCode(phone));
        click(login, R.id.login_confirm_btn);
        AppTests.waitFor("registering", login::isFinishing);
        return home;
    }

    /** The profile screen, opened with the Mine tab's avatar. */
    private static UserInfoActivity userInfo(Activity home) {
        click(home, R.id.view_mine_top_avatar);
        return follow(home, UserInfoActivity.class);
    }

    private static View shown(Activity a, int id) {
        AppTests.waitFor("a view on " + a.getClass().getSimpleName(), () -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    private static AbsListView firstRow(Activity a, int id) {
        AbsListView list = (AbsListView) shown(a, id);
        AppTests.waitFor("rows on " + a.getClass().getSimpleName(), () -> list.getChildCount() > 0);
        return list;
    }

    /** The next activity started (skipping others), as the system would start it. */
    private static Intent next(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        AppTests.waitFor(type.getSimpleName() + " to start", () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && type.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static long lastClick;

    /** The app drops a click that comes within a second (wall clock) of the one before. */
    private static void spaceClicks() {
        try {
            Thread.sleep(Math.max(0, lastClick + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastClick = System.currentTimeMillis();
    }

    private static void click(View view) {
        assertNotNull(view);
        spaceClicks();
        view.performClick();
    }

    private static void clickRow(AbsListView list, int position) {
        spaceClicks();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void click(Activity a, int id) {
        click(shown(a, id));
    }

    /** Clicks the clickable view holding the given text (menu grids). */
    private static void clickText(Activity a, String text) {
        View view = find(a.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) shown(a, id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        AppTests.waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }
}
