/*
 * Drives the address book through its screens under Robolectric: it logs in, goes from the Mine
 * tab through user info to the address list, then adds an address, edits it, makes it the default
 * and gives the default back, and finally swipes it away. The list screen is paused while the form
 * is in front and resumed once the form finishes, after which the test waits for the list to show
 * the change. The helpers below confirm a save, wait for the form to close, drive the wheel
 * pickers with synthetic touches, swipe a row and read a row's default mark.
 */
package com.teltatra.princess.mine;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.AddOrModifyAddressActivity;
import com.teltatra.princess.app.ui.activity.MineAddressActivity;
import com.teltatra.princess.app.ui.activity.UserInfoActivity;
import com.teltatra.princess.library.wheel.AbstractWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addEditSetDefaultAndSwipeDeleteAnAddress() {
        AppTests.loginMember();
        AppTests.mineTab().findViewById(R.id.view_mine_top_avatar).performClick();
        AppTests.follow(UserInfoActivity.class).findViewById(R.id.user_info_modify_address_container).performClick();
        // The list screen is built by hand from the intent AppTests.next() returns, so the test
        // holds its ActivityController and can pause and resume it around each form.
        ActivityController<MineAddressActivity> screen = Robolectric.buildActivity(MineAddressActivity.class, AppTests.next()).setup();
        final ListView list = (ListView) screen.get().findViewById(R.id.mine_address_swipe_list);
        // At least two rows are needed so that an existing default can be found here and handed
        // back later.
        AppTests.waitFor("the addresses", () -> list.getChildCount() >= 2);
        String oldDefault = null;
        // Remembers the name on the row marked default so the mark can be returned to it later; if
        // several rows were marked, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (isDefault(list.getChildAt(i))) {
                oldDefault = AppTests.text(list.getChildAt(i), R.id.item_mine_address_name);
            }
        }

        // A new address: refused while the phone is malformed and while no district is chosen.
        screen.get().findViewById(R.id.mine_address_add_button).performClick();
        AddOrModifyAddressActivity form = AppTests.follow(AddOrModifyAddressActivity.class);
        // The list goes to the paused state while the form covers it, as it would on a device.
        screen.pause();
        AppTests.type(form, R.id.add_or_modify_address_name_edit, "王五");
        // The phone has ten digits, one fewer than the number typed later, so this save is refused
        // with the phone toast.
        AppTests.type(form, R.id.add_or_modify_address_phone_edit, "1380013800");
        AppTests.type(form, R.id.add_or_modify_address_detail_edit, "深南大道9号");
        save(form);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        AppTests.type(form, R.id.add_or_modify_address_phone_edit, "13700137000");
        // Province and city are chosen but no district, so the next save is refused with the
        // district toast and the form stays open.
        pick(form, R.id.add_or_modify_address_province_select, 2, "广东省");
        pick(form, R.id.add_or_modify_address_city_select, 1, "深圳市");
        save(form);
        assertTrue(ShadowToast.showedToast("请选择城市"));
        assertFalse(form.isFinishing());
        pick(form, R.id.add_or_modify_address_area_select, 1, "南山区");
        save(form);
        waitUntilFinished(form);
        screen.resume();
        // The new row's text joins province, city, district and detail with no separator.
        AppTests.waitFor("the new address", () -> AppTests.texts(list).contains("广东省深圳市南山区深南大道9号"));

        // Edit it.
        View row = AppTests.row(list, "深南大道9号");
        // An item click at the row's own position opens the form on that address.
        list.performItemClick(row, list.getPositionForView(row), 0);
        form = AppTests.follow(AddOrModifyAddressActivity.class);
        screen.pause();
        // The form opens filled in with the stored address, down to its district.
        assertEquals("南山区", AppTests.text(form, R.id.add_or_modify_address_area_select));
        AppTests.type(form, R.id.add_or_modify_address_name_edit, "王六");
        // another province drops the district chosen before
        pick(form, R.id.add_or_modify_address_province_select, 1, "上海市");
        ShadowToast.reset();
        save(form);
        assertTrue(ShadowToast.showedToast("请选择城市"));
        // The whole chain is picked again, since the district was dropped with the province
        // change.
        pick(form, R.id.add_or_modify_address_province_select, 2, "广东省");
        pick(form, R.id.add_or_modify_address_city_select, 1, "深圳市");
        pick(form, R.id.add_or_modify_address_area_select, 1, "南山区");
        save(form);
        waitUntilFinished(form);
        screen.resume();
        AppTests.waitFor("the edited address", () -> AppTests.texts(list).contains("王六"));

        // Make it the default, then give the default back.
        AppTests.row(list, "王六").findViewById(R.id.item_mine_address_set_default).performClick();
        // The row counts as default once its set-default label shows the checked drawable.
        AppTests.waitFor("the new default", () -> isDefault(AppTests.row(list, "王六")));
        // Clicking the old default's button takes the mark back from the edited row.
        AppTests.row(list, oldDefault).findViewById(R.id.item_mine_address_set_default).performClick();
        AppTests.waitFor("the old default", () -> !isDefault(AppTests.row(list, "王六")));

        // Swipe it away.
        row = AppTests.row(list, "王六");
        // The leftward drag reveals the row's delete button, which is then found by its text.
        swipeLeft(list, row);
        AppTests.withText(row, "删除").performClick();
        AppTests.waitFor("the deletion", () -> !AppTests.texts(list).contains("王六"));
        // Deleting the non-default row leaves the earlier default still marked.
        assertTrue(isDefault(AppTests.row(list, oldDefault)));
    }

    /**
     * Takes the left drawable of the set-default label (index 0 of getCompoundDrawables, which is
     * ordered left, top, right, bottom) and compares the resource id Robolectric's shadow recorded
     * for it with ic_item_checked.
     */
    private static boolean isDefault(View row) {
        TextView setDefault = (TextView) row.findViewById(R.id.item_mine_address_set_default);
        return shadowOf(setDefault.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_item_checked;
    }

    private static void save(Activity form) {
        // Waits out the click guard first, since each save here comes soon after another click.
        AppTests.waitOutClickGuard();
        form.findViewById(R.id.add_or_modify_address_save_button).performClick();
    }

    private static void waitUntilFinished(final Activity form) {
        // Passes once the form has called finish, which the form does only after a save it
        // accepts.
        AppTests.waitFor("the form to close", form::isFinishing);
    }

    /** Opens a picker, turns its wheel down to the row at index as a finger does, and confirms. */
    private static void pick(Activity form, int selectId, int index, String name) {
        // The popup shown before the click is kept so that the wait below ends only when a new
        // popup appears, not on one left over from an earlier pick.
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        form.findViewById(selectId).performClick();
        AppTests.waitFor("the wheel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AbstractWheel wheel = (AbstractWheel) popup.findViewById(R.id.wheel_view_wheel_picker);
        // A one-element array lets the lambda record the wheel's latest new value, since a lambda
        // cannot assign a local variable.
        final int[] at = new int[1];
        wheel.addChangingListener((w, oldValue, newValue) -> at[0] = newValue);
        // The finger starts at y 1000 and moves up one pixel per MOVE event until the wheel
        // reports the wanted index; the bound of -10000 stops the loop after at most 11000 moves
        // if that index is never reached.
        float y = 1000;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (at[0] < index && y > -10000) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, --y, 0));
        }
        // Lifting the finger at the last position ends the drag; the OK button then confirms, and
        // the select must show the expected name.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        popup.findViewById(R.id.wheel_view_ok).performClick();
        assertEquals(name, AppTests.text(form, selectId));
    }

    private static void swipeLeft(ListView list, View row) {
        // The drag starts 10 pixels from the list's right edge, level with the middle of the row;
        // for a list 480 wide it starts at x 470.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 40 pixels further left and 10 ms later, followed by the release 400
        // pixels left at t+200; with that width the finger ends at x 70.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 400, y, 0));
    }
}
