/*
 * Shows the detail of one report entry, either a recharge or an expense, described by the
 * ParameterBean that start passes under the key "value". onCreate reads that bean, and initView
 * picks the mode from getManageStatistical. The view is then filled in one of two ways. It can be
 * filled at once from the passed beans: changeUI does this for expenses and changeUI1 for type 2
 * recharges. For recharges it is also filled after requestData1's post returns to onSuccess with
 * request code 100001. The print and void buttons reach onClick through the data binding listener.
 * billBean is shared state: requestData1 writes its bill id, and printing and the recharge void
 * both read it.
 */
package cyrezo.apk.activity.baobiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cyrezo.apk.R;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityReportFormsDetailBinding;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 报表 充值和支付详情
 */

public class ReportFormsDetailActivity extends BaseActivity implements NetCallBack{
    /**
     * Binding for activity_report_forms_detail, set in onCreate; every view update and the click
     * listener go through it.
     */
    private ActivityReportFormsDetailBinding dataBinding;
    /**
     * Entry passed in by start. getManageStatistical chooses recharge (0) or expense (2), and
     * getType chooses which of its beans holds the data.
     */
    private ParameterBean parameterBean;
    /**
     * Recharge detail parsed from the 100001 response. It is null until that response succeeds,
     * and changeUI's mode 0 branch reads it, so that branch may only run after it is set.
     */
    private NotesConfigurationBean notesConfigurationBean;
    /**
     * Created empty in onCreate; requestData1 stores the bill id here, the recharge void sends it
     * and printData hands it to the printer.
     */
    private BillBean              billBean;
    /**
     * Null until the first print made with a connected printer.
     */
    private PrintAssist  printAssist;

    /**
     * The bean goes in as a Serializable extra under "value"; onCreate reads the same key, so the
     * two must change together.
     */
    public static void start(Context context, ParameterBean parameterBean) {
        Intent intent = new Intent(context, ReportFormsDetailActivity.class);
        intent.putExtra("value", parameterBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_report_forms_detail);
        dataBinding.setListener(this);
        // parameterBean must be read and billBean created before initView, because initView may
        // call requestData1, which writes the bill id into billBean.
        parameterBean = (ParameterBean) getIntent().getSerializableExtra("value");
        //打印专用实体类
        billBean = new BillBean();
        initToolBar();
        initView();
    }

    /**
     * A missing extra leaves the layout's default texts in place and sends no request.
     */
    private void initView() {
        if (parameterBean == null) return;
        // Mode 0 shows print and always loads the detail; mode 2 fills from the passed beans with
        // no request and hides print; any other mode only hides print.
        switch (parameterBean.getManageStatistical()) {
            case 0://充值
                setTitle("充值详情");
                dataBinding.ivPrint.setVisibility(View.VISIBLE); //打印

                //传递过来的是充值单据的bean
                if (parameterBean.getType() != 2) {

                    // Other recharge types load details from the server and fill the view in
                    // onSuccess. Type 2 fills at once from the beans passed in and then loads
                    // too, since 作废 and 打印 take the bill from the loaded detail.
                    requestData1();
                } else {
                    //传递过来的是营业额充值单据的bean
                    changeUI1();
                    requestData1();
                }

                break;
            case 2://支付
                dataBinding.ivPrint.setVisibility(View.GONE); //打印
                setTitle("支出详情");
                changeUI();
                break;
            default: //营业额等
                dataBinding.ivPrint.setVisibility(View.GONE); //打印
                break;
        }
    }

    /**
     * Posts detail query 501020305 for the logged-in shop and company with request code 100001,
     * and the reply arrives in onSuccess. The bill id is taken from the bean that matches getType
     * and is copied into billBean for later printing and voiding.
     */
    @Override
    public void requestData1() {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("InterfaceCode", "501020305");
        params.put("ShopId", SYSBeanStore.loginInfo.getShopID());
        // Type 3, and any type not listed, adds no BillId and leaves billBean's id as it was.
        switch (parameterBean.getType()) {
            case 1://充值
                //充值  单据ID
                params.put("BillId", parameterBean.getReportFormsBean().getBILLID());

                billBean.setBillId(parameterBean.getReportFormsBean().getBILLID());
                break;
            case 2: //营业额充值

                // The balance-pay bean wins when both beans are present. With neither, the screen
                // closes and nothing is posted.
                if (parameterBean.getBalancePayBean() != null){
                    params.put("BillId",parameterBean.getBalancePayBean().getBILLID());

                    billBean.setBillId(parameterBean.getBalancePayBean().getBILLID());

                }else if (parameterBean.getBalanceTurnOverBean() != null){
                    params.put("BillId",parameterBean.getBalanceTurnOverBean().getBILLID());

                    billBean.setBillId(parameterBean.getBalanceTurnOverBean().getBILLID());
                }else{
                    Log.e("lt","getBalancePayBean为空");
                    finish();
                    return;
                }

                break;
            case 3:

                break;
        }


        // LinkedHashMap keeps insertion order, so CompanyId is the last parameter sent.
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        // The activity is passed both as the context and as the NetCallBack; 100001 lets onSuccess
        // tell this reply from the void reply.
        XUitlsHttp.http().
                post(params, this, this, 100001);
    }

