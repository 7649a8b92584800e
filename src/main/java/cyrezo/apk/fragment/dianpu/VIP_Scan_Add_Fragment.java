/*
 * Shows a QR code for the logged-in shop and lets the user enlarge it, save it to the gallery, or
 * open a tips popup. initView wires the clicks and sends the request. onSuccess turns the returned
 * BarCode string into a 300×300 bitmap. That bitmap is kept in codeImage, and both the enlarge
 * path and the save path read it from there. Saving first asks for storage permission, and the
 * save happens in getPermissionSuccess. The tips popup dims the host window while it is open and
 * restores it when dismissed.
 */
package cyrezo.apk.fragment.dianpu;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.New_WXPicActivity;
import cyrezo.apk.base.BaseFragment;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.BitmapTool;
import cyrezo.apk.utils.ImgUtils;
import cyrezo.apk.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class VIP_Scan_Add_Fragment extends BaseFragment implements View.OnClickListener, NetCallBack {

    private View view;
    private Button btnSave;
    private ImageView ivCode, iv_Tips;
    /**
     * Stays null until a successful response has been encoded, so an enlarge or save before then
     * passes null along.
     */
    private Bitmap codeImage;
    /**
     * Replaced by a new instance on each tips tap.
     */
    private PopupWindow tipsPop;
    private RelativeLayout layout_show_tip;
    private TextView handle_method;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.new_activity_addmember1, null);
        // Must run after view is assigned, because every lookup in initView goes through it.
        initView();
        return view;
    }

    @Override
    public void initView() {
        btnSave = view.findViewById(R.id.btnSave);
        ivCode = view.findViewById(R.id.ivCode);
        handle_method = view.findViewById(R.id.handle_method);
        iv_Tips = view.findViewById(R.id.iv_Tips);
        layout_show_tip = view.findViewById(R.id.layout_show_tip);

        iv_Tips.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        // Sent once each time the view is created, so every return to this fragment's view fetches
        // the code again.
        requestBarCode();
    }

    private void requestBarCode() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("InterfaceCode", "50101025");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        // The reply comes back to onSuccess tagged 100001, which is the only code that method
        // handles.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                //checkPermission
                getPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1111);
                break;
            case R.id.ivCode:
                //查看大图
                Intent intent = new Intent(getActivity(), New_WXPicActivity.class);
                // Bitmap is Parcelable, so it travels in the extras under the key "wxCode".
                intent.putExtra("wxCode", codeImage);
                startActivity(intent);
                break;
            //说明
            case R.id.iv_Tips:
                //显示说明弹窗
                showTipsDialog();
                break;
        }
    }

    @Override
    public void getPermissionSuccess(Object o) {
        super.getPermissionSuccess(o);
        // The cast relies on the argument being the Integer request code given to getPermission.
        switch ((Integer) o) {
            case 1111:
                //存储
                boolean saved = ImgUtils.saveImageToGallery(getActivity(), codeImage);
                Toast.makeText(getActivity(), saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void getPermissionFail(String[] failedPermissions, Object o) {
        super.getPermissionFail(failedPermissions, o);
    }

    private void showTipsDialog() {
        // Built fresh each time, so settings and the dismiss listener are applied again on every
        // show.
        tipsPop = new PopupWindow(getActivity());
        // 设置窗体背景变暗
        setBackgroundAlpha(0.8f);
        tipsPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg));
        tipsPop.setFocusable(true);
        // Being focusable and touchable outside lets a tap outside the popup or Back dismiss it,
        // which in turn fires the listener that restores the alpha.
        tipsPop.setOutsideTouchable(true);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.new_popupwindow_step, null);
        // tv3 is turned visible in the shared step layout only for this popup.
        contentView.findViewById(R.id.tv3).setVisibility(View.VISIBLE);
        tipsPop.setContentView(contentView);
        int[] pos = calculatePopWindwPos(layout_show_tip, contentView);
        // With Gravity.TOP the computed pair acts as x and y offsets from the top of the window.
        tipsPop.showAtLocation(layout_show_tip, Gravity.TOP, pos[0], pos[1]);

        tipsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗体背景
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Right-aligns the popup with the screen edge and puts it above the anchor if the gap between
     * the root's top and the anchor's top is taller than the popup, otherwise directly below the
     * anchor. Example: anchor top at 600, root top at 200, popup 400×300 on a 1080-wide screen.
     * The gap of 400 is greater than 300, so the result is x=1080−400=680 and y=600−300−15=285.
     */
    private int[] calculatePopWindwPos(View anchorView, View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        final int rootLoc[] = new int[2];
        /**
         * 获取锚点View在屏幕上的左上角坐标位置
         */
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的宽高
        final int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, giving the content's natural size
        // before it has ever been laid out.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();

        int measuredHeight = contentView.getMeasuredHeight();
        // 获取根布局在屏幕上的位置
        this.view.getLocationOnScreen(rootLoc);
        if (anchorLoc[1] - rootLoc[1] > measuredHeight) {
            //上
            windowPos[0] = screenWidth - measuredWidth;
            // Leaves a 15-pixel gap between the popup's bottom and the anchor.
            windowPos[1] = anchorLoc[1] - measuredHeight-15;
        } else {
            //下
            windowPos[0] = screenWidth - measuredWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        return windowPos;
    }

    /**
     * 设置窗体背景变暗
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Wraps the raw text so that success, content and message can be read below.
        HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        switch (requestCode) {
            case 100001:
                if (httpBean.success) {
                    //成功
                    JSONObject json = JSON.parseObject(httpBean.content);
                    String barCode = json.getString("BarCode");
                    try {
                        codeImage = BitmapTool.getQrCodeImage(300, 300, barCode);
                        ivCode.setImageBitmap(codeImage);
                    } catch (WriterException e) {
                        // On an encoding failure, codeImage and the ImageView keep whatever they
                        // held before.
                        e.printStackTrace();
                    }
                } else {
                    Utils.toast(httpBean.message);
                }
                break;
        }
    }

    @Override
    public void onFail(Object result, int requestCode) {
    }
}
