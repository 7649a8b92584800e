package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.dianpu.SPGLXMBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品分类选择，选中的分类以 "result" 返回。
 */
public class ShopTypeActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<SPGLXMBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);
        setTitle("商品分类");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SPGLXMBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, SPGLXMBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("result", adapter.getItem(position)));
            finish();
        });
        recycler.setAdapter(adapter);
        requestData1();
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010702");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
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
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), SPGLXMBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
