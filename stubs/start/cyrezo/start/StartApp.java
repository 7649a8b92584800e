package cyrezo.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cyrezo.apk.activity.login.LoginActivity;
import stubserver.StubServer;

/**
 * The start command (see README): starts the backend stand-in on 127.0.0.1, launches the launcher
 * activity under Robolectric with the address settings pointed at it, optionally signs in
 * (-Dstart.login=mobile:password), and writes a PNG of the screen shown and its visible texts to
 * -Dstart.out (default target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppDriver.startServer();
        try {
            Activity screen = AppDriver.launch(LoginActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                String[] parts = login.split(":", 2);
                Activity next = AppDriver.signIn(screen, parts[0], parts[1]);
                if (next != null) {
                    screen = next;
                }
            }
            AppDriver.settle();
            File dir = new File(System.getProperty("start.out", "target/start"));
            dir.mkdirs();
            AppDriver.screenshot(screen, new File(dir, "screen.png"));
            String texts = AppDriver.visibleTexts(screen);
            Files.write(new File(dir, "screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + dir + "/screen.png\n" + texts);
        } finally {
            server.stop();
        }
    }
}
