/*
 * Drives ordering from the main screen on a 400 by 1600 dp screen. Before each test a StubServer
 * starts and home signs in; afterwards every activity tracked by MyActivityManager is finished and
 * the server stops. The static helpers find rows by text prefix, join view texts, wait for the
 * next started activity and place an order. PrintTest reuses row, next and order.
 */
package cyrezo.apk.activity.dianpu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.stream.Collectors;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.diandan.JiaCaiActivity;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.apk.manager.MyActivityManager;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.*;

/** Ordering: the 点单 tile, the tables, a new order and 继续点单. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderTest {

    StubServer server;
    Activity main;

    @Before
    public void signIn() throws Exception {
        server = AppDriver.startServer();
        main = home();
    }

    /** Signs in through the login screen: the main screen, once the user's permissions are in. */
    static Activity home() throws Exception {
        // Signs in with a plain Intent and then waits, as in the member tests, until the
        // permission beans have loaded.
        Activity main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent()), "13800000000", "123456");
        assertTrue(AppDriver.waitFor(() -> SYSQXConfig.getInstance().getSysQXBeans() != null));
        return main;
    }

    @After
    public void stop() {
        MyActivityManager.getInstance().finishAll();
        server.stop();
    }

    /** The row (of a list or of the checkout's goods) with a text starting so, or null. */
    static View row(View v, String text) {
        // Depth-first search: at the first TextView whose text starts with the prefix, it climbs
        // parents until the parent is a RecyclerView, an AdapterView or the view with id fllv, and
        // returns that child as the row.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView || ((View) v.getParent()).getId() == R.id.fllv)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched in layout order, so the first prefix match wins; a prefix such as
        // A1 matches both A1 and A10. The method returns null when no TextView matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    public static View row(Activity a, String text) {
        // The outcome of waitFor is ignored; after a timeout the second search returns null, and
        // the caller's next call on the row fails.
        AppDriver.waitFor(() -> row(a.getWindow().getDecorView(), text) != null);
        return row(a.getWindow().getDecorView(), text);
    }

    /** The texts of these views (in a screen, dialog or row), space-separated. */
    static String text(Object in, int... ids) {
        // Accepts a View as is; otherwise uses the decor view of an Activity's or a Dialog's
        // window, and any other type fails the Dialog cast. Each id must name a TextView, e.g.
        // tv_flag and tv_money join to "下单成功 ￥38.00".
        View v = in instanceof View ? (View) in : (in instanceof Activity ? ((Activity) in).getWindow() : ((Dialog) in).getWindow()).getDecorView();
        return Arrays.stream(ids).mapToObj(id -> ((TextView) v.findViewById(id)).getText()).collect(Collectors.joining(" "));
    }

    /** Waits for the screen the app starts next. */
    public static Activity next() {
        // followNext is polled inside waitFor because the new activity may start only after
        // asynchronous work. The one-element array carries the result out of the lambda, and
        // ClassNotFoundException is rethrown unchecked.
        Activity[] next = new Activity[1];
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return (next[0] = AppDriver.followNext()) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }));
        return next[0];
    }

    public static Activity order(View button, String goods) {
        // Clicks the table and expects the ordering screen, taps add on the named goods row, then
        // submits. It returns the ordering screen so callers can check later that it has finished.
        button.performClick();
        Activity order = next();
        assertTrue(order instanceof JiaCaiActivity);
        row(order, goods).findViewById(R.id.tv_add).performClick();
        order.findViewById(R.id.tv_submit).performClick();
        return order;
    }

    @Test
    public void orderOpensBillOnFreeTable() {
        main.findViewById(R.id.ll_dd).performClick();
        Activity desks = next();
        // Before ordering, table 3 shows as occupied and table 1 as free.
        assertEquals("就餐中", text(row(desks, "大厅3号"), android.R.id.text2));
        assertEquals("空闲", text(row(desks, "大厅1号"), android.R.id.text2));
        Activity order = order(row(desks, "大厅1号"), "宫保鸡丁");
        Activity ok = next();
        assertEquals("下单成功 ￥38.00", text(ok, R.id.tv_flag, R.id.tv_money));

        // tv1 closes both the success screen and the ordering screen but keeps the table list.
        // That list is resumed by hand and must refresh table 1 to occupied.
        ok.findViewById(R.id.tv1).performClick();
        assertTrue(ok.isFinishing() && order.isFinishing() && !desks.isFinishing());
        AppDriver.resume(desks);
        assertTrue(AppDriver.waitFor(() -> "就餐中".equals(text(row(desks, "大厅1号"), android.R.id.text2))));
    }
}
