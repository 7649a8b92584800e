/*
 * Robolectric tests of the checkout screen, using static helpers from OrderTest and AppDriver.
 * Before each test, openBill starts a StubServer, opens the pending bills list from the main
 * screen and opens bill 9004 into jz. Pickers and the scan screen are started activities; their
 * results are handed back to jz with receiveResult, because Robolectric does not deliver activity
 * results by itself. rec reads the server's bill and member records to check what was saved. After
 * each test every activity the manager tracks is finished and the server is stopped.
 */
package cyrezo.apk.activity.dianpu;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.*;

import cyrezo.apk.R;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.manager.MyActivityManager;
import stubserver.StubServer;

import static cyrezo.apk.activity.dianpu.OrderTest.*;
import static cyrezo.start.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Checkout: the pending bills, the edits that recompute the amount due, pay and scan to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckoutTest {

    private StubServer server;
    /**
     * The main screen, the pending bills list, and the checkout screen that open sets.
     */
    private Activity main, list, jz;

    /** Signs in, taps 结账 and opens the seeded pending bill 9004 of 大厅3号 (宫保鸡丁 38 + 水煮鱼 48). */
    @Before
    public void openBill() throws Exception {
        server = startServer();
        main = home();
        main.findViewById(R.id.ll_jz).performClick();
        list = next();
        open("大厅3号");
    }

    @After
    public void stop() {
        // Finishes every tracked activity before stopping the server, so no screen of this test
        // lingers into the next one.
        MyActivityManager.getInstance().finishAll();
        server.stop();
    }

    /**
     * Taps the desk's row in the pending list and waits until the checkout screen has loaded that
     * desk's bill into tv_number.
     */
    private void open(String desk) {
        row(list, desk).performClick();
        jz = next();
        assertTrue(waitFor(() -> text(jz, R.id.tv_number).equals(desk)));
    }

    private View v(int id) {
        return jz.findViewById(id);
    }

    /** Taps a button, then the row showing text in the picker it opens, and hands back the picker's result. */
    private void pick(View button, String text) {
        button.performClick();
        Activity picker = next();
        row(picker, text).performClick();
        // The picker's result is delivered to jz under the intent that started the picker; settle
        // then runs the updates that the result posts.
        shadowOf(jz).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
    }

    private void member() {
        // The member picker is reached through the toolbar's action_edit action view and not
        // through a plain view.
        pick(((Toolbar) v(R.id.toolbar)).getMenu().findItem(R.id.action_edit).getActionView(), "李明");
    }

    /** Taps a button and types into the field of the dialog it shows. */
    private Dialog type(View button, int field, String value) {
        button.performClick();
        // Waits for a dialog that contains field, so an earlier dialog without that field is not
        // taken.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(field) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        // A null value leaves the field as it is; pay uses this when it only needs the dialog.
        if (value != null) ((EditText) d.findViewById(field)).setText(value);
        return d;
    }

    private void fee(int button, String amount) {
        // Types the amount into the dialog's et_content and confirms with tv_sure.
        type(v(button), R.id.et_content, amount).findViewById(R.id.tv_sure).performClick();
    }

    /** 收款: the pay dialog, with these pay modes. */
    private Dialog pay(String modes) {
        // The grid's pay mode names, in order, are compared as a List's toString, for example
        // "[现金, 微信]".
        GridView grid = type(v(R.id.btn), R.id.grid_view, null).findViewById(R.id.grid_view);
        assertEquals(modes, IntStream.range(0, grid.getCount()).mapToObj(i -> ((ChoosePayModeBean) grid.getItemAtPosition(i)).getNAME())
                .collect(Collectors.toList()).toString());
        return ShadowDialog.getLatestDialog();
    }

    /** Fields of the stand-in's bill 9004 (of member 7001 for MONEY...). */
    private String rec(String... keys) {
        // A first key of MONEY selects member 7001's record instead of bill 9004's. The values of
        // all keys are joined with spaces, and the result is empty if no record matches.
        boolean vip = keys[0].equals("MONEY");
        return server.store.rows(vip ? "members" : "bills").stream().filter(r -> (vip ? "7001" : "9004").equals(r.getString(vip ? "ID" : "BILLID")))
                .flatMap(r -> Stream.of(keys).map(r::getString)).collect(Collectors.joining(" "));
    }

    private String toast() {
        // Settles first, so a toast from posted work is already the latest.
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pendingBillOpensInCheckout() {
        // 38 + 48 = 86.0 for the 2 goods, and the amount due equals the total before any edits.
        assertEquals("2人 堂食 ￥86.0 2 86.0", text(jz, R.id.tv_pnum, R.id.tv_ddms, R.id.tv_total_price, R.id.tv_sp_num, R.id.tv_je));
        assertEquals("￥38.00 1 ￥48.00 1", text(row(jz, "宫保鸡丁"), R.id.tv_price, R.id.tv_num) + " " + text(row(jz, "水煮鱼(小份)"), R.id.tv_price, R.id.tv_num));
    }

    @Test
    public void discountFavourFeeMemberCouponAndPointsRecomputeAmountDue() {
        pick(v(R.id.ll_rs), "九折");
        // 九折 of 86.0 is 86.0 × 0.9 = 77.4, a discount of 8.6.
        assertEquals("九折 8.6 77.4", text(jz, R.id.tv_zk, R.id.tv_yh, R.id.tv_je));
        fee(R.id.tv_yhje, "10");
        // 76.0 is 86.0 − 10, and the 5 fee then gives 81.0.
        assertEquals("76.0", text(jz, R.id.tv_je));
        fee(R.id.tv_other_fy, "5");
        assertEquals("81.0", text(jz, R.id.tv_je));
        member();
        // 73.8 is 86.0 × 0.8 + 5 and 73 is its whole part. Each coupon step moves it by 10: 63.8,
        // then back to 73.8.
        assertEquals("李明 金卡会员 73.8 73", text(jz, R.id.tv_person, R.id.tv_zk, R.id.tv_je, R.id.tv_get_jf));
        pick(v(R.id.ll_yhq), "10元代金券");
        assertEquals("63.8", text(jz, R.id.tv_je));
        v(R.id.img_yhq_delete).performClick();
        assertEquals("73.8", text(jz, R.id.tv_je));
        pick(v(R.id.tv_jf), "10元=1积分");
        // At 10元 = 1积分, 73.8 earns 7 points.
        assertEquals("10元 = 1积分 7", text(jz, R.id.tvjfbl, R.id.tv_get_jf));
    }

    @Test
    public void goodsChangeTableChangeAndKeepShowOnReopen() {
        row(jz, "宫保鸡丁").performClick();
        Activity change = next();
        ((EditText) change.findViewById(R.id.et_num)).setText("2");
        ((EditText) change.findViewById(R.id.et_price)).setText("30");
        ((EditText) change.findViewById(R.id.et_remark)).setText("少辣");
        change.findViewById(R.id.btn_sure).performClick();
        shadowOf(jz).receiveResult(change.getIntent(), Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // 2 × 30 + 48 = 108.0; 91.4 fits 108.0 × 0.8 + 5.
        assertEquals("￥108.0 108.0", text(jz, R.id.tv_total_price, R.id.tv_je));
        member();
        fee(R.id.tv_other_fy, "5");
        assertEquals("91.4", text(jz, R.id.tv_je));
        pick(v(R.id.img_hz), "大厅4号");
        // Changing the table shows a toast and the new desk, and the server's bill moves to desk
        // 4004.
        assertEquals("换桌成功 大厅4号 4004", toast() + " " + text(jz, R.id.tv_number) + " " + rec("DESKID"));
        v(R.id.tv_temp_save).performClick();
        // The temporary save stores the member, the fee and the goods change; reopening the bill
        // from the list under 大厅4号 brings them all back.
        assertEquals("保存成功", toast());

        jz.finish();
        // Resuming the list reloads the pending bills, so that the bill appears under its new
        // desk.
        resume(list);
        open("大厅4号");
        assertEquals("李明 金卡会员 5.00 91.4", text(jz, R.id.tv_person, R.id.tv_zk, R.id.tv_other, R.id.tv_je));
        assertEquals("￥30.00 2 少辣", text(row(jz, "宫保鸡丁"), R.id.tv_price, R.id.tv_num, R.id.tv_remark));
    }

    @Test
    public void addGoodsReloadsCheckoutAndCancelRemovesBill() {
        order(v(R.id.img_jc), "米饭");
        Activity ok = next();
        // Adding 米饭 raises the bill from 86.00 to 88.00.
        assertEquals("下单成功 ￥88.00", text(ok, R.id.tv_flag, R.id.tv_money));
        assertTrue(waitFor(() -> text(jz, R.id.tv_total_price).equals("￥88.0")));
        // tv1 closes the success screen and leaves the checkout open.
        ok.findViewById(R.id.tv1).performClick();
        assertTrue(ok.isFinishing() && !jz.isFinishing());

        View dish = row(jz, "米饭");
        // img_cd asks for confirmation in a dialog before cancelling.
        Dialog tip = type(v(R.id.img_cd), R.id.tv_msg, null);
        assertEquals("是否确认撤销该订单", text(tip, R.id.tv_msg));
        tip.findViewById(R.id.tv_sure).performClick();
        assertEquals("撤单成功", toast());
        assertTrue(jz.isFinishing());
        // STATUS 2 marks a cancelled bill, against 0 for pending and 1 for paid in the other
        // tests.
        assertEquals("2", rec("STATUS"));
        assertTrue(waitFor(() -> row(list.getWindow().getDecorView(), "大厅3号") == null));
        settle();
        // The checkout's rows keep the same view instance, which shows that the closed bill was
        // not loaded again.
        assertSame(dish, row(jz, "米饭")); // the closed bill is not reloaded
    }

    @Test
    public void cashPayWithoutMemberClosesBillAndFreesTable() {
        View dish = row(jz, "宫保鸡丁");
        // Without a member, 余额支付 and 欠款 are not offered.
        Dialog d = pay("[现金, 微信, 支付宝, 银行卡, 扫码支付]");
        d.findViewById(R.id.frame_sure).performClick();
        // Confirming before choosing a pay mode only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        row(d.getWindow().getDecorView(), "现金").performClick();
        d.findViewById(R.id.frame_sure).performClick();
        Activity ok = next();
        assertEquals("现金 收款成功 ￥86.0", text(ok, R.id.tv_flag, R.id.tv_money));
        // The bill is saved as paid (1) in cash (1) for 86.00.
        assertEquals("1 1 86.00", rec("STATUS", "PAYTYPEID", "PAYMONEY"));
        assertTrue(waitFor(() -> row(list.getWindow().getDecorView(), "大厅3号") == null));
        ok.findViewById(R.id.tv2).performClick();
        // tv2 goes back to the main screen, finishing both the success screen and the pending
        // list.
        assertTrue(ok.isFinishing() && list.isFinishing() && !main.isFinishing());
        resume(main);
        // 178.40 + 86.00 = 264.40.
        assertTrue(waitFor(() -> "264.40".equals(text(main, R.id.turnover_money))));
        assertSame(dish, row(jz, "宫保鸡丁"));
    }

    @Test
    public void memberPaysFromBalanceWithPasswordAndPoints() {
        member();
        Dialog d = pay("[余额支付, 现金, 微信, 支付宝, 银行卡, 扫码支付, 欠款]");
        d.findViewById(R.id.img_use_jf).performClick();
        // All 1200 points are used, worth 12.0, so 68.8 − 12.0 = 56.8 is left to pay.
        assertEquals("1200 1200 12.0 56.8", text(d, R.id.tv_all_jf, R.id.tv_dkjf, R.id.tv_dkje, R.id.tv_ys));
        row(d.getWindow().getDecorView(), "余额支付").performClick();
        type(d.findViewById(R.id.frame_sure), R.id.et_pwd, "111111").findViewById(R.id.tv_sure_jf).performClick();
        // A wrong payment password leaves the bill pending (STATUS 0).
        assertEquals("支付密码输入错误", toast());
        assertEquals("0", rec("STATUS"));
        type(d.findViewById(R.id.frame_sure), R.id.et_pwd, "123456").findViewById(R.id.tv_sure_jf).performClick();
        Activity ok = next();
        assertEquals("余额支付 收款成功 ￥68.8", text(ok, R.id.tv_flag, R.id.tv_money));
        // The balance is 500.00 − 56.80 = 443.20, and the points are 1200 − 1200 + 68 = 68.
        assertEquals("443.20 68", rec("MONEY", "INTEGRAL"));
        assertEquals("1 12.00", rec("STATUS", "INTEGRALMONEY"));
    }

    @Test
    public void scanToPayFailsThenPaysAfterWaiting() {
        Dialog d = pay("[现金, 微信, 支付宝, 银行卡, 扫码支付]");
        // The first code is refused, and the second pays after the payment has been queried.
        for (String code : new String[]{"130000000002", "130000000009"}) scan(d, code);
        assertEquals("微信 收款成功", text(next(), R.id.tv_flag));
        // PAYTYPEID 2 is 微信, against 1 for cash.
        assertEquals("1 2", rec("STATUS", "PAYTYPEID"));
    }

    private void scan(Dialog d, String code) {
        row(d.getWindow().getDecorView(), "微信").performClick();
        Activity scan = next();
        // The scan screen's content view holds the code field at child 0 and the submit button at
        // child 1.
        ViewGroup typed = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) typed.getChildAt(0)).setText(code);
        typed.getChildAt(1).performClick();
        shadowOf(jz).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // Only codes ending in 2 are expected to fail straight away.
        if (code.endsWith("2")) assertEquals("支付失败，付款码无效", toast());
    }

    @Test
    public void closedCheckoutStopsAskingForScanPay() {
        scan(pay("[现金, 微信, 支付宝, 银行卡, 扫码支付]"), "130000000009");
        // Waits until the server holds one trade that has been queried once.
        assertTrue(waitFor(() -> server.store.rows("trades").size() == 1
                && server.store.rows("trades").get(0).getIntValue("queries") == 1));
        jz.finish();
        // Running onDestroy makes the destroyed screen stop asking the server. waitFor's result is
        // ignored; it only lets time pass before the query count and the still-pending bill are
        // read.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(jz);
        long end = System.currentTimeMillis() + 6000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("1 0", server.store.rows("trades").get(0).getIntValue("queries") + " " + rec("STATUS"));
    }
}
