/*
 * Account-area tests over the MainActivity AppRun starts. Drawer groups are tapped to open
 * ScreenPay, ScreenSetting and logout, ScreenUserInfo is opened from the user header, and results
 * are read back from MyApplication's user, preferences, toasts and drawer labels. Backend calls
 * made in a test change the server side before the app asks, e.g. payNextRenewal before a voucher
 * is sent.
 */
package com.ellevan.dangcaphd.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.LoginActivity;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;
import unnamed.VersionCheckTask;

/** Pay, settings, user info, logout, the update-info broadcast and the version check. */
public class AccountTest extends AppRun {

    /** Taps drawer group n (res/raw/menu: 6 Nạp tiền, 7 Cài đặt, 8 Đăng xuất). */
    private View group(int n, String tag) throws Exception {
        final ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.activity_main_menu_list);
        pump(() -> menu.getExpandableListAdapter() != null);
        // The group position is used as both position and id; the adapter must exist first, hence
        // the pump above.
        menu.performItemClick(null, n, n);
        // A null tag skips waiting for a fragment, for groups such as logout that open none.
        return tag == null ? null : shown(tag).getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private String drawer(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        // If the latest toast already has this text, the wait ends at once.
        pump(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardRenewalShowsTheUnpaidAnswerAndAPaidVoucherUpdatesTheDrawerDate() throws Exception {
        View pay = group(6, "ScreenPay");
        Spinner operator = (Spinner) pay.findViewById(R.id.spOperator);
        assertEquals(3, operator.getCount());
        operator.setSelection(1);
        type(pay, R.id.etCardSerial, "123456789");
        type(pay, R.id.etCardCode, "987654321");
        pay.findViewById(R.id.btnSubmitCard).performClick();
        toast("Thẻ cào không hợp lệ hoặc đã được sử dụng");
        // The card is refused, so the user stays expired and is_expire remains "1".
        assertEquals("1", MyApplication.getInstance().getUserInfo().getIs_expire());

        // Backend is told the next renewal succeeds for 30 days, so the voucher request comes back
        // paid.
        Backend.payNextRenewal(30);
        type(pay, R.id.etVoucherCode, "VOUCHER30");
        pay.findViewById(R.id.btnSubmitVoucher).performClick();
        toast("Gia hạn thành công");
        // The drawer shows date_exp_string followed by today plus 30 days in LocalDate's ISO form.
        assertEquals(main.getString(R.string.date_exp_string) + LocalDate.now().plusDays(30), drawer(R.id.user_date_exp));
        assertEquals("0", MyApplication.getInstance().getUserInfo().getIs_expire());
    }

    @Test
    public void settingsStoreTheCheckedPlayer() throws Exception {
        View setting = group(7, "ScreenSetting");
        // Player two starts checked, so the first click below is a real change and stores 1.
        assertTrue(((android.widget.RadioButton) setting.findViewById(R.id.rb_player_two)).isChecked());
        setting.findViewById(R.id.rb_player_one).performClick();
        // -1 as the default tells a missing key apart from both stored values.
        assertEquals(1, LibPreferenceConnector.readInteger(main, Const.SETTING_PLAYER, -1));
        setting.findViewById(R.id.rb_player_two).performClick();
        assertEquals(0, LibPreferenceConnector.readInteger(main, Const.SETTING_PLAYER, -1));
    }

    @Test
    public void userInfoUpdatesNameAndEmailAndRefusesBadPasswordChanges() throws Exception {
        main.findViewById(R.id.user_info_layout).performClick();
        View info = shown("ScreenUserInfo").getView();
        String newEmail = "moi" + email;
        type(info, R.id.editName, "Tên Mới");
        type(info, R.id.editEmail, newEmail);
        info.findViewById(R.id.btnUpdateInfo).performClick();
        toast("Cập nhật thông tin thành công");
        assertEquals(newEmail, MyApplication.getInstance().getUserInfo().getUser_email());
        // The drawer name changes through the update-info broadcast, so it is awaited rather than
        // asserted at once.
        pump(() -> drawer(R.id.user_name).equals("Tên Mới"));

        // Reset so the count below covers only the password attempts.
        ShadowToast.reset();
        type(info, R.id.editOldPass, "sai");
        type(info, R.id.editPass, "moi123");
        info.findViewById(R.id.btnChangePassword).performClick();
        // These refusals are asserted with no wait, so the toasts must already be shown when
        // performClick returns.
        assertEquals("Mật khẩu cũ không đúng", ShadowToast.getTextOfLatestToast());
        type(info, R.id.editOldPass, PASS);
        info.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Vui lòng nhập lại mật khẩu", ShadowToast.getTextOfLatestToast());
        type(info, R.id.editConfirmPass, "khac");
        info.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Mật khẩu nhập lại không khớp", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
        type(info, R.id.editConfirmPass, "moi123");
        info.findViewById(R.id.btnChangePassword).performClick();
        // The valid change must get an answer, so the fourth toast is awaited.
        pump(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Cập nhật thông tin thành công", ShadowToast.getTextOfLatestToast());
        // The new password is the one the next change checks against.
        assertEquals("moi123", MyApplication.getInstance().getUserInfo().getPassword());
    }

    @Test
    public void startRefreshesTheSavedUserFromItsCredentials() throws Exception {
        // Paid on the server after the user was saved: the next start brings the paid time in.
        Backend.makePaid(email, 30);
        // Only this new activity's start can fetch the paid state, since makePaid was not used and
        // loginDefault was not called.
        Robolectric.buildActivity(MainActivity.class).setup();
        pump(() -> "0".equals(MyApplication.getInstance().getUserInfo().getIs_expire()));
        assertEquals(PASS, MyApplication.getInstance().getUserInfo().getPassword());
    }

    @Test
    public void logoutDeletesTheSavedUserAndReturnsToLogin() throws Exception {
        // Saved first so the test can check that logout overwrites USER_STATE.
        MyApplication.getInstance().saveUserState();
        group(8, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(MyApplication.getInstance().getUserInfo());
        // The null default means a match proves USER_STATE was written over, not removed.
        assertEquals("", LibPreferenceConnector.readString(main, Const.USER_STATE, null));
    }

    @Test
    public void updateInfoBroadcastRefreshesTheDrawer() throws Exception {
        // The user in MyApplication is changed directly while the extras hold "x", so a match
        // shows the drawer reads MyApplication, not the extras.
        MyApplication.getInstance().getUserInfo().setUser_name("Người Xem");
        MyApplication.getInstance().getUserInfo().setDate_exp("2030-01-01");
        main.sendBroadcast(new Intent("com.ellevan.dangcaphd.updateinfo")
                .putExtra(MainActivity.MAIN_USERNAME, "x").putExtra(MainActivity.MAIN_USERDATE, "x"));
        // Idling the main looper delivers the broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Người Xem", drawer(R.id.user_name));
        assertEquals(main.getString(R.string.date_exp_string) + "2030-01-01", drawer(R.id.user_date_exp));
    }

    @Test
    public void versionCheckOffersUpdateOrExitWhenTheStoreDiffersAndNothingWhenEqual() throws Exception {
        String message = shadowOf(versionDialog).getMessage().toString();
        // The message must name the store version 1.1, the running 1.0 and the change note.
        assertTrue(message, message.contains(main.getString(R.string.update_new_version) + "1.1")
                && message.contains(main.getString(R.string.update_current_version) + "1.0")
                && message.contains("Sửa lỗi phát phim"));
        versionDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Positive opens the store page for the package and keeps the activity running, while
        // negative then finishes it.
        assertEquals("market://details?id=com.ellevan.dangcaphd", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
        versionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // Cleared so any dialog found afterwards could only come from the new task.
        ShadowAlertDialog.reset();
        // Setting the installed version name to 1.1 makes it equal to the store's.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1";
        VersionCheckTask task = new VersionCheckTask(main);
        task.execute();
        // Waits up to 10 seconds for the task's result, then idles the looper so posted
        // main-thread work runs before the check.
        task.get(10, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
