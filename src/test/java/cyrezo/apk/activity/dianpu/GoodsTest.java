/*
 * Robolectric tests of the goods list and the goods form, run with native graphics so that decoded
 * images have real pixels. Before each test, openGoodsList signs in, opens the goods list and
 * waits for the 米饭 row. The helpers find rows by their tv_name, fill size rows in
 * layout_container, pick a category through a picker whose result is handed back, and save by
 * waiting for the form to finish. The tests read the server's goods records and SIZELIST to check
 * what was saved. The image tests drive the permission request, the camera and gallery intents and
 * UCrop's request and result, then check the colour of the preview and of the list icon.
 */
package cyrezo.apk.activity.dianpu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cyrezo.apk.R;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.utils.FileUtils;
import cyrezo.start.AppDriver;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Goods: the list, adding and editing goods with their sizes, and the goods image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTest {

    /**
     * The colour written into the cropped image file; the form preview and later the list icon
     * must show it.
     */
    private static final int BLUE = Color.rgb(30, 120, 220);
    private StubServer server;
    private Activity list;

    @Before
    public void openGoodsList() throws Exception {
        server = AppDriver.startServer();
        Activity main = AppDriver.signIn(AppDriver.launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN)), "13800000000", "123456");
        AppDriver.settle();
        main.findViewById(R.id.ll_goods).performClick();
        // The goods list, reached from the main screen's ll_goods.
        list = AppDriver.followNext();
        assertTrue(AppDriver.waitFor(() -> row("米饭") != null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The row of a list screen whose name (or only text) is the given one. */
    private static View row(Activity screen, String name) {
        // Checks only the rows currently laid out, so a row scrolled off screen returns null. The
        // match is exact and not a substring, so "水煮鱼" does not match "水煮鱼片". Rows without a
        // tv_name, such as those in the category picker, are matched on their own text.
        ViewGroup rows = screen.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i), nameView = row.findViewById(R.id.tv_name);
            if (name.equals(((TextView) (nameView == null ? row : nameView)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private View row(String name) {
        return row(list, name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** The colour in the middle of the image shown. */
    private static int color(View image) {
        // Returns 0 when the image has no bitmap. Since 0 is fully transparent, it never equals
        // the opaque colours the tests wait for.
        Drawable d = ((ImageView) image).getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The stand-in's sizes of the goods, "ID:NAME:PRICE;" each. */
    private String sizes(String name) {
        // For example, a size with ID 6102, SIZENAME 大份 and PRICE 70.00 gives "6102:大份:70.00;",
        // and sizes are listed in SIZELIST order.
        StringBuilder sb = new StringBuilder();
        for (Object o : server.store.goods(name).getJSONArray("SIZELIST")) {
            JSONObject s = (JSONObject) o;
            sb.append(s.get("ID")).append(':').append(s.get("SIZENAME")).append(':').append(s.get("PRICE")).append(';');
        }
        return sb.toString();
    }

    private static Activity open(View button) throws Exception {
        button.performClick();
        return AppDriver.followNext();
    }

    private static View size(Activity form, int index) {
        return ((ViewGroup) form.findViewById(R.id.layout_container)).getChildAt(index);
    }

    private static void setSize(Activity form, int index, String name, String price) {
        // In a size row, tv_good_type holds the size name.
        type(size(form, index), R.id.tv_good_type, name);
        type(size(form, index), R.id.et_sellprice, price);
    }

    private static void pickCategory(Activity form, String name) throws Exception {
        Activity picker = open(form.findViewById(R.id.layout_goods_type));
        assertTrue(AppDriver.waitFor(() -> row(picker, name) != null));
        row(picker, name).performClick();
        // The form started the picker for a result, so the picker's result is delivered to the
        // form under the intent taken from the form's shadow.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static void save(Activity form) {
        form.findViewById(R.id.tv_save).performClick();
        // The form finishing is the sign that the save succeeded.
        assertTrue(AppDriver.waitFor(form::isFinishing));
    }

    @Test
    public void listShowsGoodsWithCategoryPriceAndImage() {
        // 水煮鱼 shows ￥48.00, the price of its first size.
        assertEquals("热菜 ￥48.00 饮品", text(row("水煮鱼"), R.id.tv_type) + " " + text(row("水煮鱼"), R.id.tv_price) + " " + text(row("可乐"), R.id.tv_type));
        // Icons load asynchronously, so the centre pixel is polled.
        assertTrue(AppDriver.waitFor(() -> color(row("宫保鸡丁").findViewById(R.id.img_icon)) == Color.rgb(200, 60, 40)));
    }

    @Test
    public void addGoodsChecksTheFormInOrderThenSavesItWithItsSizes() throws Exception {
        Activity form = open(list.findViewById(R.id.tv_add));
        View save = form.findViewById(R.id.tv_save), page = form.getWindow().getDecorView();
        // The checks run in a fixed order: name, then category, then duplicate size names, then
        // incomplete sizes; each save attempt reports only the first one that fails.
        save.performClick();
        assertEquals("请输入商品名称", getTextOfLatestToast());
        type(page, R.id.et_goodsname, "豆浆");
        save.performClick();
        assertEquals("请选择分类", getTextOfLatestToast());
        pickCategory(form, "饮品");
        assertEquals("饮品", text(page, R.id.tv_good_type));
        // Three taps add empty size rows at indexes 0 to 2.
        for (int i = 0; i < 3; i++) {
            form.findViewById(R.id.tv_add).performClick();
        }
        setSize(form, 0, "小杯", "4");
        setSize(form, 1, "小杯", "5");
        setSize(form, 2, "大杯", "6");
        save.performClick();
        assertEquals("规格名称不能相同", getTextOfLatestToast());
        // With the duplicate name cleared, the same save reports the incomplete size instead.
        setSize(form, 1, "", "5");
        save.performClick();
        assertEquals("请填写完整商品规格与商品价格", getTextOfLatestToast());
        size(form, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.layout_container)).getChildCount()); // no goods yet: no question
        assertFalse(form.findViewById(R.id.layout_integral).isShown());
        // cb_jfdh shows the points field, and the 60 typed there is saved as GIFTINTEGRAL.
        form.findViewById(R.id.cb_jfdh).performClick();
        assertTrue(form.findViewById(R.id.layout_integral).isShown());
        type(page, R.id.edt_integral, "60");
        assertTrue(form.findViewById(R.id.layout_kcyj).isShown());
        // Checking cb_wxkc hides the stock warning layout.
        form.findViewById(R.id.cb_wxkc).performClick();
        assertFalse(form.findViewById(R.id.layout_kcyj).isShown());
        // an image whose crop went missing: the goods are saved, the upload fails and says so, saving again keeps one 豆浆
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.layout_up_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        ShadowActivity shadow = shadowOf(form);
        // picked.png is only an address; no file is written there.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(form.getCacheDir(), "picked.png"))));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop's output address is returned as its result, but no file exists there yet, which
        // is why the upload fails.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        save.performClick();
        assertTrue(AppDriver.waitFor(() -> "图片上传失败".equals(getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        // createNewFile returning true confirms the file did not exist. Once it exists, the second
        // save goes through.
        assertTrue(new File(cropped.getPath()).createNewFile());
        save(form);

        // Saving twice leaves one 豆浆, so the first, partly failed save did not lead to a
        // duplicate.
        assertEquals(1, server.store.rows("goods").stream().filter(goods -> "豆浆".equals(goods.get("NAME"))).count());
        JSONObject g = server.store.goods("豆浆");
        assertEquals("5004 true 60 1", g.get("TYPEID") + " " + g.get("ISGIFT") + " " + g.get("GIFTINTEGRAL") + " " + g.get("GOODSMODE"));
        // Size IDs may be any digits, and prices are stored with two decimals, 4 as 4.00.
        assertTrue(sizes("豆浆"), sizes("豆浆").matches("\\d+:小杯:4.00;\\d+:大杯:6.00;"));
        assertTrue(AppDriver.waitFor(() -> row("豆浆") != null));
        // The list shows the price of the first size.
        assertEquals("￥4.00", text(row("豆浆"), R.id.tv_price));
    }

    @Test
    public void editOpensFilledFormAndSavesSameGoodsWithSizesMatchedById() throws Exception {
        Activity form = open(row("水煮鱼"));
        View page = form.getWindow().getDecorView();
        assertEquals("水煮鱼 热菜", text(page, R.id.et_goodsname) + " " + text(page, R.id.tv_good_type));
        // cb_statu is checked, and both the points layout and the stock warning layout are hidden
        // for this goods.
        assertTrue(((CheckBox) form.findViewById(R.id.cb_statu)).isChecked() && !form.findViewById(R.id.layout_integral).isShown());
        assertFalse(form.findViewById(R.id.layout_kcyj).isShown());
        assertEquals("小份48.00", text(size(form, 0), R.id.tv_good_type) + text(size(form, 0), R.id.et_sellprice));
        assertEquals("大份68.00", text(size(form, 1), R.id.tv_good_type) + text(size(form, 1), R.id.et_sellprice));

        // Deleting a size of saved goods asks for confirmation first, unlike the new goods above.
        size(form, 0).findViewById(R.id.tv_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除改规格", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("操作成功!", getTextOfLatestToast());
        // After the delete, 大份 has moved to index 0 and is repriced to 70.
        setSize(form, 0, "大份", "70");
        form.findViewById(R.id.tv_add).performClick();
        setSize(form, 1, "特大份", "88");
        type(page, R.id.et_goodsname, "水煮鱼片");
        save(form);

        // The renamed goods keeps ID 6002, so it was updated and not created again.
        assertEquals("6002", server.store.goods("水煮鱼片").getString("ID"));
        // 大份 keeps its ID 6102, and the new size gets an ID starting with 1.
        assertTrue(sizes("水煮鱼片"), sizes("水煮鱼片").matches("6102:大份:70.00;1\\d+:特大份:88.00;"));
        assertTrue(AppDriver.waitFor(() -> row("水煮鱼片") != null));
    }

    @Test
    public void saveThatFailsSaysWhyAndKeepsTheForm() throws Exception {
        Activity form = open(row("水煮鱼"));
        server.store.rows("goods").remove(server.store.goods("水煮鱼")); // deleted on another device meanwhile
        form.findViewById(R.id.tv_save).performClick();
        // The save fails with the server's message.
        assertTrue(AppDriver.waitFor(() -> "商品不存在".equals(getTextOfLatestToast())));
        server.stop();
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(AppDriver.waitFor(() -> "网络连接失败".equals(getTextOfLatestToast())));
        // After the network failure, the form stays open and the latest dialog is no longer
        // showing.
        assertFalse(form.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageFromCameraOrGalleryIsCroppedShownAndUploaded() throws Exception {
        // The system's media scanner, which the framework asks for the camera's output address.
        ContentProviderController.of(new ContentProvider() {
            public boolean onCreate() { return true; }
            // Answers the framework's call with EXTRA_STREAM set to a file Uri for the path given
            // as arg.
            public Bundle call(String authority, String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }
            // The other provider methods return empty values.
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        }).create(MediaStore.AUTHORITY);

        // Opens the edit form of 拍黄瓜, whose image is replaced below.
        Activity form = open(row("拍黄瓜"));
        ShadowActivity shadow = shadowOf(form);
        form.findViewById(R.id.layout_up_img).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tv_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Each result −1 is PackageManager.PERMISSION_DENIED, so every requested permission is
        // refused.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertEquals("权限获取失败，请授权后使用该功能", getTextOfLatestToast());

        // Grants the same permissions and taps the camera again, which now starts the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        dialog.findViewById(R.id.tv_camera).performClick();
        IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(FileUtils.REQUEST_TAKE_PHOTO, camera.requestCode);
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("temp.png", photo.getLastPathSegment());
        // The camera result has no data intent, so the crop input must come from the temp.png
        // address the form supplied.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        form.findViewById(R.id.layout_up_img).performClick();
        dialog.findViewById(R.id.tv_gallery).performClick();
        IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(FileUtils.REQUEST_CHOOSE_PICTURE, gallery.requestCode);
        Uri picked = Uri.fromFile(new File(form.getCacheDir(), "picked.png"));
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadow.getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The defaults 0 and 2 differ, so the assertion fails if either extra is missing; it
        // passes only when a square aspect ratio was requested.
        assertEquals(crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 2), 0);
        // UCrop writes the cropped image to the output address it was given
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 40 × 40 image filled with BLUE is written as a PNG to the crop's output address.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The preview decodes the cropped file, so its centre pixel turns BLUE.
        assertTrue(AppDriver.waitFor(() -> color(form.findViewById(R.id.uploading_img)) == BLUE));
        save(form);

        // the list loads resources/goodsimage/6003.png from the stand-in
        assertTrue(AppDriver.waitFor(() -> color(row("拍黄瓜").findViewById(R.id.img_icon)) == BLUE));
    }
}
