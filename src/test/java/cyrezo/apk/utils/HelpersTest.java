/*
 * Runs under Robolectric and checks three shared helpers: the server-time helper while a
 * StubServer started by AppDriver is running, the null-tolerant case-insensitive compare in
 * StringUtil, and the version text ToolUtil reads from the application.
 */
package cyrezo.apk.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyrezo.apk.manager.ServerTimeHelper;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.*;

/** The shared helpers that talk to the backend. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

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
            // Needs a later reading of exactly first + 5000 ms, so a time that moved by any other
            // amount between polls would not match.
            assertTrue(AppDriver.waitFor(() -> helper.getTime() == first + 5000));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running for the
            // other tests.
            server.stop();
        }
    }

    @Test
    public void nullIsUnequalIgnoringCase() {
        assertFalse(StringUtil.equalsIgnoreCase(null, "a"));
        assertTrue(StringUtil.equalsIgnoreCase("Ab", "aB"));
    }

    @Test
    public void versionTextNeedsNoPhonePermission() {
        assertEquals("1.1.0", ToolUtil.getVersionText(RuntimeEnvironment.getApplication()));
    }
}
