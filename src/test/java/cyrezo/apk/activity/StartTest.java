/*
 * Robolectric tests that drive the login screen through AppDriver against a StubServer, which is
 * started before each test and stopped after it, and then check what the main screen shows. One
 * test signs in and compares the shop name and the day's figures. Another taps the bottom tab rows
 * and checks which panel is visible and which tab is highlighted. The last checks the toasts the
 * login screen gives for an empty phone number, an empty password and a wrong password.
 */
package cyrezo.apk.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyrezo.apk.R;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: sign-in, the main screen with the stand-in's figures, the tabs, and the login's errors. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The server that each test's requests go to; startServer assigns it and stopServer stops it,
     * so a failing test still does not leave it running.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads a TextView's current text by view id. It throws ClassCastException if the view is not
     * a TextView, and NullPointerException if the id is not in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsShopAndTodaysFigures() throws Exception {
        // signIn hands back the screen that the sign-in opens, or null when none opens, as the
        // last test relies on.
        Activity login = AppDriver.launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = AppDriver.signIn(login, "13800000000", "123456");

        assertTrue(main instanceof New_MainActivity);
        // Signing in finishes the login screen instead of leaving it under the main screen.
        assertTrue(login.isFinishing());
        assertEquals("示范店(人民路店)", text(main, R.id.tv_shopName));
        // seeded today: three paid bills 178.40 (46.40 from a member's balance), a 200 recharge, 150 expenses;
        // taken in: 178.40 - 46.40 + 200 - 150
        assertTrue(AppDriver.waitFor(() -> "178.40".equals(text(main, R.id.turnover_money))));
        // Only the turnover is polled. The remaining figures are read once it matches, on the
        // assumption that the same load fills them.
        assertEquals("46.40", text(main, R.id.vip_consume));
        assertEquals("200.00", text(main, R.id.recharge_money));
        assertEquals("150.00", text(main, R.id.expand_money));
        // Income is 178.40 − 46.40 = 132.00, then + 200.00 = 332.00, then − 150.00 = 182.00.
        assertEquals("182.00", text(main, R.id.income_money));
    }

    @Test
    public void tabRowsSwitchTabsAndHighlight() throws Exception {
        // An empty Intent works as well as ACTION_MAIN for starting the login screen.
        Activity main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent()), "13800000000", "123456");
        // The tab highlight is compared as the resolved colour int, because getCurrentTextColor
        // returns an int and not a resource id.
        int yellow = main.getResources().getColor(R.color.tab_yellow);

        main.findViewById(R.id.lly_faxian).performClick();
        // settle lets the work posted by the click run before visibility is read; isShown is true
        // only if the view and all of its ancestors are visible.
        AppDriver.settle();
        assertTrue(main.findViewById(R.id.ll_bb8).isShown());
        assertFalse(main.findViewById(R.id.ll_dd).isShown());
        assertEquals(yellow, ((TextView) main.findViewById(R.id.tv_faxian)).getCurrentTextColor());
        assertTrue(main.findViewById(R.id.ib_taolun).isSelected());
        assertFalse(main.findViewById(R.id.ib_home).isSelected());

        main.findViewById(R.id.lly_wode).performClick();
        AppDriver.settle();
        // visibleTexts gathers the screen's visible text into one string, which is passed as the
        // assertion message so a failure prints what was shown.
        String shown = AppDriver.visibleTexts(main);
        assertTrue(shown, shown.contains("张老板"));
        assertTrue(shown.contains("智讯餐饮示范店"));
        assertTrue(shown.contains("示范店(人民路店)"));
        assertFalse(main.findViewById(R.id.ll_bb8).isShown());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        Activity login = AppDriver.launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));

        // Each refused attempt returns null and leaves its message as the latest toast, so each
        // message is checked right after its own attempt.
        assertNull(AppDriver.signIn(login, "", "123456"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.signIn(login, "13800000000", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        assertNull(AppDriver.signIn(login, "13800000000", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // After all three refusals the login screen is still open and can be used again.
        assertFalse(login.isFinishing());
    }
}
