package cyrezo.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric for the start command and the tests: starts the backend
 * stand-in on 127.0.0.1 and points the app's address settings at it, waits for network answers,
 * follows started screens, and reads what a screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("cyrezo.server", server.url());
        System.setProperty("cyrezo.qr", server.url());
        File out = File.createTempFile("printer", ".bin");
        out.deleteOnExit();
        System.setProperty("cyrezo.printer.out", out.getPath());
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets pending answers arrive for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.WeakHashMap<>();

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Brings a launched screen back to the front (paused, then resumed), as when the screens above it close. */
    public static void resume(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** Starts the screen that the app asked for last, or returns null when it asked for none. */
    public static Activity followNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /** Types the phone and password into the login screen's two fields and taps 登录; returns the screen it opens, or null when it shows a message instead. */
    public static Activity signIn(Activity login, String mobile, String password) throws ClassNotFoundException {
        java.util.List<android.widget.EditText> fields = new java.util.ArrayList<>();
        View[] button = new View[1];
        find(login.getWindow().getDecorView(), fields, button);
        fields.get(0).setText(mobile);
        fields.get(1).setText(password);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        button[0].performClick();
        Activity[] next = new Activity[1];
        waitFor(() -> {
            try {
                next[0] = followNext();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return next[0] != null || org.robolectric.shadows.ShadowToast.shownToastCount() > toasts;
        });
        return next[0];
    }

    private static void find(View view, java.util.List<android.widget.EditText> fields, View[] button) {
        if (view instanceof android.widget.EditText) {
            fields.add((android.widget.EditText) view);
        } else if (view instanceof TextView && "登录".contentEquals(((TextView) view).getText())) {
            button[0] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), fields, button);
            }
        }
    }

    public static String visibleTexts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