    /**
     * Reached through the listener set on the binding in onCreate. Both actions run only after the
     * user confirms with 确定; 取消 just dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_print://打印
                new AlertDialog.Builder(ReportFormsDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("是否打印此单据")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                printData();
                            }
                        }).create().show();
                break;
            case R.id.iv_cancellation://作废
                new AlertDialog.Builder(ReportFormsDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("是否确认作废此单据")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestCancellation();
                            }
                        }).create().show();
                break;
        }
    }

    /**
     * With a connected printer, print here and reuse one PrintAssist per screen. Otherwise open
     * the print page with the same bill and type 1 (recharge slip).
     */
    private void printData() {
        // The connection state is read from the shared SingletonPattern instance at each print, so
        // a printer connected after the screen opened is used.
        if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
            if (printAssist == null) {
                printAssist = new PrintAssist(ReportFormsDetailActivity.this);
            }
            // The type 1 passed here matches the type given to the print page below, so both paths
            // print the same slip for billBean.
            printAssist.loadData(1, billBean, -1);
        }else {
            //进入打印页
            PrintNewActivity.start(ReportFormsDetailActivity.this,
                    billBean, 1);
        }
    }

    /**
     * Builds the void request for the current mode and posts it with request code 100002. In mode
     * 1, or any mode not listed, the map holds only CompanyId and is posted as is.
     */
    private void requestCancellation() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        switch (parameterBean.getManageStatistical()) {
            case 0://充值
                params.put("InterfaceCode", "501020302");
                // requestData1 stored this bill id, so the void does not wait for the detail.
                params.put("BillId", Utils.getContent(billBean.getBillId()));
                break;
            case 1: //营业额

                break;
            case 2://支出
                // Expense voids use 501020614 and take the bill id straight from the passed beans
                // rather than billBean, since requestData1 never runs for mode 2.
                params.put("InterfaceCode", "501020614");

                switch (parameterBean.getType()) {
                    case 1://充值
                        params.put("BillId", Utils.getContent(parameterBean.getReportFormsBean().getBILLID()));
                        break;
                    case 2: //营业额充值

                        // If neither bean is present, the screen closes and no void is posted.
                        if (parameterBean.getPayListBean() != null) {
                            params.put("BillId", Utils.getContent(parameterBean.getBalancePayBean().getBILLID()));
                        } else if (parameterBean.getBalanceTurnOverBean() != null) {
                            params.put("BillId", Utils.getContent(parameterBean.getBalanceTurnOverBean().getBILLID()));
                        } else {
                            Log.e("lt", "getBalancePayBean为空");
                            finish();
                            return;
                        }

                        break;
                    case 3:

                        break;
                }
                break;
        }
        XUitlsHttp.http().
                post(params, this, this, 100002);
    }

    /**
     * Wraps the raw reply in an HttpBean built with the success flag, then branches on the request
     * code that was given to post.
     */
    @Override
    public void onSuccess(String result, int code) {
        HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);

        switch (code) {
            case 100001:
                if (httpBean.success) {
                    // The detail sits under "Obj". If success is false, the view is left as it
                    // was and the server's message is shown.
                    JSONObject jsonObject = JSON.parseObject(httpBean.content);

                    // Must be set before changeUI runs, because changeUI's mode 0 branch reads
                    // every field from it.
                    notesConfigurationBean = JSON.parseObject(jsonObject.getString("Obj"), NotesConfigurationBean.class);

                    changeUI();

                } else {
                    Utils.toast(httpBean.message);
                }
                break;
            case 100002:
                // The server's message is shown whether or not the void succeeded.
                Utils.toast(httpBean.message);
                if (httpBean.success) {
                    // On success, a message with code 13107 and empty text goes to EventBus
                    // subscribers before this screen closes.
                    EventBusMessage eventBusMessage = new EventBusMessage(13107, "");
                    EventBus.getDefault().post(eventBusMessage);
                    finish();
                }
                break;
        }
    }

    /**
     * A failure is shown as a message. The view keeps whatever it showed before.
     */
    @Override
    public void onFail(Object result, int code) {
        // String.valueOf turns a null result into the text "null" instead of throwing.
        Utils.toast(String.valueOf(result));
    }

    /**
     * Fills the shared detail layout. Mode 0 reads the loaded notesConfigurationBean. Mode 2
     * relabels the rows for an expense and reads the passed beans. Mode 1, and any other mode,
     * changes nothing.
     */
    private void changeUI() {
        switch (parameterBean.getManageStatistical()) {
            case 0:
                dataBinding.tvShopName.setText(notesConfigurationBean.getSHOPNAME());
                // BILLDATE passes through getContentZ and is then formatted as yyyy-MM-dd HH:mm
                // before it is shown.
                dataBinding.tvDate.setText(Utils.formate(Utils.getContentZ(notesConfigurationBean.getBILLDATE()), "yyyy-MM-dd HH:mm"));
                dataBinding.tvPayMoney.setText(Utils.getContentZ(notesConfigurationBean.getADDMONEY()));
                dataBinding.tvGiftMoney.setText(Utils.getContentZ(notesConfigurationBean.getGIFTMONEY()));
                dataBinding.tvSumMoney.setText(Utils.getContentZ(notesConfigurationBean.getADDSUMMONEY()));
                dataBinding.tvPayWay.setText(Utils.getContent(notesConfigurationBean.getPAYTYPENAME()));
                dataBinding.tvSalesman.setText(Utils.getContent(notesConfigurationBean.getSALESMAN()));
                dataBinding.tvRemark.setText(Utils.getContent(notesConfigurationBean.getREMARK()));
                break;
            case 1: //营业额

                break;
            case 2:
                // Reuses the recharge rows for an expense. The pay-money row shows the item, the
                // gift-money row shows the amount, and the sum row shows the pay method; the
                // separate pay-way row is hidden.
                dataBinding.tv1.setText("支出项目");
                dataBinding.tv2.setText("支出金额");
                dataBinding.tv3.setText("支付方式");
                dataBinding.tv5.setText("经办人");
                dataBinding.layoutPayWay.setVisibility(View.GONE);
                dataBinding.tv6.setText("备注");

                switch (parameterBean.getType()) {
                    case 1:
                        // Type 1 reads every field from the report bean, with DATESTR as the date.
                        dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getReportFormsBean().getSHOPNAME())); //门店
                        dataBinding.tvDate.setText(Utils.getContent(parameterBean.getReportFormsBean().getDATESTR())); //日期
                        dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getReportFormsBean().getITEMNAME())); //支出项目
                        dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getReportFormsBean().getEXPENDMONEY()));//支出金额
                        dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getReportFormsBean().getPAYTYPENAME())); //支付方式
                        dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getReportFormsBean().getEMPNAME())); //经办人
                        dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getReportFormsBean().getREMARK()));//        备注
                        break;
                    case 2: //营业额请款
                        // In this branch the pay method comes from getPayListBean, while every
                        // other field comes from getBalancePayBean.
                        if (parameterBean.getPayListBean() != null) {
                            dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalancePayBean().getSHOPNAME())); //门店
                            dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalancePayBean().getFDATE())); //日期
                            dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalancePayBean().getSM())); //支出项目
                            dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalancePayBean().getADDMONEY()));//支出金额
                            dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getPayListBean().getPAYTYPENAME())); //支付方式
                            dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalancePayBean().getEMPNAME())); //经办人

                            dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalancePayBean().getREMARK()));//        备注
                        } else if (parameterBean.getBalanceTurnOverBean() != null) {
                            dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSHOPNAME())); //门店
                            dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getFDATE())); //日期
                            dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getITEMNAME())); //支出项目
                            // getMONEY is converted with toString before the helper runs, so this
                            // branch needs a non-null MONEY.
                            dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalanceTurnOverBean().getMONEY().toString()));//支出金额
                            dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getPAYTYPENAME())); //支付方式
                            dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getEMPNAME())); //经办人

                            dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getREMARK()));// 备注
                        } else {
                            // With neither bean present, the screen closes, and the return skips
                            // the rest of the method.
                            Log.e("lt", "getBalancePayBean为空");
                            finish();
                            return;
                        }
                        break;
                    case 3:

                        break;
                }
                break;
        }
    }

    /**
     * Fills the view straight from the passed beans without waiting for a request; initView calls
     * it for type 2 recharges. Mode 0 fills the recharge rows from the balance-pay or turnover
     * bean. Mode 2 matches changeUI's expense branch, except that the turnover handler comes from
     * getSALEEMPNAME.
     */
    private void changeUI1() {

        switch (parameterBean.getManageStatistical()) {
            case 0:

                // This branch is chosen by getPayListBean, yet the amounts and text come from
                // getBalancePayBean; only the pay method comes from the pay-list bean.
                if (parameterBean.getPayListBean() != null) {
                    dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalancePayBean().getSHOPNAME())); //门店
                    dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalancePayBean().getFDATE())); //日期
                    // Here the pay method is written into the sum row, and the pay-way row keeps
                    // its layout text.
                    dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalancePayBean().getADDMONEY())); //增值美元
                    dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalancePayBean().getGIFTMONEY()));//赠送美元
                    dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getPayListBean().getPAYTYPENAME())); //支付方式
                    dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalancePayBean().getEMPNAME())); //经办人

                    dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalancePayBean().getREMARK()));// 备注
                } else if (parameterBean.getBalanceTurnOverBean() != null) {
                    dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSHOPNAME())); //门店
                    dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getFDATE())); //日期
                    dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getADDMONEY())); //增值美元
                    // A null GIFTMONEY shows "0" so that toString is never called on null.
                    // SUMMONEY below is handled the same way.
                    if (parameterBean.getBalanceTurnOverBean().getGIFTMONEY() == null) {
                        dataBinding.tvGiftMoney.setText("0");
                    } else {
                        dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalanceTurnOverBean().getGIFTMONEY().toString()));//赠送美元
                    }
                    if (parameterBean.getBalanceTurnOverBean().getSUMMONEY() == null) {
                        dataBinding.tvSumMoney.setText("0");
                    } else {
                        dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSUMMONEY().toString())); //合计
                    }

                    // Only the turnover branch fills the pay-way row, and it reads the handler
                    // from getSALEEMPNAME.
                    dataBinding.tvPayWay.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getPAYTYPENAME()));//充值方式
                    dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSALEEMPNAME())); //经办人


                    dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getREMARK()));// 备注
                } else {
                    // With neither bean present, the screen closes, and the return leaves the view
                    // unfilled.
                    Log.e("lt", "getBalancePayBean为空");
                    finish();
                    return;
                }

                break;
            case 1: //营业额

                break;
            case 2:
                // Same relabelling as in changeUI: expense item, amount and pay method move into
                // the recharge rows, and the pay-way row is hidden.
                dataBinding.tv1.setText("支出项目");
                dataBinding.tv2.setText("支出金额");
                dataBinding.tv3.setText("支付方式");
                dataBinding.tv5.setText("经办人");
                dataBinding.layoutPayWay.setVisibility(View.GONE);
                dataBinding.tv6.setText("备注");

                switch (parameterBean.getType()) {
                    case 1:
                        dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getReportFormsBean().getSHOPNAME())); //门店
                        dataBinding.tvDate.setText(Utils.getContent(parameterBean.getReportFormsBean().getDATESTR())); //日期
                        dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getReportFormsBean().getITEMNAME())); //支出项目
                        dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getReportFormsBean().getEXPENDMONEY()));//支出金额
                        dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getReportFormsBean().getPAYTYPENAME())); //支付方式
                        dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getReportFormsBean().getEMPNAME())); //经办人
                        dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getReportFormsBean().getREMARK()));//        备注
                        break;
                    case 2: //营业额请款
                        if (parameterBean.getPayListBean() != null) {
                            dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalancePayBean().getSHOPNAME())); //门店
                            dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalancePayBean().getFDATE())); //日期
                            dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalancePayBean().getSM())); //支出项目
                            dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalancePayBean().getADDMONEY()));//支出金额
                            dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getPayListBean().getPAYTYPENAME())); //支付方式
                            dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalancePayBean().getEMPNAME())); //经办人

                            dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalancePayBean().getREMARK()));//        备注
                        } else if (parameterBean.getBalanceTurnOverBean() != null) {
                            dataBinding.tvShopName.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSHOPNAME())); //门店
                            dataBinding.tvDate.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getFDATE())); //日期
                            dataBinding.tvPayMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getITEMNAME())); //支出项目
                            // As in changeUI, MONEY is converted with toString, so it must be
                            // non-null to reach the helper.
                            dataBinding.tvGiftMoney.setText(Utils.getContentZ(parameterBean.getBalanceTurnOverBean().getMONEY().toString()));//支出金额
                            dataBinding.tvSumMoney.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getPAYTYPENAME())); //支付方式
                            dataBinding.tvSalesman.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getSALEEMPNAME())); //经办人

                            dataBinding.tvRemark.setText(Utils.getContent(parameterBean.getBalanceTurnOverBean().getREMARK()));// 备注
                        } else {
                            // With neither bean present, the screen closes, and the return stops
                            // further filling.
                            Log.e("lt", "getBalancePayBean为空");
                            finish();
                            return;
                        }
                        break;
                    case 3:

                        break;
                }
                break;
        }
    }


}
