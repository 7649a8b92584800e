package cyrezo.apk.activity.dianpu.huiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.PwdSetActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.JZFSBean;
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
 * 会员列表。结账选会员（带 "New_JZActivity"）时选中的会员以 "HYListbean" 返回，
 * 否则点会员进入支付密码设置。
 */
public class HyActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<HYListbean, BaseViewHolder> adapter;
    private boolean isPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hy);
        isPick = getIntent().hasExtra("New_JZActivity");
        setTitle(isPick ? "选择会员" : "会员");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HYListbean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, HYListbean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()) + "  " + Utils.getContent(item.getCODE()) + "  " + Utils.getContent(item.getMOBILENO()))
                        .setText(android.R.id.text2, Utils.getContent(item.getLEVELNAME()) + "  余额：" + Utils.getContentZ(item.getMONEY())
                                + "  积分：" + Utils.getContentZ(item.getINTEGRAL()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            HYListbean member = adapter.getItem(position);
            if (isPick) {
                setResult(RESULT_OK, new Intent().putExtra("HYListbean", member));
                finish();
                return;
            }
            JZFSBean jzBean = new JZFSBean();
            jzBean.setID(member.getID());
            jzBean.setNAME(member.getNAME());
            jzBean.setPASSWORD(member.getPASSWORD());
            jzBean.setISUSEPASSWD("true".equalsIgnoreCase(member.getISUSEPASSWD()));
            startActivity(new Intent(this, PwdSetActivity.class).putExtra("jzBean", jzBean));
        });
        recycler.setAdapter(adapter);
        EventBus.getDefault().register(this);
        requestData1();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 65538) {
            requestData1();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010201");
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
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), HYListbean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
