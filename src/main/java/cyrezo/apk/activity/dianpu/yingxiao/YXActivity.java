/*
 * Lists this shop's coupons. On creation it sets up a two-line list of YHQNewBean rows and posts
 * interface 50102010604 with the logged-in shop's ID, and convert then fills each row.
 */
package cyrezo.apk.activity.dianpu.yingxiao;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.dianpu.YHQNewBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 营销: 本店的优惠券。
 */
public class YXActivity extends BaseListActivity<YHQNewBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "营销", 1, android.R.layout.simple_list_item_2, YHQNewBean.class);
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, YHQNewBean item) {
        // The top line joins the name and the amount with the currency unit, and the bottom line
        // shows the coupon code and the expiry date.
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()) + "  " + Utils.getRMBUinit() + Utils.getContentZ(item.getMONEY()))
                .setText(android.R.id.text2, "券号：" + Utils.getContent(item.getCOUPONCODE()) + "  有效期至：" + Utils.getContent(item.getINVALIDDATE()));
    }

    @Override
    public void requestData1() {
        showProgress();
        // This needs SYSBeanStore.loginInfo to have been filled by a login first, because a null
        // loginInfo throws here.
        post("50102010604", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }
}
