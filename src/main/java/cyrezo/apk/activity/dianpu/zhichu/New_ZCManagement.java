/*
 * Lists the shop's expenses for the current month range and opens a detail screen for a tapped
 * row. The request is sent from onResume, not onCreate, so the list loads on first display and
 * reloads whenever the user comes back from the detail screen. That reload is how an expense
 * voided there drops out of the list. The tapped row's bean travels to ReportFormsDetailActivity
 * inside a ParameterBean.
 */
package cyrezo.apk.activity.dianpu.zhichu;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.baobiao.ReportFormsActivity;
import cyrezo.apk.activity.baobiao.ReportFormsDetailActivity;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.CzCount;
import cyrezo.apk.javabean.baobiao.ReportFormsBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

import java.util.Calendar;

/**
 * 收支: this month's expenses; a row opens its expense detail.
 */
public class New_ZCManagement extends BaseListActivity<ReportFormsBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "支出管理", 1, android.R.layout.simple_list_item_2, ReportFormsBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ParameterBean pb = new ParameterBean();
                pb.setManageStatistical(2);
                pb.setType(1);
                // getItem reads the adapter's data as it is at tap time, so the bean handed over
                // is the one shown at that position.
                pb.setReportFormsBean(adapter.getItem(position));
                ReportFormsDetailActivity.start(New_ZCManagement.this, pb);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportFormsBean item) {
        // The top line shows the item name and the amount, and the bottom line shows the date and
        // the pay type name.
        helper.setText(android.R.id.text1, Utils.getContent(item.getITEMNAME()) + "  " + Utils.getContentZ(item.getEXPENDMONEY()))
                .setText(android.R.id.text2, Utils.getContent(item.getDATESTR()) + "  " + Utils.getContent(item.getPAYTYPENAME()));
    }

    //作废的支出回来后不再显示
    @Override
    protected void onResume() {
        super.onResume();
        requestData1();
    }

    @Override
    public void requestData1() {
        // range(Calendar.MONTH) yields the begin and end of the month window. Both ends are turned
        // into strings by concatenation, so whatever their string form is, that is what the server
        // receives.
        CzCount month = ReportFormsActivity.range(Calendar.MONTH);
        post("50102010502", "ShopID", SYSBeanStore.loginInfo.getShopID(),
                "BeginDate", month.getBeginDate() + "", "EndDate", month.getEndDate() + "");
    }
}
