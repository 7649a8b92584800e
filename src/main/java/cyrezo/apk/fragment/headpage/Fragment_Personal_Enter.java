/*
 * Builds the personal page, which shows the user, company and store names, a head image, and menu
 * rows that open account screens, a share dialog, or a logout prompt. It also fetches a banner
 * manifest from the server. checkVesion fills the carousel with one ImageView per listed file and
 * clears the image cache when the manifest's version differs from the saved one. The binding is
 * inflated and filled once, then reused whenever the view is recreated. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy, and any posted String event reloads the
 * head image.
 */
package cyrezo.apk.fragment.headpage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.utils.GlideCacheUtil;

import cyrezo.apk.R;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.activity.wode.AccountAboutActivity;
import cyrezo.apk.activity.wode.AccountInfoActivity;
import cyrezo.apk.activity.wode.AccountPWDActivity;
import cyrezo.apk.activity.wode.New_SystemSettings;
import cyrezo.apk.activity.wode.PurchActivity;
import cyrezo.apk.activity.wode.YJShareActivity;
import cyrezo.apk.base.BaseFragment;
import cyrezo.apk.databinding.NewActivityPersonalEnterBinding;
import cyrezo.apk.dialog.InvaliDateDialog;
import cyrezo.apk.dialog.ShareDialog;
import cyrezo.apk.javabean.sysbean.LoginInfo;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.Config;
import cyrezo.apk.javabean.wode.ImageBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Fragment_Personal_Enter extends BaseFragment implements android.view.View.OnClickListener, NetCallBack {

    /**
     * Rebuilt by InitViewPager, and indexed in step with the banner list in checkVesion.
     */
    private List<View> adList = new ArrayList<>();
    /**
     * Kept across onCreateView calls, so initDataNew and the banner request run only on the first
     * inflation.
     */
    public NewActivityPersonalEnterBinding mBinding;
    private ShareDialog shareDialog;
    private InvaliDateDialog invalDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so loadIcon can receive events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,R.layout.new_activity_personal_enter,container,false);
            initDataNew();
        } else {
            // A view can have only one parent, so the reused root is first detached from the
            // container it was left in.
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBinding.getRoot());
            }
        }
        return mBinding.getRoot();
    }

    private void initDataNew() {
        LoginInfo info =SYSBeanStore.loginInfo;
        mBinding.tvShopName.setText(Utils.getContent(info.getUserName()));
        mBinding.tvName.setText(Utils.getContent(info.getCompanyName()));
        mBinding.tvAddr.setText(SYSBeanStore.mdInfo.getNAME());
        // The argument is ignored, so null just triggers the first load.
        loadIcon(null);
        mBinding.llPerson.setOnClickListener(this);
        mBinding.llAbout.setOnClickListener(this);
        mBinding.llPurch.setOnClickListener(this);
        mBinding.llYjShare.setOnClickListener(this);
        mBinding.llShare.setOnClickListener(this);
        mBinding.llCancelLogin.setOnClickListener(this);
        mBinding.llChangePwd.setOnClickListener(this);
        mBinding.llPrint.setOnClickListener(this);
        mBinding.llYysz.setOnClickListener(this);
        loadData();
    }

    /**
     * Runs on the posting thread by EventBus default. It rebuilds the image URL from the server
     * base and the company ID, so a new upload under the same ID shows after any event.
     */
    @Subscribe
    public void loadIcon(String event) {
       Utils.ImageLoader(this,mBinding.ivImageID, cyrezo.apk.net.Api.server() + "/resources/headimage/" + SYSBeanStore.loginInfo.getCompanyID() + ".png",R.drawable.yhzq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Posts with no parameters, and the manifest text returns to onSuccess under 100001.
        XUitlsHttp.http().post(cyrezo.apk.net.Api.server() + "/resources/banners6/version.txt",
                new HashMap<String, String>(), this, this, 100001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_person:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.ll_yj_share:
                startActivity(new Intent(getActivity(), YJShareActivity.class));
                break;
            case R.id.ll_purch:
                startActivity(new Intent(getActivity(), PurchActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AccountAboutActivity.class));
                break;
            case R.id.ll_change_pwd:
                startActivity(new Intent(getActivity(), AccountPWDActivity.class));
                break;
            case R.id.ll_share:
                shareDialog = new ShareDialog(getActivity(), R.style.dialog_custom, this);
                shareDialog.show();
                break;
            case R.id.ll_cancel_login:
                clearLoginInfo();
                break;
            case R.id.ll_yysz:
                startActivity(new Intent(getActivity(), New_SystemSettings.class));
                break;
            case R.id.ll_print:
                startActivity(new Intent(getActivity(), cyrezo.apk.activity.wode.PrintSettingActivity.class));
                break;

        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 100001:
                checkVesion(result);
                break;
        }
    }


    /**
     * Opens the messaging app with the promotional text prefilled through the sms_body extra.
     */
    public void sendSMS() {
        Intent sms = new Intent(Intent.ACTION_VIEW);
        sms.putExtra("sms_body", "Hi，我正在使用[智讯餐饮宝]软件，它是我用过最好的移动互联网点餐软件，只需在手机进行操作就能完成点餐收银的所有业务");
        sms.setType("vnd.android-dir/mms-sms");
        startActivity(sms);
    }

    /**
     * Example: a stored "3" against a manifest "4" clears the cache and stores "4". An empty
     * stored value, as on first run, also clears it. An empty response does nothing.
     */
    private void checkVesion(String versionJson) {
        if (!TextUtils.isEmpty(versionJson)) {
            JSONObject obj = JSONObject.parseObject(versionJson);
            String version = obj.getString("version");
            List<ImageBean> banner = JSON.parseArray(obj.getString("files"),
                    ImageBean.class);
            //轮播图
            InitViewPager(banner.size());
            Config fcb = new Config(getContext());
            SharedPreferences pre = fcb.getPreFerences();
            String oldversion = pre.getString("version_image", "");
            // oldversion was read before this write, so the comparison below still sees the
            // previous value; commit writes it synchronously.
            fcb.getEditor().putString("version_image", version).commit();

            if (TextUtils.isEmpty(oldversion) || !oldversion.equals(version))
                GlideCacheUtil.getInstance().clearImageAllCache(getActivity());

            for (int i = 0; i < banner.size(); i++) {
                String imgurl = cyrezo.apk.net.Api.server() + "/resources/banners6/"
                        + banner.get(i).getName();
                ImageView img = (ImageView) adList.get(i);
                Utils.ImageLoader(getActivity(), img, imgurl);
            }
            // Hands the filled views to the banner view with 4000, the dot container, the item
            // layout and id, and the focused and normal dot drawables.
            mBinding.vpAd.start(getActivity(), adList, 4000,
                    mBinding.llDot, R.layout.ad_bottom_item,R.id.ad_item_v,
                    R.drawable.dot_focused, R.drawable.dot_normal);
        }
    }


    private void InitViewPager(int count) {
        // A new list each call, so a repeated manifest response does not add to the old views.
        adList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(getActivity());
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adList.add(img);
        }
    }

    /**
     * Asks for confirmation first; Cancel has no listener and only closes the dialog.
     */
    public void clearLoginInfo() {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否清空登陆信息")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.toast("操作成功!");
                        Intent intent = new Intent(getActivity(),
                                LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host activity keeps Back from returning here after the
                        // login screen opens.
                        getActivity().finish();
                    }
                }).create().show();
    }

    @Override
    public void onFail(Object result, int requestCode) {

    }
}
