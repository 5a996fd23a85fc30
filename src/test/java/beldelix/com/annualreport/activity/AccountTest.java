/*
 * Covers the account flows: the splash, sign-in, the first-password and forgotten-password
 * screens, my info with logout, the header button and changing the password. Each test starts from
 * AppTest's reset server and queues. The user saved in preferences decides where the splash goes.
 */
package beldelix.com.annualreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beldelix.com.annualreport.AppTest;
import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Start, sign in, first and forgotten password, my info, logout and change of password. */
public class AccountTest extends AppTest {

    @Test
    public void withoutSavedUserTheSplashOpensLoginAfterTwoSecondsUnlessLeftBefore() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // At 1900 ms nothing has started; the next 100 ms reaches the 2 s mark, and login is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(guide).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        ActivityController<GuideActivity> left = Robolectric.buildActivity(GuideActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaving after 1 s and destroying the splash must cancel the pending start, so 2 more
        // seconds pass with nothing started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void signInSavesTheUserAndOpensTheReportList() {
        signIn(KEY, PASSWORD);
        // corpid and phone come from the server's sign-in reply for KEY. The saved username and
        // ifLogin "1" are what a later start reads.
        assertEquals("1001", App.corpid);
        assertEquals("13800138000", App.phone);
        assertEquals(KEY, SharedPreferencesUtil.getString(App.getInstance(), App.username));
        assertEquals("1", SharedPreferencesUtil.getString(App.getInstance(), App.ifLogin));
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.login_login);
        // Empty fields are refused on the device: the toast is there without waiting for any
        // reply.
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_name, KEY);
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_login);
        // A wrong password needs the server's reply, so this toast is waited for.
        waitFor(() -> "账户名密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // the hidden progress dialog leaves with the screen
        controller.pause().stop().destroy();
        assertFalse(login.progressDialog.getWindow().getDecorView().isAttachedToWindow());
    }

    /** The splash with a user saved by an earlier sign-in, 2 s on. */
    static GuideActivity startWithSavedUser(String password) {
        // Writes the three values a successful sign-in saves, so the splash behaves as it would on
        // a later start.
        SharedPreferencesUtil.put(App.getInstance(), App.username, KEY);
        SharedPreferencesUtil.put(App.getInstance(), App.password, password);
        SharedPreferencesUtil.put(App.getInstance(), App.ifLogin, "1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return guide;
    }

    @Test
    public void aSavedUserIsSignedInAgainAtStart() {
        // Cleared first, so "1001" afterwards proves the start signed in again.
        App.corpid = null;
        next(startWithSavedUser(PASSWORD), AnnualReportListActivity.class);
        assertEquals("1001", App.corpid);
    }

    @Test
    public void aSavedUserWhosePasswordChangedGoesToLogin() {
        // The saved password no longer matches the server's, so the splash falls back to login.
        next(startWithSavedUser("000000"), LoginActivity.class);
    }

    @Test
    public void firstPasswordIsShownAndSignsIn() {
        LoginActivity login = launch();
        click(login, R.id.login_getPassword);
        GetPasswordActivity one = next(login, GetPasswordActivity.class);
        // This code belongs to an account that has not yet been given a password. The next screen
        // shows its company name from the server.
        type(one, R.id.getPasswordOne_Code, "310000600000002");
        click(one, R.id.getPasswordOne_Next);
        GetPasswordTwoActivity two = next(one, GetPasswordTwoActivity.class);
        assertEquals("小王面馆", text(two, R.id.getPasswordTwo_cName));
        type(two, R.id.getPasswordTwo_phone, "13900139000");
        type(two, R.id.getPasswordTwo_id, "310104199002023457");
        click(two, R.id.getPassword);
        // The mismatching ID number is refused on the device, with no wait for the server.
        assertEquals("输入的身份证号不正确，请核对后输入", ShadowToast.getTextOfLatestToast());
        type(two, R.id.getPasswordTwo_id, "310104199002023456");
        click(two, R.id.getPassword);
        waitFor(() -> two.popupWindow != null && two.popupWindow.isShowing());
        String password = ((android.widget.TextView) two.popupWindow.getContentView().findViewById(R.id.forget_dialog_password)).getText().toString();
        // The password is made by the server, so only its six-digit form is checked before it is
        // used to sign in.
        assertTrue(password.matches("\\d{6}"));
        two.popupWindow.getContentView().findViewById(R.id.forget_dialog_cancle).performClick();
        LoginActivity again = next(two, LoginActivity.class);
        type(again, R.id.login_name, "310000600000002");
        type(again, R.id.login_password, password);
        click(again, R.id.login_login);
        next(again, AnnualReportListActivity.class);
        // "1002" is the corpid of this second account, unlike "1001" for KEY.
        assertEquals("1002", App.corpid);
    }

    @Test
    public void firstPasswordRefusesAnUnknownCodeAndAnAccountThatHasOne() {
        GetPasswordActivity one = Robolectric.buildActivity(GetPasswordActivity.class).setup().get();
        // A message with what 3 and an error body is posted straight to the screen's handler, with
        // no request, to reach its error toast.
        one.getHandler().obtainMessage(3, "{\"errcode\":1}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
        type(one, R.id.getPasswordOne_Code, "000");
        click(one, R.id.getPasswordOne_Next);
        // An unknown code gets a toast of which only the start is matched.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("系统未找到"));
        type(one, R.id.getPasswordOne_Code, KEY);
        click(one, R.id.getPasswordOne_Next);
        // KEY already has a password, so no second screen opens.
        waitFor(() -> "您已获取过密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsShownForTheTextedCode() throws InterruptedException {
        LoginActivity login = launch();
        click(login, R.id.login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.forget_code, KEY);
        // Typing the code alone triggers the lookup; the company fields fill in once the reply
        // arrives.
        waitFor(() -> "新港便利店".equals(text(forget, R.id.forget_cName)));
        assertEquals("张伟", text(forget, R.id.forget_name));
        click(forget, R.id.forget_get_code);
        // msgYzm is set on the screen when the texted code comes back, and the test reads it from
        // there.
        waitFor(() -> forget.msgYzm != null);
        type(forget, R.id.forget_yzm, "x" + forget.msgYzm);
        click(forget, R.id.forget_get_password);
        // A wrong code is checked against msgYzm and refused on the device.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_yzm, forget.msgYzm);
        click(forget, R.id.forget_get_password);
        assertTrue(forget.popupWindow.isShowing());
        // The popup shows KEY's current password, PASSWORD.
        assertEquals(PASSWORD, ((android.widget.TextView) forget.popupWindow.getContentView().findViewById(R.id.forget_dialog_password)).getText().toString());
        forget.popupWindow.getContentView().findViewById(R.id.forget_dialog_cancle).performClick();
        type(forget, R.id.forget_code, "92310000MA1K000003");
        waitFor(() -> "李记水果店".equals(text(forget, R.id.forget_cName)));
        // The code field still holds the earlier texted code, which still matches. So the second
        // account's password shows without asking for a new code.
        click(forget, R.id.forget_get_password);
        assertEquals("246810", ((android.widget.TextView) forget.popupWindow.getContentView().findViewById(R.id.forget_dialog_password)).getText().toString());

        // the last second of the countdown while the screen handles no messages
        forget.countDown = 1;
        // The wait is in real time and is longer than the one second left. The single idle after
        // it must restore the button's prompt text.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击获取验证码", text(forget, R.id.forget_get_code));
    }

    @Test
    public void myInfoShowsTheCompanyAndLogoutClearsTheUser() {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        click(list, R.id.main_swith_image);
        MyInfoActivity info = next(list, MyInfoActivity.class);
        // The company fields are waited for, since they load after the screen opens.
        waitFor(() -> "新港便利店".equals(text(info, R.id.company_info_cname)));
        assertEquals(KEY, text(info, R.id.company_info_id));
        assertEquals("310101198001011234", text(info, R.id.company_id_card));
        click(info, R.id.company_info_logout);
        // The logout button lives in the confirm dialog, not on the screen.
        info.alertDialog.findViewById(R.id.logout_logout).performClick();
        assertNull(SharedPreferencesUtil.getString(App.getInstance(), App.username));
        // Logout clears the saved user, finishes the report list behind this screen and starts
        // login.
        assertTrue(list.isFinishing());
        next(info, LoginActivity.class);
    }

    @Test
    public void theHeaderWordsShowOnTheBarAndTheirTapOpensMyInfoAndGoesBack() {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        // The same header button carries a different word on each screen: here it opens my info,
        // and on that screen it finishes it.
        tapHeaderWord(list, "我的");
        MyInfoActivity info = next(list, MyInfoActivity.class);
        tapHeaderWord(info, "返回");
        assertTrue(info.isFinishing());
    }

    /** Checks that the header button's word stands in the middle of its shape, apart from the bar, then taps the word. */
    private static void tapHeaderWord(Activity activity, String word) {
        ImageView image = activity.findViewById(R.id.main_swith_image);
        ViewGroup button = (ViewGroup) image.getParent();
        // The button is the image's parent, and its second child is the word.
        TextView text = (TextView) button.getChildAt(1);
        // The bar colour comes from the button's parent background and the shape colour from the
        // image's GradientDrawable. The casts fail if either is drawn another way.
        int bar = ((ColorDrawable) ((View) button.getParent()).getBackground()).getColor();
        int shape = ((GradientDrawable) image.getDrawable()).getColor().getDefaultColor();
        assertEquals(word, text.getText().toString());
        assertNotEquals(bar, shape);
        assertNotEquals(shape, text.getCurrentTextColor());
        // Both views must have a size; otherwise the centre check below could pass for views of
        // zero size placed at the same spot.
        assertTrue(text.getWidth() > 0 && image.getWidth() > 0);
        float x = text.getLeft() + text.getWidth() / 2f;
        float y = text.getTop() + text.getHeight() / 2f;
        // Robolectric's default graphics give text no true size, so the word's centre stands for its bounds
        assertEquals(image.getLeft() + image.getWidth() / 2f, x, 1f);
        assertEquals(image.getTop() + image.getHeight() / 2f, y, 1f);
        // A down and then an up at the word's centre, 10 ms apart, make a tap on the button
        // itself. The idle runs the click that the up posts.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedPasswordSignsIn() {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        click(list, R.id.main_swith_image);
        MyInfoActivity info = next(list, MyInfoActivity.class);
        click(info, R.id.company_info_change);
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);
        type(change, R.id.change_old, "000000");
        type(change, R.id.change_new, "888888");
        type(change, R.id.change_reNew, "888888");
        click(change, R.id.change_save);
        // The wrong old password is refused without waiting for the server.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_old, PASSWORD);
        type(change, R.id.change_reNew, "888889");
        click(change, R.id.change_save);
        // The two new entries must match; this is also checked on the device.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_reNew, "888888");
        click(change, R.id.change_save);
        // The first change waits for the server's success toast, and then the screen is reopened
        // from my info.
        waitFor(() -> "修改成功。".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.company_info_change);
        ChangePasswordActivity again = next(info, ChangePasswordActivity.class);
        type(again, R.id.change_old, "888888");
        type(again, R.id.change_new, "999999");
        type(again, R.id.change_reNew, "999999");
        click(again, R.id.change_save);
        // The second change, from 888888, must finish the screen. Signing in with 999999 then
        // proves the server holds the latest password.
        waitFor(() -> again.isFinishing());
        signIn(KEY, "999999");
    }
}
