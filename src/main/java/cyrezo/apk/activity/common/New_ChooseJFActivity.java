/*
 * Lists the company's points-exchange ratios and returns the one the user taps. onCreate sets up
 * the list through the base class and installs a click handler that puts the tapped JFChooseBean
 * into the result under "jfbl" and finishes. It then calls requestData1 once. convert renders each
 * row as the ratio's name plus a money-to-points line.
 */
package cyrezo.apk.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.common.JFChooseBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 积分兑换比例选择，选中的以 "jfbl" 返回。
 */
public class New_ChooseJFActivity extends BaseListActivity<JFChooseBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "积分比例", 1, android.R.layout.simple_list_item_2, JFChooseBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The whole tapped bean goes into the extra, so the caller must read it back under
                // the same "jfbl" key.
                setResult(RESULT_OK, new Intent().putExtra("jfbl", adapter.getItem(position)));
                finish();
            }
        });
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, JFChooseBean item) {
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                .setText(android.R.id.text2, Utils.getContentZ(item.getMONEY()) + "元 = " + Utils.getContentZ(item.getINTEGRAL()) + "积分");
    }

    @Override
    public void requestData1() {
        // The company ID is read from the shared login info, so SYSBeanStore.loginInfo must
        // already be filled before this screen opens.
        showProgress();
        post("50102010602", "CompanyID", SYSBeanStore.loginInfo.getCompanyID());
    }
}
