/*
 * Shows paged sales detail rows and totals for one date, loaded from interface 5010305_01. start()
 * passes a ParameterBean as the "value" extra, and onCreate finishes at once without it. Refresh
 * and load-more both set the page and mode, then call requestData1. Responses come back to this
 * activity, acting as its own NetCallBack: a success replaces or appends rows and updates the
 * totals, and both success and failure end the refresh and load-more animations. The radio group
 * switches orderType between 0 and 1, mirrors it into the adapter and the static
 * SummaryOfOperationsGoodBean.comparableType, then reloads from page 1.
 */
package cyrezo.apk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cyrezo.apk.R;
import cyrezo.apk.adapter.SellAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivitySellBinding;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.SummaryOfOperationsGoodBean;
import cyrezo.apk.javabean.baobiao.SummaryOfOperationsSumInfoBean;
import cyrezo.apk.javabean.common.PageInfo;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, NetCallBack {


    /**
     * 0 when rb_day is checked and 1 for rb_month; sent as OrderType.
     */
    private int orderType = 0;
    /**
     * Page number, 1-based. Refresh resets it to 1, load-more increments it and a failed load-more takes it back.
     */
    private int pn = 1;
    private ActivitySellBinding dataBinding;
    private SellAdapter adapter;
    private ParameterBean parameterBean;

    private List<SummaryOfOperationsGoodBean> goodBeans;
    private PageInfo pageInfo;
    private SummaryOfOperationsSumInfoBean sumInfo;
    /**
     * True for the first load and for refreshes, which replace the rows. False for load-more,
     * which appends rows and rolls pn back on failure. Starting true makes the request from
     * onCreate behave as a refresh.
     */
    private boolean isPullToRefresh = true;

    @Override
    public void onClick(View v) {

    }

    public static void start(Context context, ParameterBean parameterBean) {
        // Sends the bean as a Serializable extra under "value", the key onCreate reads.
        context.startActivity(new Intent(context, SellActivity.class).putExtra("value", parameterBean));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sell);
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        // Returning here keeps initView and requestData1 from dereferencing a null bean.
        if (parameterBean == null) {
            Log.e("lt", "parameterBean为空");
            finish();
            return;
        }
        initView();
        requestData1();
    }

    /**
     * Reads the current pn and orderType, so callers set those first. ShipIDList is the shop id
     * wrapped in single quotes (SHOPID 12 becomes "'12'"), or empty when there is no shop info.
     * Request code 100001 is the one onSuccess checks.
     */
    @Override
    public void requestData1() {
        Map<String, String> param = new HashMap<>();
        param.put("InterfaceCode", "5010305_01");
        param.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        param.put("ShipIDList", parameterBean.getMdInfo() == null ? "" : "'" + parameterBean.getMdInfo().getSHOPID() + "'");
        param.put("DateStr", Utils.getContent(parameterBean.getSummaryOfOperationsGoodBean().getDateStr()));
        param.put("PN", pn + "");
        param.put("OrderType", orderType + "");
        XUitlsHttp.http().post(param, this, this, 100001);
    }

    private void initView() {
        dataBinding.setLayoutManager(new LinearLayoutManager(this));
        // The title carries the date this detail is for.
        setTitle("销售详情(" + parameterBean.getSummaryOfOperationsGoodBean().getDateStr() + ")");
        adapter = new SellAdapter(R.layout.adapter_sell);
        dataBinding.setAdapter(adapter);
        dataBinding.setLoadMoreListener(this);
        dataBinding.setRefreshListener(this);
        // Every change of sort reloads from page 1 through onRefresh. The static comparableType is
        // written before the reload starts.
        dataBinding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        orderType = 0;
                        adapter.setType(orderType);
                        SummaryOfOperationsGoodBean.comparableType = orderType;
                        onRefresh(dataBinding.smartLayout);
                        break;
                    case R.id.rb_month:
                        orderType = 1;
                        adapter.setType(orderType);
                        SummaryOfOperationsGoodBean.comparableType = orderType;
                        onRefresh(dataBinding.smartLayout);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // comparableType is static and outlives this activity, so reset() is called as the
        // counterpart to the writes in the radio-group listener.
        SummaryOfOperationsGoodBean.reset();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is cleared before the request so the response is appended. pn is raised first,
        // so page 2 is requested after page 1.
        isPullToRefresh = false;
        pn++;
        requestData1();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isPullToRefresh = true;
        pn = 1;
        requestData1();
    }

    @Override
    public void onSuccess(String s, int requestCode) {
        HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, s);
        // Both calls run whichever action is active, each passing the response's success flag.
        dataBinding.smartLayout.finishLoadMore(httpBean.success);
        dataBinding.smartLayout.finishRefresh(httpBean.success);
        if (requestCode == 100001) {
            if (httpBean.success) {
                JSONObject jsonObject = JSON.parseObject(httpBean.content);
                sumInfo = JSON.parseObject(jsonObject.getString("SumInfo"), SummaryOfOperationsSumInfoBean.class);
                pageInfo = JSON.parseObject(jsonObject.getString("PageData"), PageInfo.class);
                // The rows come from PageData.DataArr, parsed apart from the paging fields read
                // into pageInfo.
                goodBeans = JSONArray.parseArray(jsonObject.getJSONObject("PageData").getString("DataArr"), SummaryOfOperationsGoodBean.class);
                // A page shorter than the page size is taken as the last one, e.g. pageSize 20
                // with 7 rows disables load-more; a full page (after a refresh) enables it again.
                dataBinding.smartLayout.setEnableLoadMore(goodBeans.size() >= pageInfo.getPageSize());
                // A refresh empties the list before the new page is added; load-more skips this
                // and appends.
                if (isPullToRefresh) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.add(goodBeans);
            } else if (!isPullToRefresh) {
                // The failed page is asked for again by the next load-more.
                pn--;
            }
            // Runs after failed responses too, so the totals from the last good response stay
            // shown.
            changeUI();
        }
    }


    /**
     * Fills the three totals through Utils.getContentZ. sumInfo is replaced on every successful
     * page, load-more included, so these show the latest response.
     */
    private void changeUI() {
        // No summary yet when the first request failed
        if (sumInfo == null) {
            return;
        }
        dataBinding.tvSaleNumber.setText(Utils.getContentZ(sumInfo.getQTY()));
        dataBinding.tvSaleMoney.setText(Utils.getContentZ(sumInfo.getMONEY()));
        dataBinding.tvSaleGainMoney.setText(Utils.getContentZ(sumInfo.getGAINMONEY()));
    }

    @Override
    public void onFail(Object o, int requestCode) {
        // Ends both animations as failed. Only a load-more rolls pn back, so a failed refresh
        // leaves it at 1. String.valueOf turns a null error into the text "null".
        dataBinding.smartLayout.finishLoadMore(false);
        dataBinding.smartLayout.finishRefresh(false);
        if (!isPullToRefresh) pn--;
        Utils.toast(String.valueOf(o));
    }


}
