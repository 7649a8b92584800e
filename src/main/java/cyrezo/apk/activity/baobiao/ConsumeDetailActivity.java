/*
 * Shows one bill: a header filled from the reply, a product list, and a footer with the item count
 * and address. The bill id and shop id are chosen from the ParameterBean by its type, with the
 * same branching used in initView, requestData1 and printData. The detail reply fills the adapter,
 * the header and the footer. Two confirm dialogs start the other actions. One voids the bill
 * through a second request that reuses the stored bill id and then closes the screen. The other
 * prints either through a connected printer or through PrintNewActivity.
 */
package cyrezo.apk.activity.baobiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cyrezo.apk.R;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.adapter.ProductItemAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityConsumeDetailBinding;
import cyrezo.apk.databinding.LayoutOrderMsgBinding;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.BigDecimalUtils;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消费详情页
 */
public class ConsumeDetailActivity extends BaseActivity implements NetCallBack {

    private ActivityConsumeDetailBinding dataBinding;
    private ProductItemAdapter adapter;
    private ParameterBean parameterBean;
    /**
     * Shop id picked in initView from the bean's type; requestData1 uses it only when the bean has
     * no shop info.
     */
    private String shopId;
    /**
     * Header data parsed from the reply's "Obj" field; changeUI and initProductMsgView both read
     * it, so they run only after a successful detail reply.
     */
    private NotesConfigurationBean notesConfigurationBean;
    // The bill id requestData1 asks for; the void sends it.
    private String billId;
    private List<GoodsObjBean> goodsObjBeans;
    /**
     * Footer view under the product list; it is inflated once in onCreate and filled by
     * initProductMsgView.
     */
    private LayoutOrderMsgBinding orderMsgBinding = null;
    /**
     * Created on the first print while a printer is connected, then reused for later prints.
     */
    private PrintAssist printAssist;

    public static void start(Context context, ParameterBean bean) {
        Intent starter = new Intent(context, ConsumeDetailActivity.class)
                .putExtra("value", bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_consume_detail);
        initToolBar();
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        // The adapter, footer and listener are wired before the null check, so they exist even
        // when the screen closes straight away.
        adapter = new ProductItemAdapter(ConsumeDetailActivity.this, R.layout.item_shop_product);
        if (orderMsgBinding == null || orderMsgBinding.getRoot() == null) {
            orderMsgBinding = DataBindingUtil.inflate(LayoutInflater.from(ConsumeDetailActivity.this), R.layout.layout_order_msg, null, false);
        }
        adapter.addFooterView(orderMsgBinding.getRoot());
        dataBinding.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.setAdapter(adapter);
        dataBinding.setListener(this);
        if (parameterBean == null) {
            ConsumeDetailActivity.this.finish();
            return;
        }
        initView();
    }

    private void initView() {
        //根据manageStatistical的不同来区分标题
        if (parameterBean.getManageStatistical() != 1) {
            setTitle("账单详情");
        } else {
            setTitle("消费详情");
        }

        // Type 1 takes the shop from the report row. Type 2 uses the balance pay bean when
        // getPayListBean is set, otherwise the balance turnover bean, and closes the screen if
        // that is also null. Any other type uses the logged-in shop.
        switch (parameterBean.getType()) {
            case 1:
                shopId = parameterBean.getReportFormsBean().getSHOPID();
                break;
            case 2:
                if (parameterBean.getPayListBean() == null) {
                    if (parameterBean.getBalanceTurnOverBean() == null) {
                        Log.e("lt","getBalancePayBean为空");
                        ConsumeDetailActivity.this.finish();
                        return;
                    }
                    shopId = parameterBean.getBalanceTurnOverBean().getSHOPID();
                    break;
                }
                shopId = parameterBean.getBalancePayBean().getSHOPID();
                break;
            default:
                shopId = SYSBeanStore.loginInfo.getShopID();
                break;
        }
        requestData1();
    }

