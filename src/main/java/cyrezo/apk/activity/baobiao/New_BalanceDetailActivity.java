/*
 * Lists one shop's income or expense rows for the period carried in the ParameterBean it is
 * started with, and opens a detail screen for a tapped row. The selected index drives the title,
 * the header figure, the Index sent with request 5010301_01 and the screen chosen in openRow. The
 * list reloads on every resume, and the header is recomputed from the rows after each load.
 */
package cyrezo.apk.activity.baobiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.BalanceBean;
import cyrezo.apk.javabean.baobiao.BalanceTurnOverBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 当日收支明细: index 1 营业额, 2 会员消费, 3 支出, 4 充值 (getBalanceOfPaymentsSelectIndex).
 */
public class New_BalanceDetailActivity extends BaseListActivity<BalanceTurnOverBean> {

    /**
     * TITLES is indexed by the same index as the sums array in onCreate; slot 0 is empty, so index
     * must stay within 0 to 4.
     */
    private static final String[] TITLES = {"", "营业额", "会员消费", "支出", "充值"};

    private ParameterBean parameterBean;
    private int index;

    public static void start(Context context, ParameterBean parameterBean) {
        context.startActivity(new Intent(context, New_BalanceDetailActivity.class).putExtra("value", parameterBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        // The extra must be present, because parameterBean is used without a null check here, in
        // requestData1 and in openRow.
        index = parameterBean.getBalanceOfPaymentsSelectIndex();
        initList(R.layout.activity_new_balance_detail, TITLES[index] + "明细", 1, android.R.layout.simple_list_item_2, BalanceTurnOverBean.class);
        BalanceBean balance = parameterBean.getBalanceBean();
        if (balance != null) {
            // These entries line up with TITLES, so index 3 shows "支出：" followed by getExpMoney
            // until the first list load replaces the header.
            String[] sums = {"", balance.getSaleMoney(), balance.getSaleVipMoney(), balance.getExpMoney(), balance.getAddMoney()};
            ((TextView) findViewById(R.id.tv_total)).setText(TITLES[index] + "：" + Utils.getContentZ(sums[index]));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openRow(adapter.getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceTurnOverBean item) {
        helper.setText(android.R.id.text1, Utils.getContent(item.getFDATE()) + "    " + Utils.getContentZ(item.getMONEY()))
                .setText(android.R.id.text2, Utils.getContent(item.getITEMNAME()) + "    " + Utils.getContent(item.getPAYTYPENAME()));
    }

    /**
     * The header, first the home figure, becomes the total of the rows shown, so a voided bill leaves both.
     */
    @Override
    protected void showList(List<BalanceTurnOverBean> list) {
        super.showList(list);
        BigDecimal total = BigDecimal.ZERO;
        for (BalanceTurnOverBean item : list) {
            // BigDecimal keeps the sum exact: rows of "12.5" and "7.255" add to 19.755, which is
            // shown as "19.76" after rounding half up.
            total = total.add(new BigDecimal(Utils.getContentZ(item.getMONEY())));
        }
        ((TextView) findViewById(R.id.tv_total)).setText(TITLES[index] + "：" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    //作废的单据回来后不再显示
    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also runs after onCreate, this gives the screen its first load as well
        // as later reloads.
        requestData1();
    }

    @Override
    public void requestData1() {
        // The shop id is wrapped in single quotes for ShipIDList, and both dates are sent as the
        // numbers held in the parameter's CzCount.
        post("5010301_01", "CompanyId", SYSBeanStore.loginInfo.getCompanyID(),
                "ShipIDList", "'" + parameterBean.getMdInfo().getSHOPID() + "'",
                "BeginDate", parameterBean.getCzCount().getBeginDate() + "",
                "EndDate", parameterBean.getCzCount().getEndDate() + "", "Index", index + "");
    }

    private void openRow(BalanceTurnOverBean bean) {
        ParameterBean pb = new ParameterBean();
        // Type 2 marks a row opened from this list; ReportFormsActivity passes 1.
        pb.setType(2);
        pb.setMdInfo(parameterBean.getMdInfo());
        pb.setBalanceTurnOverBean(bean);
        // Index 1 passes statistic code 0 and index 2 passes code 1, and both open the consume
        // detail screen; index 0 opens nothing.
        switch (index) {
            case 1:
            case 2:
                //1 消费详情
                pb.setManageStatistical(index == 2 ? 1 : 0);
                ConsumeDetailActivity.start(this, pb);
                break;
            case 3:
                // Expense passes code 2 and recharge passes code 0, the same codes
                // ReportFormsActivity uses for these two reports.
                pb.setManageStatistical(2);
                ReportFormsDetailActivity.start(this, pb);
                break;
            case 4:
                pb.setManageStatistical(0);
                ReportFormsDetailActivity.start(this, pb);
                break;
        }
    }
}
