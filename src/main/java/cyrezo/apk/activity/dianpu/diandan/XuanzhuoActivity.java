package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.graphics.Color;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 选桌点单: 桌台及其状态（WORKSTATYS 为 "1" 时就餐中），空闲桌台开台点单。
 */
public class XuanzhuoActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<DeskManagerBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzhuo);
        setTitle("选择桌台");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<DeskManagerBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, DeskManagerBean item) {
                boolean busy = isBusy(item);
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                        .setText(android.R.id.text2, busy ? "就餐中" : "空闲")
                        .setTextColor(android.R.id.text2, busy ? Color.parseColor("#E53935") : Color.parseColor("#43A047"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            DeskManagerBean desk = adapter.getItem(position);
            if (isBusy(desk)) {
                Utils.toast("该桌台正在就餐中，请到结账中加菜");
                return;
            }
            DianDanBean bean = new DianDanBean();
            bean.setID(desk.getID());
            bean.setNAME(desk.getNAME());
            bean.setCODE(desk.getCODE());
            bean.setBillId("");
            bean.setIsJC(0);
            startActivity(new Intent(this, JiaCaiActivity.class).putExtra("DianDanBean", bean));
        });
        recycler.setAdapter(adapter);
    }

    static boolean isBusy(DeskManagerBean desk) {
        return "1".equals(desk.getWORKSTATYS());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), DeskManagerBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
