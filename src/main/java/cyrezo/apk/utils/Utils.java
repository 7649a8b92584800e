package cyrezo.apk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    private static final Pattern SPECIAL_CHARS = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /**
     * Short toast from the application context; safe to call from any thread.
     */
    public static void toast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Starts the screen only when the user holds permission code (SYSQXConfig), else toasts.
     */
    public static void startActivity(Activity activity, int code, Intent intent) {
        if (SYSQXConfig.getInstance().hasQX(code)) {
            activity.startActivity(intent);
        } else {
            toast("您没有此权限");
        }
    }

    public static String getContent(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    public static String getContent(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Like getContent, but an empty value (an amount, a count) gives "0".
     */
    public static String getContentZ(String text) {
        return text == null || text.trim().isEmpty() ? "0" : text;
    }

    public static String getContentZ(TextView view) {
        return getContentZ(getContent(view));
    }

    public static String getContentZ(Object value) {
        return getContentZ(getContent(value));
    }

    public static String getRMBUinit() {
        return "￥";
    }

    /**
     * value rounded half-up to 2 decimals, e.g. 12.345f gives 12.35.
     */
    public static Float get2Point(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * A count without a useless fraction: 3.0f gives "3", 1.5f gives "1.5".
     */
    public static String getNumOfFloat(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * An amount in yuan as whole fen, e.g. "12.5" gives "1250".
     */
    public static String getPriceS(String yuan) {
        return new BigDecimal(getContentZ(yuan)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A time in milliseconds (as text) formatted with pattern.
     */
    public static String formate(String millis, String pattern) {
        return DateUtil.format(millis, pattern);
    }

    public static String getStringTimeFromLong(String millis) {
        return DateUtil.format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today 00:00 in milliseconds.
     */
    public static long getTodayTimeLong() throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.parse(format.format(new Date())).getTime();
    }

    /**
     * Crop settings of the goods image: a PNG like the uploaded file name.
     */
    public static UCrop.Options getUOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setToolbarTitle("裁剪图片");
        options.setHideBottomControls(true);
        return options;
    }

    /**
     * The file path of a file:// or a media content:// address.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }

    /**
     * Keeps punctuation and symbols out of editText (e.g. a company name).
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return SPECIAL_CHARS.matcher(source).find() ? "" : null;
            }
        }});
    }

    public static void ImageLoader(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads url into imageView, showing placeholder while loading and when it fails.
     */
    public static void ImageLoader(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void ImageLoader(Fragment fragment, ImageView imageView, String url, int placeholder) {
        Glide.with(fragment).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
