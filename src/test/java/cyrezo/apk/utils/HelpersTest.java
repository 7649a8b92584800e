package cyrezo.apk.utils;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import cyrezo.apk.javabean.wode.DeviceAddress;
import cyrezo.apk.manager.ServerTimeHelper;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.*;

/** The shared helpers; Robolectric only where Android is needed. */
@RunWith(Enclosed.class)
public class HelpersTest {

    public static class Plain {

        private static long ms(String pattern, String text) throws Exception {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        }

        @Test
        public void datesParseAndFormat() throws Exception {
            long day = ms("yyyy-MM-dd", "2024-03-05");
            assertEquals("24年03月05日", ToolUtil.FormatDate("2024-03-05 14:07:09", null));
            assertEquals("", ToolUtil.FormatDate("2024-03-05", "yy/MM/dd"));
            assertEquals("", ToolUtil.LongDateTOString(0L, null));
            assertEquals("2024-03-05 00:00:00", ToolUtil.LongDateTOString(day, "yy"));
            assertEquals(day, ToolUtil.StringTOLongDate("2024-03-05", 0));
            assertEquals(day + 86400000L - 1, ToolUtil.StringTOLongDate("2024-03-05", 1));
            assertEquals(1, ToolUtil.StringTOLongDate("", 0));
            assertArrayEquals(new long[]{ms("yyyy-MM", "2024-02"), ms("yyyy-MM", "2024-03")}, ToolUtil.spaceDate("2024-02"));
            assertEquals(0, ToolUtil.spaceDate("March")[0]);
        }

        @Test
        public void moneyTextIpCheckAndFullWidthText() {
            assertEquals("12.5 3 10 0.05", ToolUtil.moneyToStr(12.5) + " " + ToolUtil.moneyToStr(3) + " "
                    + ToolUtil.moneyToStr(10) + " " + ToolUtil.moneyToStr(0.05));
            for (String ip : new String[]{"192.168.1.255", "0.0.0.0", "01.2.3.4"}) assertTrue(ip, ToolUtil.IPisCorrect(ip));
            for (String ip : new String[]{"256.1.1.1", "1.2.3", "1.2.3.4.5", " 1.2.3.4"}) assertFalse(ip, ToolUtil.IPisCorrect(ip));

            assertEquals("AB 1,z中", StringUtil.toDBC("ＡＢ\u3000１，ｚ中"));
            assertEquals("ＡＢ\u3000１，ｚ中", StringUtil.toSBC("AB 1,z中"));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {

        @Test
        public void serverTimeComesFromTheStandInAndAdvances() throws Exception {
            StubServer server = AppDriver.startServer();
            try {
                long before = System.currentTimeMillis();
                ServerTimeHelper helper = ServerTimeHelper.getInstance();
                helper.init();
                assertTrue(AppDriver.waitFor(() -> helper.getTime() >= before));
                long first = helper.getTime();
                assertTrue(first <= System.currentTimeMillis());
                assertTrue(AppDriver.waitFor(() -> helper.getTime() == first + 5000));
            } finally {
                server.stop();
            }
        }

        @Test
        public void fontsLoadAtStartAndDeviceAddressesAreKeptOnce() {
            assertNotNull(TextTypeUtils.getRobotoTypeface());
            assertNotNull(TextTypeUtils.getCharaterFont());

            DeviceAddress addresses = DeviceAddress.getInstance();
            for (String a : new String[]{"AA:01", "AA:02", "AA:01"}) addresses.setDeviceAddressList(a);
            List<String> list = addresses.getDeviceAddressList();
            assertEquals(Arrays.asList("AA:01", "AA:02"), list.subList(list.size() - 2, list.size()));
        }
    }
}
