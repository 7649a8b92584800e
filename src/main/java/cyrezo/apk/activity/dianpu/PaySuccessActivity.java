/*
 * Confirmation screen after an order is placed or a payment is taken. One of three static start
 * helpers packs the bill, an optional member, the payment mode, the amount string and a type/which
 * pair into the Intent. onCreate reads them back to set the flag text, the amount and the first
 * button's label: type 3 is ordering, where which 1 (开台) and 2 (加菜) get identical texts, and type
 * 4 is checkout, which shows the payment mode's name. The toolbar print action sends the bill down
 * one of three print routes chosen from the shared printer configuration. requestQRCode fetches a
 * string from the server and renders it as a 300x300 QR image.
 */
package cyrezo.apk.activity.dianpu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.diandan.XuanzhuoActivity;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityPaySuccessBinding;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.manager.MyActivityManager;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.utils.BitmapTool;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaySuccessActivity extends BaseActivity implements NetCallBack {
    private ActivityPaySuccessBinding dataBinding;

    /**
     * Without a which extra, onCreate reads -1, so for type 3 neither inner case runs and the
     * layout's default texts remain.
     */
    public static void start(Activity context, int type, BillBean billBean, HYListbean hyListbean, ChoosePayModeBean mode,
                             String money) {
        context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("type", type).putExtra("billBean", billBean).putExtra("hyListbean", hyListbean)
                .putExtra("mode",mode).putExtra("money",money));
    }

    public static void start(Activity context, int type, BillBean billBean, HYListbean hyListbean, ChoosePayModeBean mode,
                             String money,int which) {
        context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("type", type).putExtra("billBean", billBean).putExtra("hyListbean", hyListbean)
                .putExtra("mode",mode).putExtra("money",money).putExtra("which",which));
    }

    /**
     * Passes no member, so hyListbean reads back as null and requestQRCode would send empty VipID
     * and VipName.
     */
    public static void start(Context context, int type, BillBean billBean, ChoosePayModeBean mode,
                             String money,int which) {
        context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("type", type).putExtra("billBean", billBean).putExtra("mode",mode)
                .putExtra("which",which).putExtra("money",money));
    }
    /**
     * Holds the QR bitmap last built by requestQRCode.
     */
    private Bitmap codeImage;
    private BillBean billBean;
    private HYListbean hyListbean;
    private ChoosePayModeBean mode;
    /**
     * type and which read -1 when their extras are missing; a type of -1 disables the print
     * action.
     */
    private int type;
    private int which;
    private String money;


    /**
     * Created once in onCreate and reused by the print action whenever a printer is already
     * connected.
     */
    private PrintAssist printAssist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success);
        setTitle("收款成功");
        // The menu must be inflated before initMenu runs, because initMenu looks up action_edit in
        // it.
        inflateToolbar(R.menu.menu_dy);
        initMenu();
        type = getIntent().getIntExtra("type", -1);
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        hyListbean = (HYListbean) getIntent().getSerializableExtra("hyListbean");
        mode = (ChoosePayModeBean) getIntent().getSerializableExtra("mode");
        which =getIntent().getIntExtra("which",-1);
        money = getIntent().getStringExtra("money");

        printAssist = new PrintAssist(this);


        // Hands this activity to the layout binding as its listener; onClick then dispatches on
        // the tv1 and tv2 ids.
        dataBinding.setListener(this);
        switch (type) {
            case 3:
                switch (which){
                    case 1:
                        //开台
                        dataBinding.tvFlag.setText("下单成功");
                        //收银金额
                        dataBinding.tvMoney.setText(Utils.getRMBUinit() + Utils.getContentZ(money));
                        dataBinding.tv1.setText("继续点单");
                        setTitle("点单成功");
                        break;
                    case 2:
                        //加菜
                        dataBinding.tvFlag.setText("下单成功");
                        dataBinding.tvMoney.setText(Utils.getRMBUinit() + Utils.getContentZ(money));
                        dataBinding.tv1.setText("继续点单");
                        setTitle("点单成功");
                        break;
                }

                break;
            case 4:
                // mode is dereferenced here, so a type 4 start must pass a non-null
                // ChoosePayModeBean.
                dataBinding.tvMoney.setText(Utils.getRMBUinit() + Utils.getContentZ(money));
                dataBinding.tvFlag.setText(Utils.getContent(mode.getNAME()) + " 收款成功");
                dataBinding.tv1.setText("继续结账");
                setTitle("结账成功");
                break;
        }

    }

    private void initMenu() {
        toolbar.getMenu().findItem(R.id.action_edit).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the bill is missing or no type was passed.
                if (billBean == null||type==-1) {
                } else {
                    // 开台 (1) and 加菜 (2) both print the order slip, the printer's which 2 (its 1 is the takeaway ticket)
                    int slip = which == 1 ? 2 : which;
                    // With the QB setting on, the user picks a printer type on
                    // PrinterTypeSelectActivity. Otherwise, a connected printer prints at once
                    // through printAssist, and if none is connected PrintNewActivity opens. Each
                    // route gets the same bill, type and mapped slip.
                    if (SingletonPattern.getInstance().getConfigurablePrinterField().isUsingQB()){
                        PrinterTypeSelectActivity.start(PaySuccessActivity.this,billBean,type,slip);
                    }else {
                        if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
                            printAssist.loadData(type, billBean,slip);
                        } else {
                            PrintNewActivity.start(PaySuccessActivity.this, billBean, type,slip);
                        }
                    }


                }
            }
        });
    }

    @Override
    public void requestData1() {
    }


    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // For type 3, tv1 asks MyActivityManager to bring up XuanzhuoActivity by class name and
        // then closes this screen. For type 4 it only closes this screen, and other types do
        // nothing.
        switch (v.getId()) {
            case R.id.tv1:
                //继续收款或者继续点单
                if (type == 3) {
                    MyActivityManager.getInstance().goActicityByName(XuanzhuoActivity.class.getName());
                    finish();
                } else if (type == 4) {
                    finish();
                }
                break;
            case R.id.tv2:
                MyActivityManager.getInstance().goHome();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        // Only request code 100001 is handled, and its message is toasted whatever the result.
        if (code == 100001) {
            final HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
            Utils.toast(bean.message);
        }
    }

    @Override
    public void onFail(Object result, int code) {

    }

    @Override
    public void responseData1(HttpBean bean) {
    }

    void requestQRCode() {
        // Query parameters come from the logged-in shop in SYSBeanStore.loginInfo, and BarCodeType
        // is always sent as "2".
        RequestParams params = new RequestParams(cyrezo.apk.net.Api.qr() + "/WeChatQrcodeCallBackApi");
        params.addQueryStringParameter("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        params.addQueryStringParameter("CompanyName", SYSBeanStore.loginInfo.getCompanyName());
        params.addQueryStringParameter("ShopID", SYSBeanStore.loginInfo.getShopID());
        params.addQueryStringParameter("BarCodeType", "2");
        // Without a member, VipID and VipName are still sent, as empty strings.
        if (hyListbean == null) {
            params.addQueryStringParameter("VipID", "");
            params.addQueryStringParameter("VipName", "");
        } else {
            params.addQueryStringParameter("VipID", Utils.getContent(hyListbean
                    .getID()));
            params.addQueryStringParameter("VipName", Utils.getContent(hyListbean
                    .getNAME()));
        }
        Log.i("fbrurl", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("fbr2", result);
                // The response's data field is the text encoded into the QR image; fastjson
                // returns null for it when the key is missing.
                String data = JSON.parseObject(result).getString("data");
                try {
                    // An encoding failure only prints a stack trace and leaves the image view
                    // unchanged.
                    codeImage = BitmapTool.getQrCodeImage(300, 300, data);
                    dataBinding.ivQrcode.setImageBitmap(codeImage);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            // Errors, cancellation and completion are ignored, so a failed request leaves no QR
            // image and shows no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
