package cyrezo.apk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

    public static final int REQUEST_TAKE_PHOTO = 17990;
    public static final int REQUEST_CHOOSE_PICTURE = 17733;

    /**
     * Opens the camera; the photo is written to temp.png on external storage and the result
     * comes back with request code 17990.
     */
    public static void takePhoto(Activity activity) {
        // The camera gets a file:// address, which the default VM policy refuses from API 24 on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Opens the gallery to pick an image; the result comes back with request code 17733.
     */
    public static void choosePicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
    }
}
