/*
 * Runs one report screen, chosen by the type in the "values" extra. onCreate picks the list
 * layout, wires one adapter and the refresh listeners into its binding, and starts the first load.
 * Paging passes through onRefresh or onLoadMore, then requestData1, then onSuccess or onFail, all
 * sharing the page number pn and the date range czCount. Rows are parsed with the class for the
 * type and drawn by rowText. openRow passes a row on to another screen, and a later void event
 * removes the row that was opened.
 */
package cyrezo.apk.activity.baobiao;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cyrezo.apk.BR;
import cyrezo.apk.R;
import cyrezo.apk.activity.SellActivity;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.FragmentPayAnalyzeBinding;
import cyrezo.apk.databinding.FragmentReprotFormsRechargeBinding;
import cyrezo.apk.databinding.FragmentSalesAnalysisBinding;
import cyrezo.apk.databinding.FragmentSummmaryOfOperationsBinding;
import cyrezo.apk.databinding.FragmentVipAdjustBinding;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.BalanceBean;
import cyrezo.apk.javabean.baobiao.CzCount;
import cyrezo.apk.javabean.baobiao.ReportFormsBean;
import cyrezo.apk.javabean.baobiao.SummaryOfOperationsGoodBean;
import cyrezo.apk.javabean.baobiao.VipBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.AdjustBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 报表: one paged list per ParameterBean type (0-7), over this month (recharges: 按日 today, 按月
 * this month). Rows open the report's detail screen; an adjustment row prints its slip; summary
 * and pay-mode rows open nothing.
 */
public class ReportFormsActivity extends BaseActivity implements NetCallBack, OnRefreshListener, OnLoadMoreListener {

    /**
     * TITLES is indexed by type, so type must lie in 0 to 7; ROWS uses the same index.
     */
    private static final String[] TITLES = {"经营汇总", "商品销售分析", "账单查询", "会员充值", "支出明细", "会员调整", "支付方式分析", "会员消费"};
    /**
     * This is the row class handed to fastjson for each type; rowText and openRow cast rows to the
     * same classes, so changing an entry means updating those casts too.
     */
    private static final Class<?>[] ROWS = {SummaryOfOperationsGoodBean.class, SummaryOfOperationsGoodBean.class,
            ReportFormsBean.class, ReportFormsBean.class, ReportFormsBean.class, AdjustBean.class,
            BalanceBean.PayListBean.class, VipBean.class};

