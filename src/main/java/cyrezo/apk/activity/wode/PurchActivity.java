/*
 * Sells the premium edition in two stages on one activity. It first loads the offer (interface
 * 50101005) into the detail layout. Pressing the button swaps the content view to the order
 * layout, and pressing the same-ID button there posts the order (interface 50101006) with the
 * chosen pay type. Whether payBinding exists tells onClick which stage it is in, and the request
 * codes 100001 and 100002 tell onSuccess which reply arrived.
 */
package cyrezo.apk.activity.wode;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityPurchDetailBinding;
import cyrezo.apk.databinding.ActivityPurchDetailsBinding;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.PurchBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 购买高级版: the offer (activity_purch_detail), then the order with the pay way
 * (activity_purch_details).
 */
public class PurchActivity extends BaseActivity implements NetCallBack {

    private ActivityPurchDetailBinding detailBinding;
    private ActivityPurchDetailsBinding payBinding;
    private PurchBean purchBean;
    //1 微信 2 支付宝
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_purch_detail);
        initToolBar();
        setTitle("购买高级版");
        detailBinding.btn.setOnClickListener(this);
        requestData1();
    }

    @Override
    public void requestData1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50101005");
        params.put("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Both layouts use the id btn, so this branch serves both pages, and a null
                // payBinding means the offer page is still showing.
                if (payBinding == null) {
                    showPay();
                } else {
                    pay();
                }
                break;
            case R.id.ll_wx:
                choosePayType(1);
                break;
            case R.id.ll_zfb:
                choosePayType(2);
                break;
        }
    }

    private void showPay() {
        // Until the offer reply has arrived and been parsed, the button does nothing, so the order
        // page never binds a null bean.
        if (purchBean == null) {
            return;
        }
        payBinding = DataBindingUtil.setContentView(this, R.layout.activity_purch_details);
        // setContentView replaced the whole view, so the toolbar, the title and every listener
        // have to be set up again on the new layout.
        initToolBar();
        setTitle("确认订单");
        payBinding.setBean(purchBean);
        payBinding.tvShop.setText(Utils.getContent(SYSBeanStore.loginInfo.getCompanyName()));
        payBinding.llWx.setOnClickListener(this);
        payBinding.llZfb.setOnClickListener(this);
        payBinding.btn.setOnClickListener(this);
        // Type 1 (微信) starts selected, so an order sent without touching the choices uses pay type
        // 1.
        choosePayType(1);
    }

    private void choosePayType(int type) {
        payType = type;
        // Both boxes are set on every call, so exactly one is checked. The ll_wx and ll_zfb clicks
        // reach here only after showPay, because only then are they wired.
        payBinding.cbWx.setChecked(type == 1);
        payBinding.cbZfb.setChecked(type == 2);
    }

    private void pay() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50101006");
        params.put("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        // PayType is sent as a decimal string, for example "2" for 支付宝.
        params.put("PayType", payType + "");
        XUitlsHttp.http().post(params, this, this, 100002);
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        // The request code picks the branch. The offer load never showed progress, so only the
        // order branch hides it.
        switch (code) {
            case 100001:
                if (hb.success) {
                    purchBean = JSON.parseObject(hb.content, PurchBean.class);
                    detailBinding.setBean(purchBean);
                } else {
                    Utils.toast(hb.message);
                }
                break;
            case 100002:
                hideProgress();
                // The backend message goes to both the status text and a toast, whether the order
                // succeeded or not, and only success closes the screen.
                payBinding.tvState.setText(Utils.getContent(hb.message));
                Utils.toast(hb.message);
                if (hb.success) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }
}
