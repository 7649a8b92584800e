/*
 * Shows one member's spending summary in a two-column grid. The screen starts from a ParameterBean
 * passed in the Intent and closes at once if that bean is absent. Otherwise it sets up the grid
 * and adapter and posts one request. The request's filters come from the bean's shop, date and
 * member fields. On success, onSuccess rebuilds the shared models list in a fixed order and hands
 * it to the adapter: the sum block, a heading, three spending rows, then an optional heading and
 * the goods list.
 */
package cyrezo.apk.activity.baobiao;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cyrezo.apk.R;
import cyrezo.apk.adapter.baobiao.BillDetailAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityBillDetailBinding;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.BillDetailBean;
import cyrezo.apk.javabean.baobiao.BillDetailCountBean;
import cyrezo.apk.javabean.baobiao.BillDetailItemTitleBean;
import cyrezo.apk.javabean.baobiao.BillDetailSumInfo;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员详情
 */
public class BillDetailActivity extends BaseActivity implements NetCallBack {

    private ActivityBillDetailBinding dataBinding;
    private BillDetailAdapter adapter;
    private ParameterBean parameterBean;
    /**
     * Rows the adapter shows. Each successful reply clears this list and refills it, so it only
     * ever holds the latest result.
     */
    private List<MultiItemEntity> models;
    private String lastSaleTime;
    private String maxSaleMoney;
    private String oneSaleMoney;
    private List<BillDetailBean> goodsList;
    private BillDetailSumInfo sumInfo;

    /**
     * The bean travels under the key "value", which onCreate reads back with getSerializableExtra,
     * so ParameterBean has to be Serializable.
     */
    public static void start(Context context, ParameterBean bean) {
        Intent starter = new Intent(context, BillDetailActivity.class)
                .putExtra("value", bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        // initToolBar reads dataBinding, so it has to run after setContentView. It runs before the
        // null check, so the title is set even when the screen closes at once.
        initToolBar();
        if (parameterBean == null) {
            Log.e("lt","parameterBean为空");
            BillDetailActivity.this.finish();
            return;
        }
        // initView and its request are reached only with a non-null parameterBean, which
        // requestData1 dereferences freely.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        dataBinding.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        dataBinding.executePendingBindings();
        models = new ArrayList<>();
        adapter = new BillDetailAdapter(this, models);
        // Items of type 4 take one of the two columns, so two of them sit side by side; any other
        // type fills the whole row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                if (adapter.getData().get(i).getItemType() != 4) {
                    return 2;
                }
                return 1;
            }
        });
        dataBinding.setAdapter(adapter);
        // The data is asked for as soon as the list is ready, with no user action needed.
        requestData1();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 工具栏
     */
    @Override
    protected void initToolBar() {
        setSupportActionBar(dataBinding.toolbarLayout.newToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        dataBinding.toolbarLayout.tvTitle.setText("会员详情");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu entries are added; the home arrow
        // below is the only item that acts.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:

                break;
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    public void requestData1() {
        super.requestData1();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "5010307_01");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        //门店id
        params.put("ShipIDList", parameterBean.getMdInfo() == null ? "" : "'" + parameterBean.getMdInfo().getSHOPID() + "'");
        // The dates come from the filter bean when there is one; otherwise they come from
        // getCzCount, whose values are turned into text by appending "".
        params.put("BeginDate", parameterBean.getFilterBean() == null ? parameterBean.getCzCount().getBeginDate() + "" : parameterBean.getFilterBean().getBeginDate());
        params.put("EndDate", parameterBean.getFilterBean() == null ? parameterBean.getCzCount().getEndDate() + "" : parameterBean.getFilterBean().getEndDate());
        params.put("VipId", Utils.getContent(parameterBean.getVipBean().getVIPID()));
        // Request code 100001 is what onSuccess switches on to route this reply.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String result, int requestType) {
        HttpBean data = new HttpBean(HttpBean.FLAGSUCCESS, result);
        switch (requestType) {
            case 100001:
                if (data.success) {
                    JSONObject dataContent = JSON.parseObject(data.content);
                    lastSaleTime = dataContent.getString("LastSaleTime");
                    maxSaleMoney = dataContent.getString("MaxSaleMoney");
                    oneSaleMoney = dataContent.getString("OneSaleMoney");
                    // GoodsList and SumInfo arrive as nested JSON text inside the content and are
                    // parsed a second time into their bean types.
                    goodsList = JSONArray.parseArray(dataContent.getString("GoodsList"), BillDetailBean.class);
                    sumInfo = JSON.parseObject(dataContent.getString("SumInfo"), BillDetailSumInfo.class);
                    if (models != null) {
                        models.clear();
                    }
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                    }
                    // The row order is fixed: sum info first, then the 消费统计 heading, then the
                    // last-purchase, highest and average rows built below.
                    models.add(sumInfo);
                    models.add(new BillDetailItemTitleBean("消费统计", true));

                    BillDetailCountBean beanone = new BillDetailCountBean();
                    beanone.setItemName("最近一次消费");
                    beanone.setItemValue(Utils.getContent(lastSaleTime));
                    models.add(beanone);

                    BillDetailCountBean beantwo = new BillDetailCountBean();
                    beantwo.setItemName("单次最高消费");
                    // The money values are prefixed with the currency unit from Utils.getRMBUinit.
                    beantwo.setItemValue(Utils.getRMBUinit() + Utils.getContentZ(maxSaleMoney));
                    models.add(beantwo);

                    BillDetailCountBean beanthree = new BillDetailCountBean();
                    beanthree.setItemName("单次平均消费");
                    beanthree.setItemValue(Utils.getRMBUinit() + Utils.getContentZ(oneSaleMoney));
                    models.add(beanthree);

                    // The 消费最多 heading is added only when there is at least one goods item, so an
                    // empty list shows no orphan heading.
                    if (goodsList != null && goodsList.size() > 0) {
                        models.add(new BillDetailItemTitleBean("消费最多", true));
                    }
                    if (goodsList != null) {
                        models.addAll(goodsList);
                    }
                    // The rebuilt list is handed to the adapter, which then redraws all rows.
                    adapter.replaceData(models);
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.toast(data.message);
                }
                break;
        }
    }

    @Override
    public void onFail(Object result, int requestType) {

    }
}