    @Override
    public void requestData1() {
        // The progress shown here is hidden in onSuccess.
        showProgress();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("InterfaceCode", "501020412");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        // Shop info from the bean takes precedence over the shopId picked in initView.
        params.put("ShopId", parameterBean.getMdInfo() == null ? shopId : parameterBean.getMdInfo().getSHOPID());
        // The BillId is chosen with the same type branching as initView; a type-2 bean with
        // neither source closes the screen before any request is sent.
        switch (parameterBean.getType()) {
            case 1:
                params.put("BillId", parameterBean.getReportFormsBean().getBILLID());
                break;
            case 2:
                if (parameterBean.getPayListBean() == null) {
                    if (parameterBean.getBalanceTurnOverBean() == null) {
                        Log.e("lt","getBalancePayBean为空");
                        ConsumeDetailActivity.this.finish();
                        return;
                    }
                    params.put("BillId", parameterBean.getBalanceTurnOverBean().getBILLID());
                    break;
                }
                params.put("BillId", parameterBean.getBalancePayBean().getBILLID());
                break;
            default:
                params.put("BillId", parameterBean.getBillBean().getBillId());
                break;
        }
        // Read back from the map, so billId holds exactly the value that was posted.
        billId = params.get("BillId");
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons act only after the user confirms in a dialog; cancelling does nothing.
            case R.id.iv_cancellation:
                new AlertDialog.Builder(ConsumeDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("是否确认作废此单据")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestCancellation();
                            }
                        }).create().show();
                break;
            case R.id.iv_print:
                new AlertDialog.Builder(ConsumeDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("是否打印此单据")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                printData();
                            }
                        }).create().show();
                break;
        }
    }

    //打印
    private void printData() {
        // Builds the bill to print. For type 1 and type 2 only the bill id is set on a fresh
        // BillBean; any other type reuses the BillBean carried by parameterBean as it is.
        BillBean bean = new BillBean();
        switch (parameterBean.getType()) {
            case 1:
                bean.setBillId(parameterBean.getReportFormsBean().getBILLID());
                break;
            case 2:
                if (parameterBean.getPayListBean() == null) {
                    if (parameterBean.getBalanceTurnOverBean() == null) {
                        Log.e("lt","getBalancePayBean为空");
                        ConsumeDetailActivity.this.finish();
                        return;
                    }
                    bean.setBillId(parameterBean.getBalanceTurnOverBean().getBILLID());
                    break;
                }
                bean.setBillId(parameterBean.getBalancePayBean().getBILLID());
                break;
            default:
                bean = parameterBean.getBillBean();
                break;
        }

        // Without a bill id nothing is printed and only a toast is shown.
        if(TextUtils.isEmpty(bean.getBillId())){
            Utils.toast("消费详细打印出错");
            return;
        }

        // With a connected printer the bill is printed in place as kind 4; otherwise
        // PrintNewActivity opens with the same bill and kind 4.
        if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
            if (printAssist == null) {
                printAssist = new PrintAssist(ConsumeDetailActivity.this);
            }
            printAssist.loadData(4, bean, -1);
        } else {
            PrintNewActivity.start(ConsumeDetailActivity.this, bean, 4);
        }
    }

    //作废
    private void requestCancellation() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("InterfaceCode", "501020411");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        // Unlike the detail request, an empty ShopId is sent when the bean has no shop info; there
        // is no fallback to shopId.
        params.put("ShopId", parameterBean.getMdInfo() == null ? "" : parameterBean.getMdInfo().getSHOPID());
        // The bill id is the one the detail was asked for, so the void does not wait for the detail.
        params.put("BillId", Utils.getContent(billId));
        XUitlsHttp.http().post(params, this, this, 100002);
    }

    @Override
    public void onSuccess(String result, int requestType) {
        // Progress is hidden for every reply, the void one included.
        hideProgress();
        HttpBean data = new HttpBean(HttpBean.FLAGSUCCESS, result);
        switch (requestType) {
            //账单详情
            case 100001:
                if (data.success) {
                    JSONObject dataContent = JSON.parseObject(data.content);
                    // GoodsObj and Obj are nested JSON text, parsed a second time into their bean
                    // types.
                    goodsObjBeans = JSONArray.parseArray(dataContent.getString("GoodsObj"), GoodsObjBean.class);
                    notesConfigurationBean = JSON.parseObject(dataContent.getString("Obj"), NotesConfigurationBean.class);
                    // addData appends to the adapter, and the header and footer are filled from
                    // the same reply.
                    adapter.addData(goodsObjBeans);
                    changeUI();
                    initProductMsgView();
                } else {
                    Utils.toast(data.message);
                }
                break;
            //作废单据
            case 100002:
                // The server message is shown whether the void succeeded or not.
                Utils.toast(data.message);
                if (data.success) {
                    // On success, EventBus subscribers receive a message coded 0x3333 and the
                    // string New_JZActivity, and then the screen closes.
                    EventBusMessage message = new EventBusMessage<String>(0x3333, "");
                    EventBus.getDefault().post(message);
                    EventBus.getDefault().post("New_JZActivity");
                    finish();
                }
                break;
        }
    }

    /**
     * 赋值
     */
    private void changeUI() {
        // Fields pass through Utils.getContent or getContentZ before display. The table name and
        // order type share one line, separated by a tab.
        dataBinding.tvShopName.setText(notesConfigurationBean.getSHOPNAME());
        dataBinding.tvNum.setText(Utils.getContent(notesConfigurationBean.getDESKNAME()) + "\t" + Utils.getContent(notesConfigurationBean.getORDERTYPENAME()));
        dataBinding.tvName.setText(Utils.getContent(notesConfigurationBean.getVIPNAME()));
        dataBinding.tvDate.setText(Utils.getContent(notesConfigurationBean.getBILLTIME()));
        dataBinding.tvNumber.setText(Utils.getContentZ(notesConfigurationBean.getPLAYERQTY()) + "人");
        dataBinding.tvSumMoney.setText(Utils.getContentZ(notesConfigurationBean.getPAYMONEY()));
        dataBinding.tvZffs.setText(Utils.getContent(notesConfigurationBean.getPAYTYPENAME()) + ":");
    }

    /**
     * 商品消息
     */
    private void initProductMsgView() {
        orderMsgBinding.setBean(notesConfigurationBean);
        // Sums the quantity over all goods lines. For example, lines with QTY 2 and 3 give a count
        // of 5, shown as 共5件商品，合计 . intValue drops any fraction, so 1.5 shows as 1.
        BigDecimal totalCount = new BigDecimal(0);
        BigDecimal totalAmount = new BigDecimal(0);
        for (int i = 0; i < goodsObjBeans.size(); i++) {
            GoodsObjBean goodsObjBean = goodsObjBeans.get(i);
            //商品售价
            String goodsPrice = goodsObjBean.getGOODSPRICE();
            // The price passes through Utils.getContentZ before parsing.
            BigDecimal goodsPriceNum = new BigDecimal(Utils.getContentZ(goodsPrice));
            //商品数量
            String qty = goodsObjBean.getQTY();
            // The quantity passes through Utils.getContent. Its text must parse as a number, since
            // new BigDecimal throws NumberFormatException otherwise.
            BigDecimal goodsNum = new BigDecimal(Utils.getContent(qty));
            totalAmount = BigDecimalUtils.safeAdd(BigDecimalUtils.safeMultiply(goodsNum, goodsPriceNum, 1), totalAmount);
            totalCount = BigDecimalUtils.safeAdd(totalCount, goodsNum);
            // The text is rewritten on every pass, so the last pass leaves the full total. With no
            // goods lines the text keeps its layout value.
            orderMsgBinding.tvNumber.setText("共" + totalCount.intValue() + "件商品，合计 ");
        }
        orderMsgBinding.tvAddress.setText(Utils.getContent(notesConfigurationBean.getADDRESS()));
    }

    @Override
    public void onFail(Object result, int requestType) {
        // The failure result is shown as text; the progress from requestData1 is not hidden on
        // this path.
        Utils.toast(String.valueOf(result));
    }
}
