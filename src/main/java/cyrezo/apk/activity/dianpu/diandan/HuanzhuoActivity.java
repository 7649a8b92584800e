package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.dianpu.DianDanBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.DeskManagerBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换桌: 只列出空闲桌台，选中的桌台以 "DianDanBean"（ID、NAME）返回。
 */
public class HuanzhuoActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<DeskManagerBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhuo);
        setTitle("换桌");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<DeskManagerBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, DeskManagerBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            DeskManagerBean desk = adapter.getItem(position);
            DianDanBean bean = new DianDanBean();
            bean.setID(desk.getID());
            bean.setNAME(desk.getNAME());
            bean.setCODE(desk.getCODE());
            setResult(RESULT_OK, new Intent().putExtra("DianDanBean", bean));
            finish();
        });
        recycler.setAdapter(adapter);
        requestData1();
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010101");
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
        List<DeskManagerBean> free = new ArrayList<>();
        for (DeskManagerBean desk : JSON.parseArray(JSON.parseObject(bean.content).getString("List"), DeskManagerBean.class)) {
            if (!XuanzhuoActivity.isBusy(desk)) {
                free.add(desk);
            }
        }
        adapter.setNewData(free);
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
