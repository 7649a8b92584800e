/*
 * Robolectric tests of the account screens. Each test starts a stub server and the login screen,
 * then drives the app by clicking views and typing into fields. Outcomes are read from the newest
 * toast, the intents the app starts, visible texts, view state and rows in the xUtils database.
 * The tap, opens and next helpers differ in what they return after a click: the toast it caused,
 * the intent it started, or the next activity followed into.
 */
package cyrezo.apk.activity;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.xutils.x;
import java.time.Duration;
import cyrezo.apk.*;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.javabean.dianpu.ParameterSetting;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.apk.manager.DBManager;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.view.AdViewPager;
import stubserver.StubServer;

import static cyrezo.start.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account side, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;
    private Activity login;

    /**
     * A new server per test, stopped in tearDown, so a changed password or purchase row belongs to
     * one test only.
     */
    @Before
    public void setUp() throws Exception {
        server = startServer();
        login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // the toast the tap brings, null when none comes
    private static String tap(Activity a, int id) {
        // The count taken before the click keeps an older toast from passing as this tap's; null
        // means no new toast came within the wait.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        return waitFor(() -> ShadowToast.shownToastCount() > toasts) ? ShadowToast.getTextOfLatestToast() : null;
    }

    private static Intent opens(View v) {
        v.performClick();
        // Idling lets work posted by the click run first; getNextStartedActivity also removes the
        // intent, so each call sees only its own.
        shadowOf(Looper.getMainLooper()).idle();
        return app().getNextStartedActivity();
    }

    private static Activity next(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return followNext();
    }

    /**
     * Pairs of view id and text, e.g. (R.id.ed_old, "111111", R.id.ed_new, "") fills two fields.
     */
    private static void type(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String text) {
        return waitFor(() -> visibleTexts(a).contains(text));
    }

    // returns the mode kept in the database
    private static int pickMode(Activity a, int mode) throws Exception {
        // mode is both the row clicked in the dialog and the expected result. Reading the first
        // ParameterSetting row checks that the pick was saved, not just shown.
        a.findViewById(R.id.layout_consume).performClick();
        settle();
        RecyclerView list = dialog().findViewById(R.id.recycler);
        list.findViewHolderForAdapterPosition(mode).itemView.performClick();
        return x.getDb(DBManager.daoConfig).findFirst(ParameterSetting.class).getConsumeMode();
    }

    private Activity wode(String mobile) throws Exception {
        // Signs in with the default password and opens the personal tab; the main activity is
        // returned.
        Activity main = signIn(login, mobile, "123456");
        main.findViewById(R.id.lly_wode).performClick();
        return main;
    }

    @Test
    public void registerChecksInOrderThenCreatesTheAccountAndSignsIn() throws Exception {
        Activity reg = next(login, R.id.tv_register);
        ViewPager vp = reg.findViewById(R.id.vp);
        // Register is tapped on step 2 to check that the phone is still validated first.
        vp.setCurrentItem(1); // swiped to step 2 first
        assertEquals("请输入正确的手机号码", tap(reg, R.id.tv_register));
        vp.setCurrentItem(0);
        // Ten digits are refused before any code is requested; eleven pass below.
        type(reg, R.id.ed_phone, "1370000000");
        assertEquals("请输入正确的手机号码", tap(reg, R.id.tv_get_code));
        type(reg, R.id.ed_phone, "13700000001");
        assertEquals("验证码已发送", tap(reg, R.id.tv_get_code));
        String code = server.store.smsCode("13700000001");
        // A code with one extra digit passes every local check, so the mismatch is only reported
        // at the final register tap.
        type(reg, R.id.ed_code, code + "0", R.id.ed_pwd, "abc123");
        reg.findViewById(R.id.tv_next).performClick();
        assertEquals(1, vp.getCurrentItem());

        assertEquals("请输入商家名称", tap(reg, R.id.tv_register));
        type(reg, R.id.ed_company, "新店@");
        // Text containing a symbol is refused as a whole, not just the symbol, so the field stays
        // empty.
        assertEquals("", text(reg, R.id.ed_company));
        type(reg, R.id.ed_company, "新店", R.id.ed_conn, "李四");
        assertEquals("请选择所在行业", tap(reg, R.id.tv_register));
        assertEquals(1, pickMode(reg, 1));
        assertEquals("无座模式|点单-结账", text(reg, R.id.tv_consume_mode));
        reg.findViewById(R.id.ll_hy_choose).performClick();
        assertTrue(waitFor(() -> dialog() != null && dialog().isShowing()));
        shadowOf((ListView) dialog().findViewById(R.id.list_view)).performItemClick(1);
        assertEquals("火锅", text(reg, R.id.tv_hy));
        // Every local field is now filled, so the wrong code is what gets reported.
        assertEquals("验证码错误", tap(reg, R.id.tv_register));

        // Back to step 1 to correct the code; tv_next moves to step 2 again.
        vp.setCurrentItem(0);
        type(reg, R.id.ed_code, code);
        reg.findViewById(R.id.tv_next).performClick();
        assertEquals("注册成功", tap(reg, R.id.tv_register));
        assertTrue(waitFor(() -> app().peekNextStartedActivity() != null));
        // Registration signs in at once: the next screen shows the new shop's name.
        assertEquals("新店", text(followNext(), R.id.tv_shopName));
    }

    @Test
    public void personalPageShowsAvatarAndBannersAndOpensItsEntries() throws Exception {
        Activity main = wode("13800000000");
        ImageView avatar = main.findViewById(R.id.iv_imageID);
        // the head image replaces the placeholder
        Drawable.ConstantState placeholder = main.getResources().getDrawable(R.drawable.yhzq).getConstantState();
        // Drawable instances always differ, so the avatar counts as loaded once it is a bitmap
        // that does not share the placeholder's constant state.
        assertTrue(waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && avatar.getDrawable().getConstantState() != placeholder));
        AdViewPager ads = main.findViewById(R.id.vp_ad);
        assertTrue(waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2));
        // Four seconds of looper time is expected to give exactly one auto-advance step, from page
        // 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, ads.getCurrentItem());

        // rows and screens are parallel arrays: each row must start the activity at the same
        // index.
        int[] rows = {R.id.ll_person, R.id.ll_change_pwd, R.id.ll_purch, R.id.ll_yj_share, R.id.ll_yysz, R.id.ll_print};
        String[] screens = {"AccountInfoActivity", "AccountPWDActivity", "PurchActivity", "YJShareActivity",
                "New_SystemSettings", "PrintSettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(".activity.wode." + screens[i], opens(main.findViewById(rows[i])).getComponent().getShortClassName());
        }
        assertTrue(shows(next(main, R.id.ll_about), "版本号：" + BuildConfig.VERSION_NAME));

        main.findViewById(R.id.ll_share).performClick();
        // The share dialog's SMS entry should start an SMS intent whose body carries the share
        // text.
        Intent sms = opens(dialog().findViewById(R.id.ll_sms));
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains("[智讯餐饮宝]"));

        main.findViewById(R.id.ll_cancel_login).performClick();
        // Logout asks for confirmation first: nothing starts until the positive button is pressed.
        assertNull(app().peekNextStartedActivity());
        View ok = ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), opens(ok).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordChecksItsFieldsAndReplacesTheOldOne() throws Exception {
        Activity pwd = next(wode("13800000000"), R.id.ll_change_pwd);
        // Each row is old password, new, confirm and expected toast. The succeeding row must come
        // last, because it really changes the password.
        String[][] tries = {{"", "", "", "请输入原密码"}, {"111111", "", "", "请输入新密码"},
                {"111111", "654321", "654320", "两次输入的新密码不一致"}, {"111111", "654321", "654321", "原密码错误"},
                {"123456", "654321", "654321", "密码修改成功"}};
        for (String[] t : tries) {
            type(pwd, R.id.ed_old, t[0], R.id.ed_new, t[1], R.id.ed_confirm, t[2]);
            assertEquals(t[3], tap(pwd, R.id.tv_sure));
        }
        assertTrue(pwd.isFinishing());
        Activity again = launch(LoginActivity.class, new Intent());
        // The old password is now refused and the new one signs in.
        assertNull(signIn(again, "13800000000", "123456"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn(again, "13800000000", "654321") instanceof New_MainActivity);
    }

    @Test
    public void purchaseShowsTheOfferAndStaysUnpaid() throws Exception {
        // Changed before sign-in, so the purchase screen loads the altered row.
        server.store.rows("purchase").get(0).remove("TYPE"); // an offer without a type shows the shop row
        Activity main = wode("13800000000");
        Activity purch = next(main, R.id.ll_purch);
        assertTrue(shows(purch, "998.00"));
        purch.findViewById(R.id.btn).performClick();
        assertTrue(shows(purch, "智讯餐饮宝高级版(一年)") && shows(purch, "智讯餐饮示范店"));
        purch.findViewById(R.id.ll_zfb).performClick();
        assertTrue(((CheckBox) purch.findViewById(R.id.cb_zfb)).isChecked());
        // The payment is not completed, so the screen stays open and shows the unpaid state.
        assertEquals("支付未完成", tap(purch, R.id.btn));
        assertEquals("支付未完成", text(purch, R.id.tv_state));
        assertFalse(purch.isFinishing());
    }

    @Test
    public void settingsKeepTheConsumeModeAndListPayModesAndExpenses() throws Exception {
        Activity main = wode("13900000000"); // the trial account
        Activity settings = next(main, R.id.ll_yysz);
        // the printer settings load in the background after sign-in
        assertTrue(waitFor(() -> SingletonPattern.getInstance().getConfigurablePrinterField().getPrinterFields() != null));
        // The trial account may not toggle this switch.
        assertEquals("体验账号不可修改此选项，请注册登录之后体验", tap(next(settings, R.id.ll_print_setting), R.id.switch_tv));
        Activity param = next(settings, R.id.ll_parameter_setting);
        // Switching to 1 and back to 0 checks that both directions are saved.
        assertEquals(1, pickMode(param, 1));
        assertEquals(0, pickMode(param, 0));

        assertTrue(shows(next(main, R.id.ll_accounts), "银行卡\n自定义"));
        Activity expenses = next(main, R.id.ll_pay);
        assertTrue(shows(expenses, "采购蔬菜  150.00"));
        // The first expense row opens its report detail.
        View row = ((RecyclerView) expenses.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals(".activity.baobiao.ReportFormsDetailActivity", opens(row).getComponent().getShortClassName());
    }

    @Test
    public void mainScreenRefetchesPermissionsOnResumeAndClosesOnSecondBack() throws Exception {
        Activity main = signIn(login, "13800000000", "123456");
        // Permissions are reset with null, so hasQX(631) turning true shows that onResume fetched
        // them again.
        SYSQXConfig.getInstance().initQX(null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(waitFor(() -> SYSQXConfig.getInstance().hasQX(631)));

        // The same key event is sent twice: the first only toasts and keeps the screen, the second
        // finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
