package cyrezo.apk.activity.dianpu.zhichu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.baobiao.ReportFormsDetailActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.ReportFormsBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 收支: this month's expenses; a row opens its expense detail.
 */
public class New_ZCManagement extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<ReportFormsBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_zc_management);
        initToolBar();
        setTitle("支出管理");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ReportFormsBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, ReportFormsBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getITEMNAME()) + "  " + Utils.getContentZ(item.getEXPENDMONEY()))
                        .setText(android.R.id.text2, Utils.getContent(item.getDATESTR()) + "  " + Utils.getContent(item.getPAYTYPENAME()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ParameterBean pb = new ParameterBean();
                pb.setManageStatistical(2);
                pb.setType(1);
                pb.setReportFormsBean(adapter.getItem(position));
                ReportFormsDetailActivity.start(New_ZCManagement.this, pb);
            }
        });
        recycler.setAdapter(adapter);
    }

    //作废的支出回来后不再显示
    @Override
    protected void onResume() {
        super.onResume();
        requestData1();
    }

    @Override
    public void requestData1() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010502");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        params.put("BeginDate", month.getTimeInMillis() + "");
        params.put("EndDate", System.currentTimeMillis() + "");
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        if (!hb.success) {
            Utils.toast(hb.message);
            return;
        }
        adapter.setNewData(JSON.parseArray(JSON.parseObject(hb.content).getString("List"), ReportFormsBean.class));
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }

    @Override
    public void onClick(View v) {
    }
}
