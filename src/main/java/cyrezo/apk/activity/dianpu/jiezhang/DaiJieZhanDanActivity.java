package cyrezo.apk.activity.dianpu.jiezhang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.dianpu.JZListBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待结账单: 点开一张账单进入结账。
 */
public class DaiJieZhanDanActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<JZListBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_jie_zhan_dan);
        setTitle("待结账单");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JZListBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, JZListBean item) {
                String time = Utils.getContent(item.getWRITETIME()).isEmpty() ? "" : Utils.getStringTimeFromLong(item.getWRITETIME());
                helper.setText(android.R.id.text1, Utils.getContent(item.getDESKNAME()) + "  " + Utils.getContent(item.getBILLNO()))
                        .setText(android.R.id.text2, Utils.getRMBUinit() + Utils.getContentZ(item.getTOTALMONEY())
                                + "  " + Utils.getContentZ(item.getPLAYERQTY()) + "人  " + time);
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(new Intent(this, New_JZActivity.class).putExtra("JZListBean", adapter.getItem(position))));
        recycler.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData1();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        requestData1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData1() {
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020410");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String result, int code) {
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        if (!bean.success) {
            Utils.toast(bean.message);
            return;
        }
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), JZListBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
