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
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.dianpu.YHQNewBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员的优惠券（"HYListbean" 传入），选中的以 "YHQNewBean" 返回。
 */
public class YHQActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<YHQNewBean, BaseViewHolder> adapter;
    private HYListbean member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        setTitle("优惠券");
        member = getIntent().getParcelableExtra("HYListbean");
        if (member == null) {
            Utils.toast("请先选择会员");
            finish();
            return;
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<YHQNewBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, YHQNewBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()) + "  " + Utils.getRMBUinit() + Utils.getContentZ(item.getMONEY()))
                        .setText(android.R.id.text2, "有效期至：" + Utils.getContent(item.getINVALIDDATE()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("YHQNewBean", adapter.getItem(position)));
            finish();
        });
        recycler.setAdapter(adapter);
        requestData1();
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010603");
        params.put("VipId", Utils.getContent(member.getID()));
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
        adapter.setNewData(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), YHQNewBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
