package cyrezo.apk.activity.dianpu.zhangmu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 账目: the company's pay modes.
 */
public class New_PayModeActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<ChoosePayModeBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_mode);
        initToolBar();
        setTitle("支付方式");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChoosePayModeBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, ChoosePayModeBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                        .setText(android.R.id.text2, "true".equals(item.getISSYS()) ? "系统" : "自定义");
            }
        };
        recycler.setAdapter(adapter);
        requestData1();
    }

    @Override
    public void requestData1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010501");
        params.put("List", "");
        params.put("Name", "");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        if (!hb.success) {
            Utils.toast(hb.message);
            return;
        }
        adapter.setNewData(JSON.parseArray(JSON.parseObject(hb.content).getString("List"), ChoosePayModeBean.class));
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }

    @Override
    public void onClick(View v) {
    }
}
