/*
 * Exercises Bluetooth receipt and label printing from the signed-in app, reading what
 * PosprinterService wrote to its output file as GBK text. Class setup sets system properties for
 * binding real services and for the printer address. Each test starts from reset process state, a
 * StubServer, granted coarse-location permission and an enabled adapter with a single bonded
 * device named PT-210. freshProcess clears two SingletonPattern fields and sticky EventBus events
 * and can drop the xUtils database. Helpers navigate tabs and tiles, pick devices from lists,
 * confirm dialogs and parse the output into label commands.
 */
package cyrezo.apk.activity.wode;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;

import net.posprinter.service.PosprinterService;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.xutils.x;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.OrderTest;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.BluetoothBean;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.javabean.wode.SignBean;
import cyrezo.apk.manager.DBManager;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Printing through the printer stand-in; the paired PT-210 is the one printer in reach. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /**
     * PRINTER is the bonded device's address and is also passed as a system property; BOSS is the
     * mobile number most tests sign in with.
     */
    private static final String PRINTER = "00:11:22:33:44:55", BOSS = "13800000000";
    private StubServer server;
    private Activity main;

    @BeforeClass
    public static void properties() {
        // Set once for the class so they are in place before any app starts, and cleared
        // afterwards so other test classes do not see them.
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("cyrezo.printer.address", PRINTER);
    }

    @AfterClass
    public static void clear() {
        System.clearProperty("robolectric.bindRealServices");
        System.clearProperty("cyrezo.printer.address");
    }

    @Before
    public void start() throws Exception {
        // freshProcess with wipe runs both before and after each test, so no saved printer,
        // settings or connection passes to the next test.
        freshProcess(true);
        server = AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The adapter reports exactly one bonded device, so index 0 of a bonded list is always the
        // PT-210.
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("PT-210");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    @After
    public void stop() throws Exception {
        server.stop();
        freshProcess(true);
    }

    /** A new app process (Robolectric keeps static fields between tests); wipe: a new install too. */
    private static void freshProcess(boolean wipe) throws Exception {
        // Reflection sets both cached fields of the SingletonPattern instance to null, as in a new
        // process.
        for (String name : new String[]{"configurablePrinterField", "tmPrinter"}) {
            Field f = SingletonPattern.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(SingletonPattern.getInstance(), null);
        }
        // EventBus hands sticky events to new subscribers, so a printer name posted in one test
        // would otherwise reach the next.
        EventBus.getDefault().removeAllStickyEvents();
        // With wipe false the database survives, which models an app restart that keeps saved
        // settings.
        if (wipe) x.getDb(DBManager.daoConfig).dropDb();
    }

    private void signIn(String mobile) throws Exception {
        main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent()), mobile, "123456");
        AppDriver.settle();
    }

    /** A second company with its shop and boss, as registration makes them; the boss's mobile. */
    private String newShop(String mobile, String name) {
        // Copies the first company, shop and user rows so that every other field is carried over,
        // then links the copies through IDs 9001, 9002 and 9003 via COMPANYID and SHOPID and
        // appends them to the store.
        JSONObject company = (JSONObject) server.store.rows("company").get(0).clone();
        JSONObject shop = (JSONObject) server.store.rows("shop").get(0).clone(), boss = (JSONObject) server.store.rows("users").get(0).clone();
        company.fluentPut("ID", "9001").put("NAME", name);
        shop.fluentPut("ID", "9002").fluentPut("COMPANYID", "9001").put("NAME", name);
        boss.fluentPut("ID", "9003").fluentPut("MOBILE", mobile).fluentPut("COMPANYID", "9001").put("SHOPID", "9002");
        server.store.rows("company").add(company);
        server.store.rows("shop").add(shop);
        server.store.rows("users").add(boss);
        return mobile;
    }

    private static String printed() {
        try {
            // Reads the whole output file on every call, decoded as GBK; an IOException becomes
            // unchecked so the helper can run inside waitFor lambdas.
            return new String(Files.readAllBytes(PosprinterService.outputFile().toPath()), Charset.forName("GBK"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The printed labels, each as its commands from SIZE on: the name, then the arguments without quotes. */
    private static List<List<String[]>> labels() {
        List<List<String[]>> labels = new ArrayList<>();
        // Splits the output on the PRINT 1 terminator and cuts each piece at its SIZE command,
        // dropping any bytes before it.
        for (String label : printed().split("PRINT 1\r\n")) {
            List<String[]> commands = new ArrayList<>();
            for (String line : label.substring(label.indexOf("SIZE")).split("\r\n")) {
                // The first space becomes a comma, quotes are removed, and the split keeps empty
                // fields. E.g. TEXT 64,10,"TSS24.BF2",0,1,1,"名称：X" gives TEXT, 64, 10, TSS24.BF2,
                // 0, 1, 1, 名称：X.
                commands.add(line.replaceFirst(" ", ",").replace("\"", "").split(",", -1));
            }
            labels.add(commands);
        }
        return labels;
    }

    private static void waitPrinted(String text) {
        assertTrue(text, AppDriver.waitFor(() -> printed().contains(text)));
    }

    private Activity tap(int tab, int tile) throws Exception {
        // Clicks the bottom tab and then the tile on it, and returns the activity the tile
        // started, or null.
        main.findViewById(tab).performClick();
        main.findViewById(tile).performClick();
        return AppDriver.followNext();
    }

    private static View item(Activity list, int i) {
        RecyclerView rv = find(list.getWindow().getDecorView());
        // Once the adapter has more than i items, the list is scrolled to position i; the wait
        // lasts until a view holder is bound there, because only laid-out positions have holders.
        assertTrue(AppDriver.waitFor(() -> {
            if (rv.getAdapter().getItemCount() > i) rv.scrollToPosition(i);
            return rv.findViewHolderForAdapterPosition(i) != null;
        }));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView find(View v) {
        // Depth-first search that returns the first RecyclerView found, or null if there is none.
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : null;
        for (int i = 0; rv == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            rv = find(((ViewGroup) v).getChildAt(i));
        }
        return rv;
    }

    private static Activity open(Activity list, int i) throws Exception {
        item(list, i).performClick();
        return AppDriver.followNext();
    }

    private static boolean checked(Activity settings, int i) {
        return ((CheckBox) item(settings, i).findViewById(R.id.cb_check)).isChecked();
    }

    private static void pick(Activity print, int list) {
        ((ListView) print.findViewById(list)).performItemClick(null, 0, 0);
        AppDriver.settle();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
    }

    private static void bluetooth(Activity a, int state) {
        // Only broadcasts the state change without changing the shadow adapter, so only the app's
        // registered receivers react.
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        AppDriver.settle();
    }

    private static boolean connected() {
        return SingletonPattern.getInstance().getConfigurablePrinterField().isConnected();
    }

    /** Whether some thread is loading the stored print settings. */
    private static boolean loading() {
        // Scans every live thread's stack for a frame inside ConfigurablePrinterField.initData and
        // returns true while any such load is running.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(ConfigurablePrinterField.class.getName()) && frame.getMethodName().equals("initData")) return true;
            }
        }
        return false;
    }

    private static Object sticky() {
        // Payload of the latest sticky EventBusMessage.
        return EventBus.getDefault().getStickyEvent(EventBusMessage.class).getMessage();
    }

    private static void edit(Activity settings, int id, String text) {
        // The view click opens a dialog; the text goes into its et_content field and tv_sure_jf
        // applies it.
        settings.findViewById(id).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_sure_jf).performClick();
    }

    @Test
    public void connectListsDevicesAndPrintsThePendingBill() throws Exception {
        signIn(BOSS);
        Activity bills = tap(R.id.lly_faxian, R.id.ll_bb3);
        // The bill number is the first space-separated word of the first row's top text.
        String billNo = ((TextView) item(bills, 0).findViewById(android.R.id.text1)).getText().toString().split(" ")[0];
        // Prints the first bill and confirms the dialog, after which the device screen opens.
        open(bills, 0).findViewById(R.id.iv_print).performClick();
        confirm();
        Activity print = AppDriver.followNext();
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(headset).setName("Headset");
        // The headset is only announced through ACTION_FOUND and never bonded, so it appears
        // beside the bonded PT-210 in the list of found devices.
        print.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        AppDriver.settle();
        String shown = AppDriver.visibleTexts(print);
        assertTrue(shown.contains("PT-210\n00:11:22:33:44:55\n已配对") && shown.contains("Headset"));

        // Picking the unpaired device prints nothing and posts false as the sticky message.
        pick(print, R.id.unmatedListView);
        assertEquals("", printed());
        assertEquals(false, sticky());

        // Picking the bonded PT-210 connects, toasts, and prints the pending bill down to its
        // closing line, without any other-fees section.
        pick(print, R.id.bondedListView);
        assertTrue(ShadowToast.showedToast("连接成功"));
        waitPrinted("谢谢惠顾，欢迎下次光临！");
        String out = printed();
        assertTrue(out.contains("结账单号:" + billNo) && out.contains("\n----------------------------------------"
                + "--------\n品名") && out.contains("\u001dv0"));
        assertFalse(out.contains("其它费用"));
        assertTrue(connected());
        // The connection is saved in the database under the address with the device name, and the
        // sticky message now carries that name.
        assertEquals("PT-210", x.getDb(DBManager.daoConfig).findById(BluetoothBean.class, PRINTER).getDeviceName());
        assertEquals("PT-210", sticky());
    }

    @Test
    public void savedPrinterReconnectsAtStartAndReceiptsPrintAtOnce() throws Exception {
        // A saved BluetoothBean with only an address makes the app reconnect right after sign-in.
        BluetoothBean saved = new BluetoothBean();
        saved.setDeviceAddress(PRINTER);
        x.getDb(DBManager.daoConfig).saveOrUpdate(saved);
        signIn(BOSS);
        assertTrue(AppDriver.waitFor(PrintTest::connected));

        // With the printer connected, checkout, recharge and pending-bill receipts print straight
        // away, without the device screen.
        open(tap(R.id.lly_faxian, R.id.ll_bb3), 0).findViewById(R.id.iv_print).performClick();
        confirm();
        waitPrinted("结账单号:XS");
        open(tap(R.id.lly_faxian, R.id.ll_bb4), 0).findViewById(R.id.iv_print).performClick();
        confirm();
        waitPrinted("充值小票");
        assertTrue(printed().contains("充值金额:200.00\n赠送金额:20.00\n"));
        open(tap(R.id.lly_home, R.id.ll_jz), 0).findViewById(R.id.img_print).performClick();
        waitPrinted("大厅3号  待结账单");
        assertTrue(printed().contains("水煮鱼(小份)"));
        // Places an order on table 1 through OrderTest's helpers, then taps the edit action view
        // in the toolbar of the screen that follows to print the order slip.
        OrderTest.order(OrderTest.row(tap(R.id.lly_home, R.id.ll_dd), "大厅1号"), "宫保鸡丁");
        ((Toolbar) OrderTest.next().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit).getActionView().performClick();
        waitPrinted("点单小票");
        // Only the text from the last slip heading on is checked, because earlier receipts in the
        // same file also list goods.
        String slip = printed().substring(printed().lastIndexOf("点单小票"));
        assertTrue(slip, slip.contains("宫保鸡丁") && !slip.contains("外卖"));

        // STATE_OFF drops the connection and STATE_ON restores it to the saved printer.
        bluetooth(main, BluetoothAdapter.STATE_OFF);
        assertFalse(connected());
        bluetooth(main, BluetoothAdapter.STATE_ON);
        assertTrue(AppDriver.waitFor(PrintTest::connected));
    }

    @Test
    public void printSettingsAreSavedAndTestPrintFollowsTheConnection() throws Exception {
        signIn(BOSS);
        Activity settings = tap(R.id.lly_wode, R.id.ll_print);
        // Toggles the switch, sets title and footnote through dialogs and taps field 4, which
        // reads unchecked after the restart.
        settings.findViewById(R.id.switch_tv).performClick();
        edit(settings, R.id.tv_title, "好味小馆");
        edit(settings, R.id.tv_footnote, "欢迎再来");
        item(settings, 4).findViewById(R.id.layout_field).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Restart without wiping: the settings must load from the database, and the load must end
        // and not start again in the half second after.
        freshProcess(false);
        signIn(BOSS);
        assertTrue(AppDriver.waitFor(() -> !loading()));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            assertFalse("the stored settings are loaded once", loading());
        }
        settings = tap(R.id.lly_wode, R.id.ll_print);
        assertTrue(settings.findViewById(R.id.switch_tv).isSelected());
        String shown = AppDriver.visibleTexts(settings);
        assertTrue(shown.contains("好味小馆") && shown.contains("欢迎再来"));
        assertFalse(checked(settings, 4));

        // Choosing a printer from settings opens the device screen; after the bonded pick, the
        // settings screen shows the connected printer's name.
        settings.findViewById(R.id.layout_select_print).performClick();
        pick(AppDriver.followNext(), R.id.bondedListView);
        shown = AppDriver.visibleTexts(settings);
        assertTrue(shown.contains("打印机已连接") && shown.contains("PT-210"));
        settings.findViewById(R.id.tv_print_test).performClick();
        waitPrinted("欢迎再来");
        String out = printed();
        // The test print carries the saved title, the footnote and a sample points line, but no
        // cashier line.
        assertTrue(out.contains("好味小馆") && out.contains("积分：100/1000") && out.contains("\u001dv0"));
        assertFalse(out.contains("收银员"));
        // After STATE_OFF the test print is refused with a toast.
        bluetooth(settings, BluetoothAdapter.STATE_OFF);
        settings.findViewById(R.id.tv_print_test).performClick();
        assertEquals("打印机未连接，请先连接打印机再进行尝试", ShadowToast.getTextOfLatestToast());

        // The second account's switch toggle is refused by toast and the switch keeps its selected
        // state, yet field 1 still toggles.
        signIn("13900000000");
        settings = tap(R.id.lly_wode, R.id.ll_print);
        settings.findViewById(R.id.switch_tv).performClick();
        assertEquals("体验账号不可修改此选项，请注册登录之后体验", ShadowToast.getTextOfLatestToast());
        item(settings, 1).findViewById(R.id.layout_field).performClick();
        assertTrue(checked(settings, 1));
        assertTrue(settings.findViewById(R.id.switch_tv).isSelected());

        // The new company's boss sees its own name as the title and none of the first shop's
        // texts; STATE_ON reconnects, and a test print carries the new name.
        signIn(newShop("13700000000", "新店"));
        settings = tap(R.id.lly_wode, R.id.ll_print);
        shown = AppDriver.visibleTexts(settings);
        assertTrue(shown, shown.contains("新店") && !shown.contains("好味小馆") && !shown.contains("欢迎再来"));
        bluetooth(settings, BluetoothAdapter.STATE_ON);
        assertTrue(AppDriver.waitFor(PrintTest::connected));
        settings.findViewById(R.id.tv_print_test).performClick();
        waitPrinted("新店");
    }

    @Test
    public void chosenGoodsPrintLabelsInTheSavedSize() throws Exception {
        // A stored SignBean sets the label size to 60 by 40 mm. Two goods at two copies each
        // should give four labels, two of them for the first goods.
        x.getDb(DBManager.daoConfig).save(new SignBean("60*40", true));
        signIn(BOSS);
        Activity goods = tap(R.id.lly_home, R.id.ll_goods);
        item(goods, 0).findViewById(R.id.cb_select).performClick();
        item(goods, 1).findViewById(R.id.cb_select).performClick();
        CharSequence name = ((TextView) item(goods, 0).findViewById(R.id.tv_name)).getText();
        ((EditText) goods.findViewById(R.id.et_copies)).setText("2");
        goods.findViewById(R.id.tv_print).performClick();
        Activity print = AppDriver.followNext();
        pick(print, R.id.bondedListView);
        assertTrue(AppDriver.waitFor(() -> labels().size() == 4));
        int copiesOfFirst = 0;
        for (List<String[]> label : labels()) {
            assertArrayEquals(new String[]{"SIZE", "60 mm", "40 mm"}, label.get(0));
            // Command 3, the first TEXT, holds the name field at argument 7. The five text rows
            // sit at y = 10 + 32 × row, e.g. row 4 at 138, and each shows its field label followed
            // by the goods name.
            String goodsName = label.get(3)[7].substring("名称：".length());
            copiesOfFirst += goodsName.equals(name.toString()) ? 1 : 0;
            String[] fields = {"名称", "分类", "单位", "描述", "售价"};
            for (int row = 0; row < fields.length; row++) {
                assertArrayEquals(new String[]{"TEXT", "64", String.valueOf(10 + 32 * row), "TSS24.BF2", "0", "1", "1",
                        fields[row] + "：" + goodsName}, label.get(3 + row));
            }
            // Command 8 is the barcode at x 32, y 170; argument 9 must equal the BARCODE stored
            // for that goods name.
            String[] barcode = label.get(8);
            assertEquals(Arrays.asList("BARCODE", "32", "170"), Arrays.asList(barcode).subList(0, 3));
            assertEquals(server.store.goods(goodsName).getString("BARCODE"), barcode[9]);
        }
        assertEquals(2, copiesOfFirst);
        // Picking the printer again prints the same four labels once more, for eight in all, and
        // leaves no dialog showing.
        pick(print, R.id.bondedListView);
        assertTrue(AppDriver.waitFor(() -> labels().size() == 8));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void slipsFollowTheirOwnTypeAndBill() throws Exception {
        signIn(BOSS);
        // Opens the print screen directly for bill 9003 with type 2; after the printer is picked,
        // the consumption slip prints.
        PrintNewActivity.start(main, new BillBean("9003"), 2);
        Activity print = AppDriver.followNext();
        AppDriver.settle();
        pick(print, R.id.bondedListView);
        waitPrinted("消费小票");
        PrintAssist assist = new PrintAssist((BaseActivity) main);
        assist.loadData(2, new BillBean("9003"), -1);
        // A second load of type 2 for the same bill through PrintAssist must produce a second
        // consumption heading, so the split gives three pieces, and no recharge text appears
        // anywhere.
        assertTrue(AppDriver.waitFor(() -> printed().split("消费小票").length == 3));
        assertFalse(printed().contains("充值"));
        // A takeaway config with a favour amount of 5.00 prints the takeaway slip for bill 9004.
        // Loading type 3 for the same bill then prints a pending bill whose text, from its last
        // heading on, has no discount line.
        NotesConfigurationBean takeaway = new NotesConfigurationBean();
        takeaway.setFAVORMONEY("5.00");
        assist.printDaiJieZhangWm(takeaway, new BillBean("9004"));
        waitPrinted("外卖点单小票");
        assist.loadData(3, new BillBean("9004"), 0);
        waitPrinted("大厅3号  待结账单");
        assertFalse(printed().substring(printed().lastIndexOf("待结账单")).contains("优惠金额"));
    }

    @Test
    public void adjustmentRowsPrintTheirSlip() throws Exception {
        signIn(BOSS);
        Activity adjustments = tap(R.id.lly_faxian, R.id.ll_bb6);
        // Opening the first adjustment row leads to the device screen, and picking the printer
        // prints the points slip.
        pick(open(adjustments, 0), R.id.bondedListView);
        waitPrinted("积分调整小票");
        assertTrue(printed().contains("调整前:0\n调整值:50\n调整后:50\n"));
        // Now connected, the second row prints its balance slip straight from the list.
        item(adjustments, 1).performClick();
        waitPrinted("余额调整小票");
        assertTrue(printed().contains("调整后:80.00\n备注:补录充值\n"));
    }
}
