package cyrezo.apk.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.common.DiscountTypeBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 折扣类型选择，选中的以 "zknum" 返回。
 */
public class ZkTypeActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<DiscountTypeBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zk_type);
        setTitle("折扣类型");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DiscountTypeBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, DiscountTypeBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                        .setText(android.R.id.text2, "折扣率：" + Utils.getContent(item.getRATE()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("zknum", adapter.getItem(position)));
            finish();
        });
        recycler.setAdapter(adapter);
        requestData1();
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010601");
        params.put("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String result, int code) {
        hideProgress();
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        if (!bean.success) {
            Utils.toast(bean.message);
            return;
        }
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), DiscountTypeBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
