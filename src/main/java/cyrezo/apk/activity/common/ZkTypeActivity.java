/*
 * Lists the company's discount types and returns the tapped DiscountTypeBean under "zknum". The
 * list is requested once from onCreate, keyed by the logged-in company ID. Each row shows the
 * type's name and its rate.
 */
package cyrezo.apk.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.common.DiscountTypeBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 折扣类型选择，选中的以 "zknum" 返回。
 */
public class ZkTypeActivity extends BaseListActivity<DiscountTypeBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "折扣类型", 1, android.R.layout.simple_list_item_2, DiscountTypeBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The whole bean is returned, not only its rate, so the caller can read both name
                // and rate.
                setResult(RESULT_OK, new Intent().putExtra("zknum", adapter.getItem(position)));
                finish();
            }
        });
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountTypeBean item) {
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                .setText(android.R.id.text2, "折扣率：" + Utils.getContent(item.getRATE()));
    }

    @Override
    public void requestData1() {
        showProgress();
        // The company ID comes from the shared login info, which must be set before this screen is
        // shown.
        post("50102010601", "CompanyID", SYSBeanStore.loginInfo.getCompanyID());
    }
}
