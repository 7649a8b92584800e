/*
 * Robolectric tests of the report screens, run on a screen configured 2000dp tall. Before each
 * test, signIn starts a StubServer, signs in, waits until the permission beans and the day's
 * turnover have loaded, and then taps the tab row that holds the report tiles. The helpers open a
 * screen by tapping a view and following the next started activity, find a list row by its text,
 * count a RecyclerView's adapter items, and void a record through its confirm dialog. The tests
 * check figures and lists against the server's records, paging and refresh with
 * SmartRefreshLayout, the member detail layout, and voiding bills, recharges and expenses,
 * including how the main figures change afterwards. They also check the messages shown when a
 * record has gone or the server is down.
 */
package cyrezo.apk.activity.baobiao;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cyrezo.apk.R;
import cyrezo.apk.activity.SellActivity;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The day's figures, the report lists and the detail screens, against the stand-in's seeded records of today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReportTest {

    private StubServer server;
    /**
     * The main screen signed in during setup; open starts screens from it, and back resumes it.
     */
    private Activity main;

    @Before
    public void signIn() throws Exception {
        server = AppDriver.startServer();
        main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent()), "13800000000", "123456");
        // Waiting for both conditions keeps the tests from tapping tiles before the permission
        // list and the day's figures have arrived.
        assertTrue(AppDriver.waitFor(() -> SYSQXConfig.getInstance().getSysQXBeans() != null && "178.40".equals(text(main, R.id.turnover_money))));
        // Switches to the tab that holds the report tiles ll_bb1 to ll_bb8.
        main.findViewById(R.id.lly_faxian).performClick();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and returns the next activity it started. It returns null when the tap starts
     * nothing, as the refused ll_bb8 tile shows.
     */
    private static Activity open(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppDriver.settle();
        return AppDriver.followNext();
    }

    /** Waits for the list row showing text, taps it and returns the screen it opens. */
    private static Activity row(Activity a, String text) throws Exception {
        // A one-element array lets the lambda store the view it finds, because lambdas may capture
        // only effectively final locals.
        View[] r = new View[1];
        // The searched text is the assertion message, so a timeout names the row that never
        // appeared.
        assertTrue(text, AppDriver.waitFor(() -> (r[0] = find(a.getWindow().getDecorView(), text)) != null));
        r[0].performClick();
        AppDriver.settle();
        return AppDriver.followNext();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text contains text, so "微信" matches
     * any row that mentions it. It climbs from that TextView to the ancestor whose parent is a
     * RecyclerView, which is the row item. A match outside any RecyclerView is skipped, and the
     * search goes on through later views. It returns null if no row matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            View r = v;
            while (r.getParent() instanceof View && !(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            if (r.getParent() instanceof RecyclerView) return r;
        }
        // The instanceof test in the loop condition means a leaf view gets no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Settles first, so that text set by posted work is included in what is read.
     */
    private static String shown(Activity a) {
        AppDriver.settle();
        return AppDriver.visibleTexts(a);
    }

    /**
     * Counts the adapter's items and not the laid-out children, so rows scrolled off screen still
     * count. The screen must have an R.id.recycler with an adapter set.
     */
    private static int rows(Activity a) {
        AppDriver.settle();
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** Answers the detail screen's 作废 with 确定; returns the toast. */
    private static String voidIt(Activity detail) {
        // BUTTON_POSITIVE is the confirm button of the dialog that the tap opens; the detail
        // screen finishing shows that the void went through.
        detail.findViewById(R.id.iv_cancellation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next toast; returns it and forgets it. */
    private static String nextToast() {
        // Resetting after the read makes the next call wait for a new toast. Without the reset, a
        // repeated message such as 单据不存在 would be read again from the old toast.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The main screen comes back to the front and reloads the day's figures. */
    private void back() {
        // Only the main screen's lifecycle is driven; activities opened over it are left as they
        // are.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AppDriver.settle();
    }

    /**
     * Builds the ParameterBean that a report list reads as its type. Type 7 opens the member
     * consumption list.
     */
    private static ParameterBean type(int type) {
        ParameterBean pb = new ParameterBean();
        pb.setType(type);
        return pb;
    }

    @Test
    public void dayFiguresOpenTheirListsAndRecords() throws Exception {
        // seeded today: bills 52.00 cash, 80.00 WeChat, 46.40 from 李明's balance; 150 expense (the recharge: below)
        Activity list = open(main, R.id.llTrunOver);
        // The three bills add up as 52.00 + 80.00 + 46.40 = 178.40, so the list has three rows.
        assertEquals("营业额：178.40", text(list, R.id.tv_total));
        assertEquals(3, rows(list));
        assertTrue(shown(row(list, "牡丹包厢")).contains("牡丹包厢\t堂食\n会员\n李明"));

        list = open(main, R.id.llConsume);
        // Only the bill paid from a member's balance is in this list, so its sum equals the 46.40
        // balance figure.
        assertEquals(1, rows(list));
        Activity bill = row(list, "牡丹包厢");
        assertEquals("消费详情", bill.getTitle());
        assertEquals("46.40", text(bill, R.id.tv_sum_money));

        list = open(main, R.id.rlExpend);
        // The day's single expense of 150.00 is the whole total.
        assertEquals("支出：150.00", text(list, R.id.tv_total));
        assertTrue(shown(row(list, "采购蔬菜")).contains("支出项目\n采购蔬菜\n支出金额\n150.00\n支付方式\n现金"));
    }

    @Test
    public void reportTilesOpenTheirListsAndPageWithoutTheRefusedOne() throws Exception {
        // tiles and titles are parallel arrays, so tile i must open a screen titled titles[i].
        // list keeps the last one, the 支付方式分析 screen, which is checked for the balance payment.
        int[] tiles = {R.id.ll_bb1, R.id.ll_bb2, R.id.ll_bb3, R.id.ll_bb4, R.id.ll_bb5, R.id.ll_bb6, R.id.ll_bb7};
        String[] titles = {"经营汇总", "商品销售分析", "账单查询", "会员充值", "支出明细", "会员调整", "支付方式分析"};
        Activity list = null;
        for (int i = 0; i < tiles.length; i++) {
            list = open(main, tiles[i]);
            assertEquals(titles[i], list.getTitle());
        }
        assertTrue(shown(list).contains("余额支付\n46.40"));
        // The refused tile starts no activity, and a toast explains the refusal.
        assertNull(open(main, R.id.ll_bb8));
        assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());

        // the stand-in pages by 5: today's bills alone sell 7 goods
        list = open(main, R.id.ll_bb2);
        // autoLoadMore returns true when it starts a load. Here the first page has 5 rows, the
        // second page adds more, and the false that follows shows no further load started.
        // autoRefresh then reloads page 1, so the count is back to 5.
        SmartRefreshLayout smart = list.findViewById(R.id.smart_layout);
        assertEquals(5, rows(list));
        assertTrue(smart.autoLoadMore());
        assertTrue(rows(list) > 5);
        assertFalse(smart.autoLoadMore());
        assertTrue(smart.autoRefresh());
        assertEquals(5, rows(list));

        list = open(main, R.id.ll_bb6);
        // A member adjustment row opens the print screen and not a plain detail screen.
        assertTrue(row(list, "积分调整 50") instanceof PrintNewActivity);
    }

    @Test
    public void sellActivityPagesAndSortsTheDaysGoods() throws Exception {
        // The 经营汇总 row with the day's turnover opens the goods sales screen for that day.
        Activity sell = row(open(main, R.id.ll_bb1), "营业额 178.40");
        assertTrue(sell instanceof SellActivity);
        // 13 items sold, 196.00 sales and 121.50 gross profit are the sums over the day's bills;
        // the count is polled because it loads after the screen opens.
        assertTrue(AppDriver.waitFor(() -> "13".equals(text(sell, R.id.tv_sale_number))));
        assertEquals("196.00", text(sell, R.id.tv_sale_money));
        assertEquals("121.50", text(sell, R.id.tv_sale_gain_money));
        SmartRefreshLayout smart = sell.findViewById(R.id.smart_layout);
        // The first row reads rank 1, 米饭, 5 sold, 10.00. After the second page, a row ranked 7 is
        // shown.
        assertTrue(shown(sell).contains("1\n米饭\n5\n10.00"));
        assertTrue(smart.autoLoadMore());
        assertTrue(shown(sell).contains("\n7\n"));
        assertFalse(smart.autoLoadMore());

        // 按月: the whole month of that day (at least the day's sales), by amount, from page 1 again
        sell.findViewById(R.id.rb_month).performClick();
        // Switching to the month reloads the totals, and the month includes the day, so the amount
        // cannot be below 196.
        AppDriver.settle();
        assertTrue(Float.parseFloat(text(sell, R.id.tv_sale_money)) >= 196f);
        assertTrue(smart.autoLoadMore());
        AppDriver.settle();
        // Reads the SellAdapter's data across both loaded pages. Every goods name must appear
        // once, so no row is repeated between pages, and MONEY must not increase from one row to
        // the next.
        java.util.List<cyrezo.apk.javabean.baobiao.SummaryOfOperationsGoodBean> rows =
                ((cyrezo.apk.adapter.SellAdapter) list(sell.getWindow().getDecorView()).getAdapter()).getData();
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            assertTrue(names.add(rows.get(i).getGOODSNAME()));
            assertTrue(i == 0 || Float.parseFloat(rows.get(i - 1).getMONEY()) >= Float.parseFloat(rows.get(i).getMONEY()));
        }
        assertTrue(rows.size() > 5);

        // a failed refresh ends with a message and leaves the list refreshable
        server.stop();
        // With the server stopped, the refresh still starts. The second true after the failure
        // toast shows that the failed refresh was finished and the list can refresh again.
        assertTrue(smart.autoRefresh());
        assertTrue(AppDriver.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(smart.autoRefresh());
    }

    /**
     * Returns the first RecyclerView in depth-first order under view, or null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void memberConsumptionShowsTotalsVisitsAndTopGoods() throws Exception {
        // the demo user lacks 650, so the list opens with the extras its tile passes
        Activity vips = AppDriver.launch(ReportFormsActivity.class, new Intent(main, ReportFormsActivity.class).putExtra("values", type(7)));
        Activity member = row(vips, "李明");
        String s = shown(member);
        // 李明 has 1 visit, 46.40 spent, 500.00 balance and 1200 points; the whole screen text is
        // the failure message.
        assertTrue(s, s.contains("李明\nV0001\n1\n消费次数\n46.40\n消费金额\n500.00\n余额\n1200\n积分\n消费统计\n"));
        assertTrue(s.contains("\n最近一次消费\n￥46.40\n单次最高消费\n￥46.40\n单次平均消费\n消费最多\n酸梅汤\nx2\n￥16.00\n红烧肉\nx1\n"));
        // find returns the row item under its RecyclerView. The stat cells are half the list's
        // width, which means two per line, while a goods row spans the full width.
        View count = find(member.getWindow().getDecorView(), "单次最高消费");
        assertEquals(((View) count.getParent()).getWidth() / 2, count.getWidth());
        assertEquals(((View) count.getParent()).getWidth(), find(member.getWindow().getDecorView(), "红烧肉").getWidth());
    }

    @Test
    public void voidedBillLeavesTheListsAndTheFigures() throws Exception {
        // img_circle also opens the bill list.
        Activity bills = open(main, R.id.img_circle);
        assertEquals("账单查询", bills.getTitle());
        Activity bill = row(bills, "微信");
        String s = shown(bill);
        // The WeChat bill's goods total 86.00 less the 6.00 discount gives the 80.00 paid.
        assertTrue(s, s.contains("示范店(人民路店)\n桌号\n大厅2号\t堂食\n会员\n下单时间\n"));
        assertTrue(s.contains("\n人数\n3人\n微信:\n80.00\n"));
        assertTrue(s.contains("拍黄瓜\nx1\n￥12.00\n米饭\nx3\n￥2.00\n共5件商品，合计 \n86.00\n优惠金额\n6.00"));
        int before = rows(bills);
        assertEquals("作废成功", voidIt(bill));
        // Voiding removes the bill from the open list without reopening it, and no 微信 row remains.
        assertEquals(before - 1, rows(bills));
        assertFalse(shown(bills).contains("微信"));
        back();
        // After the void the turnover is 178.40 − 80.00 = 98.40, and the turnover list has 3 − 1 =
        // 2 bills.
        assertEquals("98.40", text(main, R.id.turnover_money));
        assertEquals(2, rows(open(main, R.id.llTrunOver)));
    }

    @Test
    public void voidedRechargeAndExpenseLeaveTheFigures() throws Exception {
        Activity adds = open(main, R.id.ll_bb4);
        String s = shown(row(adds, "李明"));
        // 200.00 recharge + 20.00 bonus = 220.00 total.
        assertTrue(s, s.contains("充值金额\n200.00\n赠送金额\n20.00\n合计金额\n220.00\n支付方式\n微信\n经办人\n张老板\n备注\n充200送20"));

        Activity list = open(main, R.id.rlRecharge);
        assertEquals("充值：200.00", text(list, R.id.tv_total));
        assertEquals("作废成功", voidIt(row(list, "李明")));
        // The recharge list reloads only when it is resumed, after which it has no rows and its
        // total is 0.00.
        AppDriver.resume(list);
        assertEquals(0, rows(list));
        assertEquals("充值：0.00", text(list, R.id.tv_total));

        Activity exps = open(main, R.id.ll_bb5);
        int before = rows(exps);
        assertEquals("作废成功", voidIt(row(exps, "采购蔬菜")));
        assertEquals(before - 1, rows(exps));
        back();
        assertEquals("0.00", text(main, R.id.recharge_money));
        assertEquals("0.00", text(main, R.id.expand_money));
        // With the recharge and the expense voided, income is 178.40 − 46.40 + 0.00 − 0.00 =
        // 132.00.
        assertEquals("132.00", text(main, R.id.income_money));
    }

    @Test
    public void detailsThatFailToLoadSaySoAndStillSendTheVoid() throws Exception {
        // Both lists are loaded before the records are deleted, so their rows still point at
        // records that no longer exist.
        Activity adds = open(main, R.id.rlRecharge), bills = open(main, R.id.img_circle);
        assertTrue(AppDriver.waitFor(() -> find(adds.getWindow().getDecorView(), "李明") != null && find(bills.getWindow().getDecorView(), "微信") != null));
        server.store.rows("recharges").clear(); // gone from the server since the lists loaded
        server.store.rows("bills").clear();
        // Clears earlier toasts so the first nextToast waits for the detail screen's own message.
        ShadowToast.reset();
        for (Activity list : new Activity[]{adds, bills}) {
            // Each list is compared by identity to pick the row text that belongs to it.
            Activity detail = row(list, list == adds ? "李明" : "微信");
            // The detail screen still opens and reports the missing record. Confirming 作废 still
            // sends the void, and the server answers with the same message.
            assertEquals("单据不存在", nextToast());
            detail.findViewById(R.id.iv_cancellation).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("单据不存在", nextToast());
        }
        // With the server stopped, opening a bill's detail ends in the network failure toast.
        server.stop();
        row(bills, "微信");
        assertEquals("网络连接失败", nextToast());
    }
}
