/*
 * Exercises the account screens against the test backend: login, the forgotten password reset, the
 * password change, logout and the forced logout after a rejected token. Screens are either built
 * directly or started from the intent a previous screen fired, and results between screens are
 * handed back by hand. The checks cover what the screen shows as well as what ends up in shared
 * preferences, the GlobalData token and the server's token table.
 */
package com.gallatix.easyagent.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.login.activity.ForgetPasswordActivity;
import com.gallatix.easyagent.login.activity.LoginActivity;
import com.gallatix.easyagent.login.activity.ModifyPasswordActivity;
import com.gallatix.easyagent.main.activity.MainActivity;
import com.gallatix.easyagent.my.activity.MoreSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: log in, forgotten password, change password, settings and logout (and code 41). */
public class AccountTest extends BackendTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Built and fully set up before typing, so the fields hold exactly these values; an empty
     * string leaves a field empty for the validation checks.
     */
    static LoginActivity loginScreen(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name_et, user);
        type(login, R.id.password_et, password);
        return login;
    }

    /** Logs in through the login screen and returns the screen it opens. */
    static Intent login(String user, String password) {
        // Gives back the intent the login screen fires, waiting for it, so callers can check which
        // screen comes next.
        tap(loginScreen(user, password), R.id.login_btn);
        return awaitStarted();
    }

    static AlertDialog awaitDialog() {
        // Requires the dialog to be showing, not only created, before it is used.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm() {
        awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loginStoresTheTokenAndOpensMain() {
        // A stored password set beforehand shows that login clears it to empty.
        SPUtils.getInstance().put("password", "admin1234");
        Intent next = login("admin", "admin1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token the server issued is kept both in GlobalData and in preferences.
        assertEquals(server.tokenOf("admin"), GlobalData.getInstance().getToken());
        assertEquals(server.tokenOf("admin"), SPUtils.getInstance().getString("token"));
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        assertEquals("admin", SPUtils.getInstance().getString("userName"));
        assertEquals("", SPUtils.getInstance().getString("password"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersRefusal() {
        LoginActivity login = loginScreen("", "admin1234");
        tap(login, R.id.login_btn);
        // Empty fields are refused on the screen without a request, so the toast is read at once;
        // the wrong password needs the server, so that toast is awaited.
        assertEquals("请输入用户名", toast());
        type(login, R.id.user_name_et, "admin");
        type(login, R.id.password_et, "");
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_et, "wrong1234");
        tap(login, R.id.login_btn);
        awaitToast("用户名或密码错误");
        // A refused login starts no screen, sets no login flag and leaves no token on the server.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        assertNull(server.tokenOf("admin"));
    }

    @Test
    public void forgottenPasswordResetsWithTheSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = loginScreen("lisi", "");
        tap(login, R.id.forget_password_tv);
        Intent intent = awaitStarted();
        ForgetPasswordActivity forget = start(intent);
        // The user name typed on the login screen carries over to the reset screen.
        assertEquals("lisi", ((TextView) forget.findViewById(R.id.user_name_et)).getText().toString());
        type(forget, R.id.manager_phone_et, "13800000001");
        tap(forget, R.id.get_verification_code_tv);
        awaitToast("验证码发送成功");
        TextView codeTv = forget.findViewById(R.id.get_verification_code_tv);
        // After the code is sent, the button counts down in seconds and can't be tapped again.
        assertTrue(codeTv.getText().toString().endsWith("秒"));
        assertFalse(codeTv.isClickable());
        // The code is taken from what the test server sent for this user.
        type(forget, R.id.verification_code_et, server.lastSmsCode("lisi"));
        type(forget, R.id.password_et, "lisiNew99");
        type(forget, R.id.confirm_password_et, "lisiNew99");
        tap(forget, R.id.submit_btn);
        awaitToast("密码重置成功");
        assertTrue(forget.isFinishing());
        // The name the reset was for goes back into the login screen.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(forget).getResultIntent());
        assertEquals("lisi", ((TextView) login.findViewById(R.id.user_name_et)).getText().toString());
        // The new password works for a fresh login.
        assertEquals(MainActivity.class.getName(), login("lisi", "lisiNew99").getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheConfirmationAndTheOldPassword() {
        login("admin", "admin1234");
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        tap(settings, R.id.modify_password_htv);
        ModifyPasswordActivity modify = start(awaitStarted());
        type(modify, R.id.old_password_et, "admin1234");
        type(modify, R.id.new_password_et, "admin5678");
        type(modify, R.id.confirm_password_et, "admin5679");
        tap(modify, R.id.confirm_btn);
        // The mismatch is caught on the screen, so its toast is read at once.
        assertEquals("两次密码不一致,请重新输入", toast());
        type(modify, R.id.old_password_et, "admin0000");
        type(modify, R.id.confirm_password_et, "admin5678");
        tap(modify, R.id.confirm_btn);
        // A wrong old password is caught by the server, so this toast is awaited.
        awaitToast("原密码错误");
        type(modify, R.id.old_password_et, "admin1234");
        tap(modify, R.id.confirm_btn);
        awaitToast("修改成功");
        assertTrue(modify.isFinishing());
        // The changed password works for a fresh login.
        assertEquals(MainActivity.class.getName(), login("admin", "admin5678").getComponent().getClassName());
    }

    @Test
    public void logoutDropsTheTokenAndReturnsToLogin() {
        login("admin", "admin1234");
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        tap(settings, R.id.logout_btn);
        confirm();
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK makes the login screen start a fresh task, leaving no logged-in screens
        // behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The token is gone from the server and from GlobalData, and the login flag is cleared.
        assertNull(server.tokenOf("admin"));
        assertEquals("", GlobalData.getInstance().getToken());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void aDroppedTokenGetsCode41AndTheForcedLogout() {
        login("admin", "admin1234");
        // Kept before logout so it can be put back as a token the server no longer knows.
        String dropped = server.tokenOf("admin");
        tap(Robolectric.buildActivity(MoreSettingActivity.class).setup().get(), R.id.logout_btn);
        confirm();
        awaitStarted();
        // Restored only in GlobalData, so the next request carries the dropped token.
        GlobalData.getInstance().setToken(dropped);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.old_password_et, "admin1234");
        type(modify, R.id.new_password_et, "admin5678");
        type(modify, R.id.confirm_password_et, "admin5678");
        tap(modify, R.id.confirm_btn);
        AlertDialog dialog = awaitDialog();
        // The forced logout dialog has a message, but the test does not fix its text.
        assertTrue(shadowOf(dialog).getMessage().length() > 0);
        confirm();
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming leads to the login screen with the token cleared.
        assertEquals("", GlobalData.getInstance().getToken());
    }
}
