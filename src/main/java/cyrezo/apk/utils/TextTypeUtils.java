/*
 * Loads three fonts from the app's assets into static fields and hands them out; initTypeface must
 * run before the getters, which otherwise return null.
 */
package cyrezo.apk.utils;

import android.graphics.Typeface;
import android.os.Build;

import cyrezo.apk.base.MyApplication;

public class TextTypeUtils {

    private static Typeface droidTypeface;
    private static Typeface noteTypeface;

    private static Typeface robotoTypeface;

    public static void initTypeface() {
        droidTypeface = Typeface.createFromAsset(MyApplication.getApp().getAssets(), "fonts/droid_sans_fallback.ttf");
        noteTypeface = Typeface.createFromAsset(MyApplication.getApp().getAssets(), "fonts/noto_sans_hans_black.otf");
        robotoTypeface = Typeface.createFromAsset(MyApplication.getApp().getAssets(), "fonts/roboto_black.ttf");

    }

    public static Typeface getRobotoTypeface() {
        return robotoTypeface;
    }

    public static Typeface getCharaterFont() {
        // API levels 22 and up get the Noto face, 21 and below the Droid one.
        if (Build.VERSION.SDK_INT > 21) {
            return noteTypeface;
        } else {
            return droidTypeface;
        }
    }

}
