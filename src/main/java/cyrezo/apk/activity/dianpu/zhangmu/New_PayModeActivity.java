/*
 * Lists the pay modes of the logged-in company. It posts interface 50102010501 with empty List and
 * Name filters and the company ID as soon as the screen is created, and it labels each row as a
 * system or a custom mode.
 */
package cyrezo.apk.activity.dianpu.zhangmu;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 账目: the company's pay modes.
 */
public class New_PayModeActivity extends BaseListActivity<ChoosePayModeBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "支付方式", 1, android.R.layout.simple_list_item_2, ChoosePayModeBean.class);
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePayModeBean item) {
        // Only the exact string "true" counts as system, so null, "True" or any other value shows
        // 自定义.
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                .setText(android.R.id.text2, "true".equals(item.getISSYS()) ? "系统" : "自定义");
    }

    @Override
    public void requestData1() {
        post("50102010501", "List", "", "Name", "", "CompanyId", SYSBeanStore.loginInfo.getCompanyID());
    }
}