    private int type;
    /**
     * This is the page requested next, counted from 1; it is raised before a load-more request and
     * lowered back if that request fails.
     */
    private int pn = 1;
    /**
     * The range is replaced whenever the recharge report switches between today and this month.
     */
    private CzCount czCount;
    private SmartRefreshLayout smartLayout;
    /**
     * The adapter holds rows as Object because this single adapter serves all eight report types.
     */
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    //打开详情的行, 作废后移除
    private int clickPosition = -1;
    /**
     * The print helper is created for the first printed adjustment and reused afterwards.
     */
    private PrintAssist printAssist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_forms);
        // The key is "values", unlike the "value" key used by New_BalanceDetailActivity; without
        // this extra the screen closes before any list or event subscription is set up.
        ParameterBean parameterBean = (ParameterBean) getIntent().getSerializableExtra("values");
        if (parameterBean == null) {
            finish();
            return;
        }
        type = parameterBean.getType();
        initToolBar();
        setTitle(TITLES[type]);
        // The default range is this month; for the recharge report, initList may narrow it to
        // today.
        czCount = range(Calendar.MONTH);
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                String[] text = rowText(item);
                helper.setText(android.R.id.text1, text[0]).setText(android.R.id.text2, text[1]);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openRow(position);
            }
        });
        // initList must run before the variables are set, because it chooses the binding and
        // assigns the smartLayout used by the first refresh below.
        ViewDataBinding binding = initList();
        // Both spellings of each listener variable are set because the report layouts name them
        // differently; setVariable returns false and does nothing for a name the layout does not
        // declare.
        binding.setVariable(BR.layoutManager, new LinearLayoutManager(this));
        binding.setVariable(BR.adapter, adapter);
        binding.setVariable(BR.itemDecoration, new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.setVariable(BR.onRefreshListener, this);
        binding.setVariable(BR.refreshListener, this);
        binding.setVariable(BR.onLoadMoreListener, this);
        binding.setVariable(BR.loadMoreListener, this);
        // Registration happens before the first load, so a void event is received from here until
        // onDestroy.
        EventBus.getDefault().register(this);
        // The listener method is called directly to load page 1; the layout itself is not asked to
        // start a refresh.
        onRefresh(smartLayout);
    }

    /**
     * The list layout of the report: its own binding for sales, recharges, adjustments and pay
     * modes; the plain list (fragment_summmary_of_operations in this screen's refresh layout)
     * for the others.
     */
    private ViewDataBinding initList() {
        // Types 1, 3, 5 and 6 inflate their own layout into fl_content; types 0, 2, 4 and 7 use
        // the list already in this activity's layout.
        switch (type) {
            case 1:
                FragmentSalesAnalysisBinding sales = FragmentSalesAnalysisBinding.inflate(getLayoutInflater());
                smartLayout = sales.smartLayout;
                return show(sales);
            case 3:
                FragmentReprotFormsRechargeBinding recharge = FragmentReprotFormsRechargeBinding.inflate(getLayoutInflater());
                smartLayout = recharge.layoutSmart;
                // The range follows whichever radio button is checked at inflation, so the first
                // load already uses today's range if 按日 starts checked.
                if (recharge.rbDay.isChecked()) {
                    czCount = range(Calendar.DAY_OF_MONTH);
                }
                recharge.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any checked button other than rb_day means this month, and each switch
                        // reloads from page 1.
                        czCount = range(checkedId == R.id.rb_day ? Calendar.DAY_OF_MONTH : Calendar.MONTH);
                        onRefresh(smartLayout);
                    }
                });
                return show(recharge);
            case 5:
                FragmentVipAdjustBinding adjust = FragmentVipAdjustBinding.inflate(getLayoutInflater());
                smartLayout = adjust.smartLayout;
                return show(adjust);
            case 6:
                FragmentPayAnalyzeBinding pay = FragmentPayAnalyzeBinding.inflate(getLayoutInflater());
                smartLayout = pay.smartLayout;
                return show(pay);
            default:
                // The listeners are set directly on the built-in refresh layout, in addition to
                // the binding variables set in onCreate.
                smartLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout);
                smartLayout.setOnRefreshListener(this);
                smartLayout.setOnLoadMoreListener(this);
                // This binds the view already in the layout instead of inflating a new one, so
                // ll_list must be a fragment_summmary_of_operations root carrying that layout's
                // tag.
                return FragmentSummmaryOfOperationsBinding.bind(findViewById(R.id.ll_list));
        }
    }

    private ViewDataBinding show(ViewDataBinding binding) {
        FrameLayout content = (FrameLayout) findViewById(R.id.fl_content);
        // Clearing first keeps exactly one report layout inside fl_content.
        content.removeAllViews();
        content.addView(binding.getRoot());
        return binding;
    }

    //field: Calendar.DAY_OF_MONTH 今天, Calendar.MONTH 本月
    public static CzCount range(int field) {
        Calendar begin = Calendar.getInstance();
        if (field == Calendar.MONTH) {
            begin.set(Calendar.DAY_OF_MONTH, 1);
        }
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        CzCount count = new CzCount();
        count.setBeginDate(begin.getTimeInMillis());
        count.setEndDate(System.currentTimeMillis());
        return count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting pn sends the next response down the replace branch of onSuccess.
        pn = 1;
        requestData1();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pn is increased first so the request asks for the next page; onSuccess and onFail undo
        // the increase if the page fails.
        pn++;
        requestData1();
    }

    @Override
    public void requestData1() {
        // Type is sent with the same 0 to 7 numbering as TITLES, and the shop comes from the login
        // rather than from the intent.
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "5010302_01");
        params.put("Type", type + "");
        params.put("BeginDate", czCount.getBeginDate() + "");
        params.put("EndDate", czCount.getEndDate() + "");
        params.put("PN", pn + "");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        // The request code 100001 is not checked by onSuccess or onFail.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        // Both finish calls run because either gesture may have started the request.
        smartLayout.finishRefresh(hb.success);
        smartLayout.finishLoadMore(hb.success);
        if (!hb.success) {
            Utils.toast(hb.message);
            // Rolling back keeps the next load-more asking for the same page; a failed first page
            // leaves pn at 1.
            if (pn > 1) pn--;
            return;
        }
        JSONObject content = JSON.parseObject(hb.content);
        List<?> rows = JSON.parseArray(content.getString("List"), ROWS[type]);
        // A new first page replaces all rows, and clickPosition is cleared because positions in
        // the old list no longer exist.
        if (pn == 1) {
            clickPosition = -1;
            adapter.setNewData(new ArrayList<Object>(rows));
        } else {
            adapter.addData(rows);
        }
        // Load-more stays on while pn is below PageCount: page 2 of 3 keeps it on, and page 3 of 3
        // turns it off. A missing PageCount reads as 0 and turns it off.
        smartLayout.setEnableLoadMore(pn < content.getIntValue("PageCount"));
    }

    @Override
    public void onFail(Object o, int code) {
        smartLayout.finishRefresh(false);
        smartLayout.finishLoadMore(false);
        // This repeats the rollback used when the server reports a failure.
        if (pn > 1) pn--;
        Utils.toast(String.valueOf(o));
    }

    /**
     * Each case casts the row to the class ROWS gives for its type, and type 7 falls to the
     * default case.
     */
    private String[] rowText(Object item) {
        switch (type) {
            case 0:
                SummaryOfOperationsGoodBean day = (SummaryOfOperationsGoodBean) item;
                return new String[]{Utils.getContent(day.getDateStr()),
                        "营业额 " + Utils.getContentZ(day.getMONEY()) + "    毛利 " + Utils.getContentZ(day.getGAINMONEY())};
            case 1:
                SummaryOfOperationsGoodBean goods = (SummaryOfOperationsGoodBean) item;
                return new String[]{Utils.getContent(goods.getGOODSNAME()),
                        "数量 " + Utils.getContentZ(goods.getQTY()) + "    金额 " + Utils.getContentZ(goods.getMONEY())};
            case 2:
                ReportFormsBean bill = (ReportFormsBean) item;
                return new String[]{Utils.getContent(bill.getBILLNO()) + "    " + Utils.getContentZ(bill.getMONEY()),
                        Utils.getContent(bill.getDATESTR()) + "    " + Utils.getContent(bill.getPAYTYPENAME())};
            case 3:
                ReportFormsBean add = (ReportFormsBean) item;
                return new String[]{Utils.getContent(add.getVIPNAME()) + "    充值 " + Utils.getContentZ(add.getADDMONEY())
                        + "    赠送 " + Utils.getContentZ(add.getGIFTMONEY()),
                        Utils.getContent(add.getDATESTR()) + "    " + Utils.getContent(add.getPAYTYPENAME())};
            case 4:
                ReportFormsBean exp = (ReportFormsBean) item;
                return new String[]{Utils.getContent(exp.getITEMNAME()) + "    " + Utils.getContentZ(exp.getEXPENDMONEY()),
                        Utils.getContent(exp.getDATESTR()) + "    " + Utils.getContent(exp.getPAYTYPENAME())};
            case 5:
                AdjustBean adjust = (AdjustBean) item;
                return new String[]{Utils.getContent(adjust.getVIPNAME()) + "    " + Utils.getContent(adjust.getTYPENAME())
                        + " " + Utils.getContentZ(adjust.getADJUSTVALUE()), Utils.getContent(adjust.getBILLDATE())};
            case 6:
                BalanceBean.PayListBean pay = (BalanceBean.PayListBean) item;
                return new String[]{Utils.getContent(pay.getPAYTYPENAME()), Utils.getContentZ(pay.getMONEY())};
            default:
                VipBean vip = (VipBean) item;
                return new String[]{Utils.getContent(vip.getVIPNAME()) + "    " + Utils.getContent(vip.getVIPCODE()),
                        "消费 " + Utils.getContentZ(vip.getSALECOUNT()) + " 次    " + Utils.getContentZ(vip.getSALEMONEY())};
        }
    }

    /**
     * Every target screen receives the shop info from SYSBeanStore and the current range; types 1
     * and 6 have no case, so their rows open nothing.
     */
    private void openRow(int position) {
        Object item = adapter.getItem(position);
        ParameterBean pb = new ParameterBean();
        pb.setMdInfo(SYSBeanStore.mdInfo);
        pb.setCzCount(czCount);
        switch (type) {
            case 0:
                pb.setSummaryOfOperationsGoodBean((SummaryOfOperationsGoodBean) item);
                SellActivity.start(this, pb);
                break;
            case 2:
                pb.setType(1);
                pb.setReportFormsBean((ReportFormsBean) item);
                // The bill, recharge and expense rows record their position so the void event can
                // remove the row later.
                clickPosition = position;
                ConsumeDetailActivity.start(this, pb);
                break;
            case 3:
            case 4:
                //充值 0, 支出 2
                pb.setManageStatistical(type == 3 ? 0 : 2);
                pb.setType(1);
                pb.setReportFormsBean((ReportFormsBean) item);
                clickPosition = position;
                ReportFormsDetailActivity.start(this, pb);
                break;
            case 5:
                // With a printer connected the slip is printed here; otherwise the print screen
                // opens with the same row.
                if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
                    if (printAssist == null) {
                        printAssist = new PrintAssist(this);
                    }
                    printAssist.printAdjust((AdjustBean) item);
                } else {
                    PrintNewActivity.start(this, (AdjustBean) item);
                }
                break;
            case 7:
                pb.setVipBean((VipBean) item);
                BillDetailActivity.start(this, pb);
                break;
        }
    }

    //单据作废
    @Subscribe
    public void onEvent(EventBusMessage message) {
        // The bounds check covers a list that was reloaded or shortened since the tap, and
        // clearing clickPosition keeps a repeated event from removing another row.
        if (message.getType() == 13107 && clickPosition >= 0 && clickPosition < adapter.getData().size()) {
            adapter.remove(clickPosition);
            clickPosition = -1;
        }
    }
}
