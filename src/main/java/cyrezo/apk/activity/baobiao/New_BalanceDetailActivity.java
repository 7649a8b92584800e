package cyrezo.apk.activity.baobiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.BalanceBean;
import cyrezo.apk.javabean.baobiao.BalanceTurnOverBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 当日收支明细: index 1 营业额, 2 会员消费, 3 支出, 4 充值 (getBalanceOfPaymentsSelectIndex).
 */
public class New_BalanceDetailActivity extends BaseActivity implements NetCallBack {

    private static final String[] TITLES = {"", "营业额", "会员消费", "支出", "充值"};

    private ParameterBean parameterBean;
    private int index;
    private BaseQuickAdapter<BalanceTurnOverBean, BaseViewHolder> adapter;

    public static void start(Context context, ParameterBean parameterBean) {
        context.startActivity(new Intent(context, New_BalanceDetailActivity.class).putExtra("value", parameterBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_balance_detail);
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        index = parameterBean.getBalanceOfPaymentsSelectIndex();
        initToolBar();
        setTitle(TITLES[index] + "明细");
        BalanceBean balance = parameterBean.getBalanceBean();
        if (balance != null) {
            String[] sums = {"", balance.getSaleMoney(), balance.getSaleVipMoney(), balance.getExpMoney(), balance.getAddMoney()};
            ((TextView) findViewById(R.id.tv_total)).setText(TITLES[index] + "：" + Utils.getContentZ(sums[index]));
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BalanceTurnOverBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceTurnOverBean item) {
                helper.setText(android.R.id.text1, Utils.getContent(item.getFDATE()) + "    " + Utils.getContentZ(item.getMONEY()))
                        .setText(android.R.id.text2, Utils.getContent(item.getITEMNAME()) + "    " + Utils.getContent(item.getPAYTYPENAME()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openRow(adapter.getItem(position));
            }
        });
        recycler.setAdapter(adapter);
    }

    //作废的单据回来后不再显示
    @Override
    protected void onResume() {
        super.onResume();
        requestData1();
    }

    @Override
    public void requestData1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "5010301_01");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        params.put("ShipIDList", "'" + parameterBean.getMdInfo().getSHOPID() + "'");
        params.put("BeginDate", parameterBean.getCzCount().getBeginDate() + "");
        params.put("EndDate", parameterBean.getCzCount().getEndDate() + "");
        params.put("Index", index + "");
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    private void openRow(BalanceTurnOverBean bean) {
        ParameterBean pb = new ParameterBean();
        pb.setType(2);
        pb.setMdInfo(parameterBean.getMdInfo());
        pb.setBalanceTurnOverBean(bean);
        switch (index) {
            case 1:
            case 2:
                //1 消费详情
                pb.setManageStatistical(index == 2 ? 1 : 0);
                ConsumeDetailActivity.start(this, pb);
                break;
            case 3:
                pb.setManageStatistical(2);
                ReportFormsDetailActivity.start(this, pb);
                break;
            case 4:
                pb.setManageStatistical(0);
                ReportFormsDetailActivity.start(this, pb);
                break;
        }
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        if (!hb.success) {
            Utils.toast(hb.message);
            return;
        }
        adapter.setNewData(JSON.parseArray(JSON.parseObject(hb.content).getString("List"), BalanceTurnOverBean.class));
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }

    @Override
    public void onClick(View v) {
    }
}
