/*
 * Drives the shop's member, marketing and VIP sign-up screens end to end under Robolectric,
 * against a StubServer that is started before each test and stopped after it. Each test signs in
 * through the login screen, taps a home tile through tap and follows the activity started next.
 * buyAdvancedVersion edits the company rows in the server's store before sign-in so that the gated
 * tiles open. openMember stores the member list in the members field, which memberRow and the list
 * checks read later. Assertions compare toasts, visible texts, the store's rows and the decoded
 * content of the QR bitmap.
 */
package cyrezo.apk.activity.dianpu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.huiyuan.HyActivity;
import cyrezo.apk.activity.dianpu.huiyuan.New_AddVipHYActivity;
import cyrezo.apk.activity.dianpu.yingxiao.YXActivity;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.apk.javabean.wode.JZFSBean;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members, the member pay password, the VIP sign-up QR code and marketing, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Toast text expected when a shop without the advanced version taps a gated tile; assertEquals
     * compares it character for character.
     */
    private static final String PAYWALL = "请购买高级版开通此功能";
    private StubServer server;
    /**
     * Set only by openMember, so memberRow and the list-text checks work only in tests that call
     * openMember first.
     */
    private HyActivity members;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity signIn(String mobile) throws Exception {
        Activity main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN)), mobile, "123456");
        // Tile taps happen only after SYSQXConfig holds the signed-in user's permission beans; if
        // waitFor gives up, the test fails here.
        assertTrue(AppDriver.waitFor(() -> SYSQXConfig.getInstance().getSysQXBeans() != null));
        return main;
    }

    /** The purchase, made by the test alone: the stand-in's company row says paid. */
    private void buyAdvancedVersion() {
        // Sets ISADVERSION on every company row in the server's store; each caller runs it before
        // signing in.
        for (JSONObject company : server.store.rows("company")) {
            company.put("ISADVERSION", true);
        }
    }

    private Activity tap(Activity main, int tile) throws Exception {
        // Clearing recorded toasts first means getTextOfLatestToast afterwards reports only a
        // toast raised by this tap. followNext yields null when the tap started no activity, which
        // the paywall test relies on.
        ShadowToast.reset();
        main.findViewById(tile).performClick();
        return AppDriver.followNext();
    }

    private static String shown(Activity a, String text) {
        // Fails with the awaited text as the message if it never appears, then returns all visible
        // texts for further contains checks.
        assertTrue(text, AppDriver.waitFor(() -> AppDriver.visibleTexts(a).contains(text)));
        return AppDriver.visibleTexts(a);
    }

    /** Paid sign-in, 会员, then the named member's row: its PwdSetActivity. */
    private PwdSetActivity openMember(String name) throws Exception {
        buyAdvancedVersion();
        members = (HyActivity) tap(signIn("13800000000"), R.id.ll_hy);
        shown(members, name);
        RecyclerView list = members.findViewById(R.id.recycler);
        // Only rows currently laid out as children of the RecyclerView are searched, so the member
        // must be within the first screenful; every row whose first text line starts with the name
        // is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(android.R.id.text1);
            if (row.getText().toString().startsWith(name)) list.getChildAt(i).performClick();
        }
        return (PwdSetActivity) AppDriver.followNext();
    }

    private String pwdText(PwdSetActivity pwd, String typed) {
        // A null typed keeps whatever the field already shows, e.g. the masked password. The
        // method then clicks save, settles pending work and returns the latest toast, or null if
        // none appeared since the reset.
        EditText edt = pwd.findViewById(R.id.edt);
        if (typed != null) edt.setText(typed);
        ShadowToast.reset();
        pwd.findViewById(R.id.btn).performClick();
        AppDriver.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void membersAndMarketingTilesRefuseTheUnpaidShop() throws Exception {
        Activity main = signIn("13800000000");
        for (int tile : new int[]{R.id.ll_hy, R.id.ll_yx}) {
            assertNull(tap(main, tile));
            assertEquals(PAYWALL, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void passwordSettingShowsStateAndSavesSwitch() throws Exception {
        PwdSetActivity pwd = openMember("李明");
        // The state text is a Spanned whose first ForegroundColorSpan must use the red2 colour;
        // the phrase inside that span is read back through the span's start and end offsets.
        Spanned state = (Spanned) ((TextView) pwd.findViewById(R.id.tv_state)).getText();
        ForegroundColorSpan red = state.getSpans(0, state.length(), ForegroundColorSpan.class)[0];
        assertEquals(pwd.getResources().getColor(R.color.red2), red.getForegroundColor());
        assertEquals("余额支付", state.subSequence(state.getSpanStart(red), state.getSpanEnd(red)).toString());
        // A member who has a stored password sees six asterisks instead of it, and the switch
        // starts selected.
        assertEquals("******", ((EditText) pwd.findViewById(R.id.edt)).getText().toString());
        assertTrue(pwd.findViewById(R.id.iv_switch).isSelected());

        // Turning the switch off and saving with the masked text left untouched still succeeds and
        // closes the screen.
        pwd.findViewById(R.id.iv_switch).performClick();
        assertFalse(pwd.findViewById(R.id.iv_switch).isSelected());
        assertEquals("设置成功", pwdText(pwd, null));
        assertTrue(pwd.isFinishing());
        // the stand-in keeps the password, the switch is off, and the refreshed list says so
        assertEquals("E1DB6F0379E148A24BE84916D1457BD0", member("7001").getString("PASSWORD"));
        assertFalse(member("7001").getBooleanValue("ISUSEPASSWD"));
        assertTrue(AppDriver.waitFor(() -> "false".equals(((HYListbean) memberRow(0)).getISUSEPASSWD())));
    }

    private JSONObject member(String id) {
        // Linear search of the store's members rows by ID string; returns null when no row has
        // that ID.
        for (JSONObject m : server.store.rows("members")) if (m.getString("ID").equals(id)) return m;
        return null;
    }

    private Object memberRow(int i) {
        // Reads the adapter's item, not a view, so position i needs no laid-out row; members must
        // already be set by openMember.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) members.findViewById(R.id.recycler)).getAdapter()).getItem(i);
    }

    @Test
    public void membersListOpensPasswordSettingThatWantsSixDigits() throws Exception {
        PwdSetActivity pwd = openMember("王芳");
        String list = AppDriver.visibleTexts(members);
        // Each row renders two lines: name, member code and phone, then level, balance with two
        // decimals and points.
        assertTrue(list, list.contains("李明  V0001  13600000001\n金卡会员  余额：500.00  积分：1200"));
        assertTrue(list.contains("王芳  V0002  13600000002\n普通会员  余额：80.00  积分：300"));
        assertTrue(list.contains("赵强  V0003  13600000003\n银卡会员  余额：0.00  积分：50"));
        // The tapped row's bean reaches the password screen as the serializable extra jzBean, and
        // ID 7002 ties the screen to that row.
        assertEquals("7002", ((JZFSBean) pwd.getIntent().getSerializableExtra("jzBean")).getID());
        assertEquals("", ((EditText) pwd.findViewById(R.id.edt)).getText().toString());
        assertFalse(pwd.findViewById(R.id.iv_switch).isSelected());
        // Both an empty entry and a five-digit entry give the six-digit toast, keep the screen
        // open and leave PASSWORD empty in the store.
        for (String bad : new String[]{"", "12345"}) {
            assertEquals("请输入六位数数字", pwdText(pwd, bad));
            assertFalse(pwd.isFinishing());
        }
        assertEquals("", member("7002").getString("PASSWORD"));

        // Only after the switch is turned on and six digits are entered does the store get a hash
        // and ISUSEPASSWD true.
        pwd.findViewById(R.id.iv_switch).performClick();
        assertEquals("设置成功", pwdText(pwd, "654321"));
        assertEquals("C39338CCFD28D5E87D0ECAD3EB584A0B", member("7002").getString("PASSWORD"));
        assertTrue(member("7002").getBooleanValue("ISUSEPASSWD"));
    }

    @Test
    public void vipQrCodeShowsEnlargesAndSaves() throws Exception {
        // No buyAdvancedVersion call precedes this tap, and the add-VIP screen still opens.
        Activity add = tap(signIn("13800000000"), R.id.tv_add_vip);
        assertTrue(add instanceof New_AddVipHYActivity);
        ImageView code = add.findViewById(R.id.ivCode);
        // The code image arrives later than the screen, so the test waits for a BitmapDrawable
        // before reading all 300 by 300 pixels.
        assertTrue(AppDriver.waitFor(() -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        int[] px = new int[300 * 300];
        qr.getPixels(px, 0, 300, 0, 0, 300, 300);
        // PURE_BARCODE tells ZXing the image holds only the code. The decoded text must be the
        // server's signup URL carrying CompanyID 1001 and ShopID 2001.
        assertEquals(server.url() + "/wechat/signup?CompanyID=1001&ShopID=2001", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        // Tapping the code opens an enlarged view whose bitmap must match the original through
        // sameAs; its close button finishes it.
        code.performClick();
        Activity big = AppDriver.followNext();
        assertTrue(((BitmapDrawable) ((ImageView) big.findViewById(R.id.ll_bg)).getDrawable()).getBitmap().sameAs(qr));
        big.findViewById(R.id.btn_colse).performClick();
        assertTrue(big.isFinishing());

        // Save asks for a permission set that includes external storage writing. The test grants
        // it on the shadow application and calls onRequestPermissionsResult itself with two
        // GRANTED results.
        add.findViewById(R.id.btnSave).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(add).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        add.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must appear in the public Pictures directory.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);

        // The tips icon opens a PopupWindow whose tv3 view must be shown.
        add.findViewById(R.id.iv_Tips).performClick();
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertTrue(tips.getContentView().findViewById(R.id.tv3).isShown());
    }

    @Test
    public void marketingListsTheShopsCoupons() throws Exception {
        buyAdvancedVersion();
        Activity yx = tap(signIn("13800000000"), R.id.ll_yx);
        assertTrue(yx instanceof YXActivity);
        // Waiting for the fourth coupon code ensures the list has loaded before the first three
        // rows' name, amount and code lines are checked.
        String list = shown(yx, "YH0004");
        for (String c : new String[]{"10元代金券  ￥10.00\n券号：YH0001", "20元代金券  ￥20.00\n券号：YH0002", "5元代金券  ￥5.00\n券号：YH0003"}) {
            assertTrue(list, list.contains(c));
        }
    }
}
