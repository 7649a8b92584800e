/*
 * Runs the checkout screen for one bill: it loads the bill's header and goods from the server,
 * draws one row per goods item, works out the totals, discount, coupon, other fees and points,
 * then submits and closes the bill with a chosen payment mode. Every HTTP request passes this
 * activity as its callback, and onSuccess picks its branch by the integer flag given to the
 * request. Amounts live partly in fields (beans, allGoodsMoney, disBean, jfChoose, jzBean, yhBean)
 * and partly in the bound TextViews, which later steps parse back as numbers. The load must finish
 * before any amount or submit step runs, because ztInfo and beans come from that reply. Paying
 * takes two requests in a row: requestSubmit with 100004, then, on success, finishBill with
 * 100005; scan payment first goes through a QR scan and a status poll.
 */
package cyrezo.apk.activity.dianpu.jiezhang;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PascalNameFilter;

import cyrezo.apk.R;
import cyrezo.apk.activity.common.New_ChooseJFActivity;
import cyrezo.apk.activity.common.YHQActivity;
import cyrezo.apk.activity.common.ZkTypeActivity;
import cyrezo.apk.activity.dianpu.PaySuccessActivity;
import cyrezo.apk.activity.dianpu.diandan.HuanzhuoActivity;
import cyrezo.apk.activity.dianpu.diandan.JiaCaiActivity;
import cyrezo.apk.activity.dianpu.diandan.New_GoodsChangeActivity;
import cyrezo.apk.activity.dianpu.huiyuan.HyActivity;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.adapter.common.GridAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.BottomDialog2Binding;
import cyrezo.apk.databinding.NewActivityJzBinding;
import cyrezo.apk.dialog.FyDialog;
import cyrezo.apk.dialog.InvaliDateDialog;
import cyrezo.apk.dialog.PwdInputDialog;
import cyrezo.apk.dialog.TipDialog;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.common.DiscountTypeBean;
import cyrezo.apk.javabean.common.JFChooseBean;
import cyrezo.apk.javabean.common.ScanPayBean;
import cyrezo.apk.javabean.dianpu.DianDanBean;
import cyrezo.apk.javabean.dianpu.GoodsListBean;
import cyrezo.apk.javabean.dianpu.GoodsSendBean;
import cyrezo.apk.javabean.dianpu.JZListBean;
import cyrezo.apk.javabean.dianpu.ParameterSetting;
import cyrezo.apk.javabean.dianpu.SPGLBean;
import cyrezo.apk.javabean.dianpu.SSpGoodsBean;
import cyrezo.apk.javabean.dianpu.YHQNewBean;
import cyrezo.apk.javabean.dianpu.ZhuoTaiInfo;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.manager.DBManager;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.OnClickListener;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.BigDecimalUtils;
import cyrezo.apk.utils.MD5;
import cyrezo.apk.utils.PrintAssist;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import qrcodescan.QRScanActivity;

/**
 * Implements NetCallBack so each request's reply comes back to onSuccess or onFail with its flag,
 * and GridAdapter.ScanSaoBei so the payment grid can start a scan payment through scan().
 */
public class New_JZActivity extends BaseActivity implements NetCallBack, GridAdapter.ScanSaoBei {

    /**
     * Set in onCreate before any other step; most amounts are read back from its TextViews and
     * parsed as numbers.
     */
    private NewActivityJzBinding mDataBinding;
    /**
     * Holds the goods rows that initFllv inflates, one view per entry of beans.
     */
    private LinearLayout fllv;

    /**
     * Working goods list, rebuilt from each load reply and edited in place after the goods edit
     * screen returns; countMoney and getGoodsDetails read it.
     */
    private List<SSpGoodsBean> beans = new ArrayList<>();
    /**
     * Bill header parsed from the "Obj" part of the load reply; it is replaced by an empty
     * instance when parsing fails, and a desk change writes its new desk id and name into it.
     */
    private ZhuoTaiInfo ztInfo;
    /**
     * Its RATE is parsed with Float.parseFloat in yfjeChange, so it must hold a numeric string
     * whenever totals are recomputed.
     */
    private DiscountTypeBean disBean = new DiscountTypeBean();//商品折扣类型
    /**
     * Points choice whose RATE drives the points shown by changeJF; seeded from company config and
     * replaced when a choice returns with request code 33190.
     */
    private JFChooseBean jfChoose = new JFChooseBean();

    /**
     * Read from the launching intent in onCreate; its BILLID keys the load, cancel and print
     * requests.
     */
    private JZListBean jzListBean;
    /**
     * Selected member, or null when none; it decides which payment modes are offered, whether
     * points deduction is shown, and the VipId sent on submit.
     */
    private HYListbean jzBean;
    /**
     * Raw goods from the last load reply; initFllv draws rows only when this is non-null.
     */
    private List<GoodsListBean> goodsResult;
    /**
     * Local settings row; only ConsumeMode is read here, to decide whether the desk change button
     * shows.
     */
    public ParameterSetting setting;
    private DbManager db;

    //数据初始化
    private void initDataInfo() {
        // Seeds jfChoose with the company's points type (id, name, rate) so changeJF has a rate
        // before the user picks one; needs mDataBinding, so it runs after the layout is bound in
        // onCreate.
        jfChoose.setNAME(SYSBeanStore.companyConfig.getINTEGRALTYPENAME());
        jfChoose.setID(Utils.getContent(SYSBeanStore.companyConfig.getINTEGRALTYPEID()));
        jfChoose.setNAME(Utils.getContent(SYSBeanStore.companyConfig.getINTEGRALTYPENAME()));
        jfChoose.setRATE(Utils.getContent(SYSBeanStore.companyConfig.getINTEGRALTYPERATE()));
        mDataBinding.tvjfbl.setText(Utils.getContent(jfChoose.getNAME()));
    }

    /**
     * Only bill type "1" reveals the customer name, phone and address fields; requestSubmit and
     * getChangedData read those fields back for every bill type.
     */
    private void initWM(){
        //如果是外卖单
        if (Utils.getContentZ(ztInfo.getBILLTYPE()).equals("1")) {
            mDataBinding.llWm.setVisibility(View.VISIBLE);
            mDataBinding.edName.setText(Utils.getContent(ztInfo.getCUSTOMERNAME()));
            mDataBinding.edPhone.setText(Utils.getContent(ztInfo.getCUSTOMERPHONE()));
            mDataBinding.edAddr.setText(Utils.getContent(ztInfo.getADDRESS()));
        }
    }

    //请求账单详情
    @Subscribe
    public void initDDInfo(String event) {
        //已结账或撤单关闭的账单不再刷新
        if (isFinishing()) return;
        // The progress indicator is hidden again in the 100001 branch of onSuccess.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020403");
        params.put("BillId", jzListBean.getBILLID());
        params.put("Obj", "");
        params.put("GoodsList", "");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        // Flag 100001 routes the reply to the branch that rebuilds the header, the goods rows and
        // the print data.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    private void showPerson() {
        // Shows the member name picked with request code 33191 in the person field.
        mDataBinding.tvPerson.setText(Utils.getContent(jzBean.getNAME()));
    }

    /**
     * 将 GoodsListBean 数据转化为 SSpGoodsBean 数据
     */
    public SSpGoodsBean copyDataForSP(GoodsListBean goodsBean) {
        // Maps one server goods item into the row model used by the list and by submit; QTY and
        // DISCOUNT go through Float.parseFloat, so a null or non-numeric value makes this throw.
        SSpGoodsBean sspGoodsBean = new SSpGoodsBean();
        sspGoodsBean.setId(goodsBean.getID());
        sspGoodsBean.setGoodsId(goodsBean.getGOODSID());
        sspGoodsBean.setName(goodsBean.getGOODSNAME());
        sspGoodsBean.setPrice(goodsBean.getPRICE());
        sspGoodsBean.setSellerNum(Float.parseFloat(goodsBean.getQTY()));
        sspGoodsBean.setLocalZK(Float.parseFloat(goodsBean.getDISCOUNT()));
        sspGoodsBean.setRemark(goodsBean.getREMARK());
        sspGoodsBean.setGuige(goodsBean.getSIZENAME());
        return sspGoodsBean;
    }

    private void initTitleInfo() {
        // A member is built from the bill's VIP fields only when VIPID is non-empty; otherwise
        // jzBean keeps whatever value it already had.
        if (!TextUtils.isEmpty(ztInfo.getVIPID())) {
            jzBean = new HYListbean();
            jzBean.setID(ztInfo.getVIPID());
            jzBean.setNAME(ztInfo.getVIPNAME());
            jzBean.setCODE(ztInfo.getVIPCODE());
            jzBean.setOPENID(ztInfo.getOPENID());
            jzBean.setINTEGRAL(ztInfo.getINTEGRAL());
        }
        mDataBinding.tvNumber.setText(Utils.getContent(ztInfo.getDESKNAME()));
        mDataBinding.tvPerson.setText(Utils.getContent(ztInfo.getVIPNAME()));
        // WRITETIME is a string turned into display time by Utils.getStringTimeFromLong; an empty
        // value shows blank text instead.
        if (TextUtils.isEmpty(Utils.getContent(ztInfo.getWRITETIME()))) {
            mDataBinding.tvTime.setText("");
        } else {
            mDataBinding.tvTime.setText(Utils.getStringTimeFromLong(Utils.getContent(ztInfo.getWRITETIME())));
        }
        mDataBinding.tvPnum.setText(Utils.getContent(ztInfo.getPLAYERQTY()) + "人");
        mDataBinding.tvDdms.setText(Utils.getContent(ztInfo.getORDERTYPENAME()));
        mDataBinding.tvYh.setText(Utils.getContentZ(ztInfo.getFAVORMONEY()));
        mDataBinding.tvOther.setText(Utils.getContentZ(ztInfo.getOTHERMONEY()));
        // Discount name and rate come from the bill itself, so a later yfjeChange applies this
        // saved rate until the user picks another.
        disBean.setNAME(Utils.getContent(ztInfo.getDISCOUNTNAME()));
        disBean.setRATE(Utils.getContent(ztInfo.getDISCOUNTRATE()));
        mDataBinding.tvZk.setText(Utils.getContent(disBean.getNAME()));
        mDataBinding.dtRemark.setText(Utils.getContent(ztInfo.getREMARK()));
        // A bill with a member reveals the points entry; changeJfView also reveals it when points
        // or a member are chosen later.
        if (!TextUtils.isEmpty(Utils.getContent(ztInfo.getVIPID()))) {
            mDataBinding.tvJf.setVisibility(View.VISIBLE);
        }
        // initHz reads ztInfo's bill type, so it must run after ztInfo is set.
        initHz();

    }

    private void initHz() {
        // Reads the first ParameterSetting row from the local xUtils database; with no row, a
        // default with ConsumeMode 0 and DeskMode 0 is used.
        db = x.getDb(DBManager.daoConfig);
        try {
            setting = db.findFirst(ParameterSetting.class);
            if (setting == null) {
                setting = new ParameterSetting();
                setting.setConsumeMode(0);
                setting.setDeskMode(0);
            }
        } catch (DbException e) {
        }
        //消费模式为0且不是外卖单时才显示换桌
        if (setting.getConsumeMode() == 0 && Utils.getContentZ(ztInfo.getBILLTYPE()).equals("0")) {
            mDataBinding.imgHz.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.imgHz.setVisibility(View.GONE);
        }
    }

    /**
     * Created once in intPay and reused; setDialog gives it fresh content each time it is opened.
     */
    private Dialog payModeDialog;
    /**
     * Payment mode in use: set by onCheckSure or by scan(); finishBill sends its ID and
     * initScanPay maps its NAME to a pay_type.
     */
    private ChoosePayModeBean mode;
    /**
     * Payment modes from the 100003 reply, possibly trimmed or extended depending on whether a
     * member is selected.
     */
    private List<ChoosePayModeBean> netData;
    /**
     * Code read by QRScanActivity (extra "result"), sent as auth_no in initScanPay.
     */
    private String auth_no;
    /**
     * Rebuilt on every intPay call; onCheckSure reads the chosen mode from it.
     */
    private GridAdapter gridAdapter;
    /**
     * Print-side copy of the bill header; edit dialogs and getChangedData write current amounts
     * and customer details into it before printing.
     */
    private NotesConfigurationBean notesConfigurationBean;
    /**
     * Print-side goods list, patched by changePrintGoods when a row is edited.
     */
    private List<GoodsObjBean> goodsObj;
    private boolean isStop;

    private PrintAssist printAssist;
    /**
     * Terminal trace from the scan-pay reply; the status poll sends it as out_trade_no.
     */
    private String scanPayBillID;
    private String out_trade_no;
    /**
     * Created in scan(); the 100010 branch calls it with true to keep polling and false to stop,
     * and onDestroy clears it.
     */
    private OnClickListener<Boolean> payStateListener;
    /**
     * Written on the UI thread and read by the polling loop on another thread; volatile makes each
     * write visible to the loop.
     */
    private volatile boolean isListenerPayState;

    @Override
    public void onSuccess(String result, int flag) {
        // The 100001 branch below parses content without checking success; the other branches
        // check success before using content.
        HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        //请求账单信息
        if (flag == 100001) {
            hideProgress();
            JSONObject jsonObject = JSON.parseObject(httpBean.content);
            goodsResult = JSON.parseArray(jsonObject.getString("GoodsList"), GoodsListBean.class);
            // Parses the same "Obj" and "GoodsList" a second time into print-side beans.
            initPrinterData(jsonObject);
            try {
                // A malformed "Obj" falls back to an empty header so initTitleInfo and initWM
                // still get an object to read.
                ztInfo = JSON.parseObject(jsonObject.getString("Obj"), ZhuoTaiInfo.class);
            } catch (Exception e) {
                ztInfo = new ZhuoTaiInfo();
            }
            if (ztInfo == null) ztInfo = new ZhuoTaiInfo();
            if (ztInfo != null) {
                initTitleInfo();
                initWM();
            }
            // RN stores each item's position in the server list; the list is cleared first so a
            // reload never duplicates rows.
            if (goodsResult != null) {
                beans.clear();
                for (int i = 0; i < goodsResult.size(); i++) {
                    SSpGoodsBean sspGoodsBean = copyDataForSP(goodsResult.get(i));
                    sspGoodsBean.setRN(i);
                    beans.add(sspGoodsBean);
                }
            }
            // initFllv redraws rows and calls countMoney, which in turn refreshes discount,
            // payable amount and points.
            initFllv();
        }
        //获取支付方式
        else if (flag == 100003) {
            if (httpBean.success) {
                JSONObject jsonObject = JSONObject.parseObject(httpBean.content);
                netData = JSON.parseArray(jsonObject.getString("List"), ChoosePayModeBean.class);
                // With no member, the first mode whose ID is "-67401", or that is a system mode
                // named "欠款", is removed, and break stops after that one removal; for example [A,
                // X(-67401), B] becomes [A, B].
                if (jzBean == null) {
                    for (int i = 0; i < netData.size(); i++) {
                        if (Utils.getContent(netData.get(i).getID()).equals("-67401") ||
                                Utils.getContent(netData.get(i).getISSYS()).equals("true") && Utils.getContent(netData.get(i).getNAME()).equals("欠款")) {
                            netData.remove(netData.get(i));
                            break;
                        }
                    }
                } else {
                    // With a member, a mode with ID "-199" is put first; onCheckSure checks this
                    // ID to decide whether to ask for the member's payment password.
                    ChoosePayModeBean bean = new ChoosePayModeBean();
                    bean.setID("-199");
                    bean.setNAME("余额支付");
                    if (netData != null) {
                        netData.add(0, bean);
                    }
                }
                // setDialog reads netData and gridAdapter, so the adapter created in intPay must
                // exist before this reply arrives.
                setDialog();
                gridAdapter.clean();
                gridAdapter.addData(netData);
                gridAdapter.notifyDataSetChanged();
            }
        }
        //确认结账
        else if (flag == 100004) {
            // Flag 100004 marks a submit made as part of paying; on success the bill is closed
            // with finishBill, whose reply arrives as 100005.
            if (httpBean.success) {
                finishBill();
            } else {
                Utils.toast(httpBean.message);
            }
        }
        //账单提交
        else if (flag == 100005) {
            hideProgress();
            Utils.toast(httpBean.message);
            if (httpBean.success) {
                // OutBillId from the close reply is passed to the success screen together with the
                // chosen mode and the payable text.
                String outBillId = JSON.parseObject(httpBean.content).getString("OutBillId");
                PaySuccessActivity.start(this, 4, new BillBean(outBillId), mode, mDataBinding.tvJe.getText().toString(), -1);
                finish();
                // Posting a String wakes every String subscriber so other screens reload; this
                // activity's own initDDInfo returns early because it is finishing.
                EventBus.getDefault().post("New_JZActivity");
            }
        }
        //撤单
        else if (flag == 100006) {
            hideProgress();
            Utils.toast(httpBean.message);
            if (httpBean.success) {
                // After a successful cancel the screen closes and the same String event is posted
                // as after a payment.
                finish();
                EventBus.getDefault().post("New_JZActivity");
            }
        } else if (flag == 100007) {
            Utils.toast(httpBean.message);
            if (httpBean.success) {
                // The new desk name was already written into ztInfo in onActivityResult before the
                // submit, so only the display is refreshed here.
                mDataBinding.tvNumber.setText(Utils.getContent(ztInfo.getDESKNAME()));
            }
        } else if (flag == 100008) {
            // Flag 100008 is a temporary save through the same submit interface; its reply only
            // shows the server message.
            hideProgress();
            Utils.toast(httpBean.message);
        }
        //请求查询是否开通扫码支付
        else if (flag == 100009) {
            hideProgress();
            if (httpBean.success) {
                JSONObject jsonObject = JSONObject.parseObject(httpBean.content);
                // IsCheck decides between opening the QR scanner (result code 1, handled by
                // onActivityResult, which calls initScanPay) and a dialog telling the user scan
                // payment is not available.
                boolean isCheck = jsonObject.getBoolean("IsCheck");
                if (isCheck) {
                    Intent intent = new Intent();
                    intent.setClass(this, QRScanActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    invalDialog = new InvaliDateDialog(this, R.style.dialog_custom, this);
                    invalDialog.show();
                    invalDialog.setTopTitle("您还未成功申请微信支付宝扫码支付，请联系客服");
                }
            } else {
                Utils.toast(httpBean.message);
            }
        }
        //商户扫码支付功能
        else if (flag == 100010) {
            // Handles both the first scan-pay request from initScanPay and every status poll
            // reply, since both use flag 100010.
            if (httpBean.success) {
                ScanPayBean scanPayBean = JSONObject.parseObject(JSONObject.parseObject(httpBean.content).getString("obj"), ScanPayBean.class);
                // Both ids are kept so later polls can refer to the same transaction.
                this.scanPayBillID = scanPayBean.getTerminal_trace();
                this.out_trade_no = scanPayBean.getOut_trade_no();
                // Result code "01" stops polling and submits the bill with 100004, which continues
                // into finishBill; "02" stops polling and shows the returned message.
                if (scanPayBean.getResult_code().equals("01")) {
                    if (payStateListener != null)
                        payStateListener.onClick(false);
                    hideProgress();
                    requestSubmit(100004);
                } else if (scanPayBean.getResult_code().equals("02")) {
                    if (payStateListener != null)
                        payStateListener.onClick(false);
                    hideProgress();
                    Utils.toast(scanPayBean.getReturn_msg());
                } else if (scanPayBean.getResult_code().equals("03")) {
                    showProgress();
                    if (payStateListener != null)
                        payStateListener.onClick(true);
                } else {
                    Utils.toast(scanPayBean.getReturn_msg());
                }
            } else {
                hideProgress();
                Utils.toast(httpBean.message);
            }
        }
    }

    private void initPrinterData(JSONObject jsonObject) {
        // A null "Obj" gives an empty config so the edit dialogs and getChangedData can always
        // write into it.
        notesConfigurationBean = JSON.parseObject(jsonObject.getString("Obj"), NotesConfigurationBean.class);
        if (notesConfigurationBean == null) notesConfigurationBean = new NotesConfigurationBean();
        goodsObj = JSON.parseArray(jsonObject.getString("GoodsList"), GoodsObjBean.class);
        notesConfigurationBean.setGoodsObjBeanList(goodsObj);
    }

    private void initView() {
        setTitle("结账");
        //按配置勾选发送短信
        mDataBinding.checkMsg.setChecked(SYSBeanStore.companyConfig.isAUTOSENDPAYSMS());
    }

    /**
     * Registers this activity as click listener for the screen's buttons; the payment, confirm and
     * password dialogs also get this activity as listener, so all of them land in onClick.
     */
    private void bindView() {
        // The goods container is looked up by id instead of through the binding.
        fllv = (LinearLayout) findViewById(R.id.fllv);
        mDataBinding.llRs.setOnClickListener(this);
        mDataBinding.btn.setOnClickListener(this);
        mDataBinding.tvJf.setOnClickListener(this);
        mDataBinding.tvYhje.setOnClickListener(this);
        mDataBinding.tvOtherFy.setOnClickListener(this);
        mDataBinding.imgJc.setOnClickListener(this);
        mDataBinding.imgCd.setOnClickListener(this);
        mDataBinding.imgPrint.setOnClickListener(this);
        mDataBinding.llYhq.setOnClickListener(this);
        mDataBinding.imgHz.setOnClickListener(this);
        mDataBinding.tvTempSave.setOnClickListener(this);
        mDataBinding.imgYhqDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // frame_sure is the confirm button of the payment dialog built in setDialog.
            case R.id.frame_sure:
                onCheckSure(v);
                break;
            case R.id.img_cd:
                // TipDialog gets this activity as listener; the tv_sure case below runs initCD,
                // which dismisses tipDialog and sends the cancel request.
                tipDialog = new TipDialog(this, R.style.dialog_custom, this);
                tipDialog.setTextMsg("是否确认撤销该订单");
                tipDialog.show();
                break;
            case R.id.tv_sure:
                initCD();
                break;
            case R.id.img_jc:
                initJC();
                break;
            case R.id.btn:
                checkData();
                break;
            case R.id.tv_yhje:
                changeYHJE();
                break;
            case R.id.tv_other_fy:
                changeOtherFy();
                break;
            case R.id.ll_rs:
                // Request codes 33189 to 33193 are matched in onActivityResult to apply the
                // returned discount, points choice, member, coupon or desk.
                startActivityForResult(new Intent(this, ZkTypeActivity.class), 33189);
                break;
            case R.id.tv_jf:
                startActivityForResult(new Intent(this, New_ChooseJFActivity.class), 33190);
                break;
            case R.id.tv_sure_jf:
                // tv_sure_jf comes from the password dialog created in onCheckSure, so
                // pwdInputDialog is set whenever this case runs.
                verificationPayPwd();
                break;
            case R.id.ll_yhq:
                Intent intent = new Intent(this, YHQActivity.class);
                intent.putExtra("HYListbean", jzBean);
                startActivityForResult(intent, 33192);
                break;
            case R.id.img_hz:
                Intent huiZhuoIntent = new Intent(this, HuanzhuoActivity.class);
                huiZhuoIntent.putExtra("New_JZActivity", 1);
                startActivityForResult(huiZhuoIntent, 33193);
                break;
            case R.id.tv_temp_save:
                //暂存
                requestSubmit(100008);
                break;
            //支付单据打印
            case R.id.img_print:
                BillBean billBean = new BillBean(Utils.getContent(jzListBean.getBILLID()));
                // Copies the on-screen amounts and customer details into the print bean first, so
                // the printout matches what is shown.
                getChangedData();
                // With a connected printer the slip is printed directly, with a separate layout
                // for bill type "1"; otherwise the print screen opens with the last argument 1 for
                // bill type "1" and 0 for others.
                if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
                    if (printAssist == null) {
                        printAssist = new PrintAssist(this);
                    }
                    if (Utils.getContent(jzListBean.getBILLTYPE()).equals("1")) {
                        printAssist.printDaiJieZhangWm(notesConfigurationBean, billBean);
                    } else {
                        printAssist.loadData(3, billBean, 0);
                    }
                } else {
                    if (Utils.getContent(jzListBean.getBILLTYPE()).equals("1")) {
                        PrintNewActivity.start(this, billBean, 3, 1);
                    } else {
                        PrintNewActivity.start(this, billBean, 3, 0);
                    }
                }
                break;
            case R.id.img_yhq_delete:
                // Clearing yhBean makes requestSubmit send an empty CouponNo; the coupon text goes
                // back to "0" so recalculation subtracts nothing.
                yhBean = null;
                mDataBinding.tvYhq.setText("0");
                mDataBinding.imgYhqDelete.setVisibility(View.GONE);
                yfjeChange();
                break;
            default:
                break;
        }
    }

    private void getChangedData() {
        String yhhje = mDataBinding.tvYh.getText().toString();
        String yhq = mDataBinding.tvYhq.getText().toString();
        String otherje = mDataBinding.tvOther.getText().toString();
        // Adds the discount text and coupon text and rounds to two places, half up; for example
        // "3.456" and "2" give 5.456, stored as "5.46".
        BigDecimal yh = BigDecimalUtils.safeAdd(
                new BigDecimal(Utils.getContentZ(yhhje)),
                new BigDecimal(Utils.getContentZ(yhq)));
        notesConfigurationBean.setFAVORMONEY(yh.setScale(2, RoundingMode.HALF_UP).floatValue() + "");
        notesConfigurationBean.setOTHERMONEY(otherje);
        notesConfigurationBean.setVIPNAME(Utils.getContent(mDataBinding.edName.getText().toString()));
        notesConfigurationBean.setVIPMOBILENO(Utils.getContent(mDataBinding.edPhone.getText().toString()));
        // The same phone text fills both the mobile and telephone fields.
        notesConfigurationBean.setVIPTEL(Utils.getContent(mDataBinding.edPhone.getText().toString()));
        notesConfigurationBean.setADDRESS(Utils.getContent(mDataBinding.edAddr.getText().toString()));
        notesConfigurationBean.setREMARK(Utils.getContent(mDataBinding.dtRemark.getText().toString()));
    }

    private void verificationPayPwd() {
        // The dialog is dismissed before checking; the MD5 of the typed text must equal the
        // member's stored PASSWORD, and a match submits with 100004.
        String etPayPwd = pwdInputDialog.getResult();
        pwdInputDialog.dismiss();
        if (jzBean != null && jzBean.getPASSWORD().equals(MD5.getMD5(Utils.getContent(etPayPwd)))) {
            requestSubmit(100004);
        } else {
            Utils.toast("支付密码输入错误");
        }
    }

    private void initCD() {
        tipDialog.dismiss();
        // The reply arrives as 100006, which closes the screen on success.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020404");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        params.put("BillId", Utils.getContent(jzListBean.getBILLID()));
        XUitlsHttp.http().post(params, this, this, 100006);
    }

    private void initJC() {
        Intent intent = new Intent(this, JiaCaiActivity.class);
        DianDanBean bean = new DianDanBean();
        // Opens the add-dish screen for this bill's desk, id and type with IsJC set to 1; it is
        // started without a result code, so nothing here reacts to its return.
        bean.setCODE(ztInfo.getDESKCODE());
        bean.setBillId(ztInfo.getBILLID());
        bean.setBillType(ztInfo.getBILLTYPE());
        bean.setIsJC(1);
        intent.putExtra("DianDanBean", bean);
        startActivity(intent);
    }

    private void changeYHJE() {
        // The entered discount replaces tvYh and the print bean's FAVORMONEY, then yfjeChangeByYh
        // recomputes the payable amount without recalculating the discount from the rate.
        fyDialog = new FyDialog(this, R.style.dialog_custom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.tvYh.setText(fyDialog.getResult());
                notesConfigurationBean.setFAVORMONEY(Utils.getContentZ(fyDialog.getResult()));
                yfjeChangeByYh();
                fyDialog.dismiss();
            }
        });
        fyDialog.show();
        fyDialog.setTitle("请输入优惠金额");
        fyDialog.setTvContext(Utils.getContent(mDataBinding.tvYh));
    }

    private void changeOtherFy() {
        // The entered fee replaces tvOther and the print bean's OTHERMONEY, then the payable
        // amount is recomputed with the discount left as it is.
        fyDialog = new FyDialog(this, R.style.dialog_custom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.tvOther.setText(fyDialog.getResult());
                notesConfigurationBean.setOTHERMONEY(Utils.getContentZ(fyDialog.getResult()));
                yfjeChangeByYh();
                fyDialog.dismiss();
            }
        });
        fyDialog.show();
        fyDialog.setTitle("请输入其它费用");
        fyDialog.setTvContext(Utils.getContent(mDataBinding.tvOther));
    }

    private void checkData() {
        // Paying begins by fetching the payment modes; the dialog opens only when that reply
        // arrives.
        intPay();
    }

    private String getGoodsDetails() {
        // Serializes every row for submit; PascalNameFilter capitalizes each property's first
        // letter, so goodsId is sent as GoodsId.
        List<GoodsSendBean> goodsList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            GoodsSendBean sendBean = new GoodsSendBean();
            sendBean.setId(beans.get(i).getId());
            sendBean.setDiscount(beans.get(i).getLocalZK());
            sendBean.setGoodsId(beans.get(i).getGoodsId());
            sendBean.setIsCancel(0);
            // TempPrice is parsed as a double here and as a float in countMoney, so each row must
            // carry a numeric TempPrice.
            sendBean.setPrice(Double.parseDouble(beans.get(i).getTempPrice()));
            sendBean.setQty(beans.get(i).getSellerNum());
            sendBean.setRemark(beans.get(i).getRemark());
            goodsList.add(sendBean);
        }
        return JSON.toJSONString(goodsList, new PascalNameFilter());
    }

    /**
     * Shared between the discount and other-fee dialogs; each opening replaces it, and its
     * callback reads this field.
     */
    private FyDialog fyDialog;//优惠金额,其它费用对话框
    private InvaliDateDialog invalDialog;//不能申请扫码支付提示框
    /**
     * Chosen coupon, or null; its MONEY is shown and subtracted, and its COUPONCODE is sent on
     * submit.
     */
    private YHQNewBean yhBean;
    private PwdInputDialog pwdInputDialog;
    private TipDialog tipDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改商品后返回的SSP
        if (requestCode == 25123 && resultCode == RESULT_OK) {
            // The edit screen returns a list whose first item is the edited row; List.remove
            // matches the old row by equals, then the edited one is added and the list sorted by
            // SSpGoodsBean's own ordering.
            List<SSpGoodsBean> listBeans = (List<SSpGoodsBean>) data.getSerializableExtra("SSpGoodsBean");
            beans.remove(listBeans.get(0));
            beans.add(listBeans.get(0));
            Collections.sort(beans);
            changePrintGoods(listBeans);
            initFllv();
        } else if (requestCode == 33189 && resultCode == RESULT_OK) {
            //选择折扣类型
            disBean = (DiscountTypeBean) data.getSerializableExtra("zknum");
            // The returned discount replaces disBean and yfjeChange reapplies its RATE to the
            // goods total.
            mDataBinding.tvZk.setText(Utils.getContent(disBean.getNAME()));
            yfjeChange();
        }
        //选择积分兑换比例
        else if (requestCode == 33190 && resultCode == RESULT_OK) {
            jfChoose = (JFChooseBean) data.getSerializableExtra("jfbl");
            // The view shows the new choice, then changeJF recomputes points from the new RATE.
            changeJfView();
            changeJF();
        }
        //选择会员
        else if (requestCode == 33191 && resultCode == RESULT_OK) {
            jzBean = data.getParcelableExtra("HYListbean");
            // The member's level rate, name and discount type replace the current discount, then
            // countMoney recomputes the whole chain.
            disBean.setRATE(jzBean.getRATE());
            disBean.setNAME(jzBean.getLEVELNAME());
            disBean.setID(jzBean.getDISCOUNTTYPEID());
            mDataBinding.tvZk.setText(Utils.getContent(disBean.getNAME()));
            changeJfView();
            countMoney();
            showPerson();
        }
        //优惠券
        else if (requestCode == 33192 && resultCode == RESULT_OK) {
            yhBean = (YHQNewBean) data.getSerializableExtra("YHQNewBean");
            // The coupon's MONEY goes into tvYhq, which yfjeChange subtracts from the payable
            // amount.
            mDataBinding.tvYhq.setText(Utils.getContent(yhBean.getMONEY()));
            yfjeChange();
            mDataBinding.imgYhqDelete.setVisibility(View.VISIBLE);
        } else if (requestCode == 33193 && resultCode == RESULT_OK) {
            hideProgress();
            DianDanBean dianDanBean = (DianDanBean) data.getSerializableExtra("DianDanBean");
            // The chosen desk is written into ztInfo before requestSubmit reads DeskId, and flag
            // 100007 sends the reply to the branch that refreshes the desk name.
            ztInfo.setDESKID(dianDanBean.getID());
            ztInfo.setDESKNAME(dianDanBean.getNAME());
            requestSubmit(100007);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanned code is kept as auth_no and sent at once with the scan-pay request.
            auth_no = bundle.getString("result");
            initScanPay();
        }
    }

    private void changePrintGoods(List<SSpGoodsBean> listBeans) {
        // For every edited row, each print-side goods entry with the same ID gets the new price
        // and quantity; a quantity of 2f is stored as "2.0".
        for (int i = 0; i < listBeans.size(); i++) {
            if (goodsObj != null) {
                for (int j = 0; j < goodsObj.size(); j++) {
                    if (Utils.getContent(goodsObj.get(j).getID()).equals(Utils.getContent(listBeans.get(i).getId()))) {
                        goodsObj.get(j).setPRICE(listBeans.get(i).getTempPrice());
                        goodsObj.get(j).setQTY(listBeans.get(i).getSellerNum() + "");
                    }
                }
            }

        }
    }

    private void changeJfView() {
        mDataBinding.tvJf.setVisibility(View.VISIBLE);
        // With a MONEY value the label reads as an exchange, for example MONEY "10" and INTEGRAL
        // "1" show "10元 = 1积分"; otherwise it shows the choice's name.
        if (!TextUtils.isEmpty(jfChoose.getMONEY())) {
            mDataBinding.tvjfbl.setText(Utils.getContent(jfChoose.getMONEY()));
            mDataBinding.tvjfbl.append("元 = ");
            mDataBinding.tvjfbl.append(Utils.getContent(jfChoose.getINTEGRAL()));
            mDataBinding.tvjfbl.append("积分");
        } else {
            mDataBinding.tvjfbl.setText(Utils.getContent(jfChoose.getNAME()));
        }

    }

    private void initScanPay() {
        showProgress();
        // LinkedHashMap keeps the parameters in insertion order.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("InterfaceCode", "000306_V1");
        params.put("shopID", Utils.getContent(SYSBeanStore.mdInfo.getID()));
        // pay_type is picked by exact match on the mode's name; a name not in this chain sends no
        // pay_type at all.
        if (mode.getNAME().equals("微信")) {
            params.put("pay_type", "010");
        } else if (mode.getNAME().equals("支付宝")) {
            params.put("pay_type", "020");
        } else if (mode.getNAME().equals("qq钱包")) {
            params.put("pay_type", "060");
        } else if (mode.getNAME().equals("京东钱包")) {
            params.put("pay_type", "080");
        } else if (mode.getNAME().equals("口碑")) {
            params.put("pay_type", "090");
        } else if (mode.getNAME().equals("翼支付")) {
            params.put("pay_type", "100");
        } else if (mode.getNAME().equals("银联二维码")) {
            params.put("pay_type", "110");
        } else if (mode.getNAME().equals("扫码支付")) {
            params.put("pay_type", "000");
        }
        // bill_money sends the payable text as shown, while total_fee passes the same text through
        // Utils.getPriceS.
        params.put("bill_money", Utils.getContentZ(mDataBinding.tvJe));
        params.put("paytypeid", Utils.getContent(mode.getID()));
        params.put("total_fee", Utils.getContent(Utils.getPriceS(Utils.getContentZ(mDataBinding.tvJe))));
        params.put("auth_no", Utils.getContent(auth_no));
        // The reply is handled by the 100010 branch, which also serves the later status polls.
        XUitlsHttp.http().post(params, this, this, 100010);
    }


    /**
     * 折扣类型更改后处理实付金额
     */
    private void yfjeChange() {
        // The discount is rebuilt from the rate: with goods 100, RATE "0.9", other 5 and coupon 3,
        // zk is 90, yh is 10 and the payable amount is 100 - 10 + 5 - 3 = 92.
        float yhq = Float.parseFloat(Utils.getContentZ(mDataBinding.tvYhq));
        //获取折扣比例 计算优惠金额
        float rate = Float.parseFloat(disBean.getRATE());
        float zk = Utils.get2Point(allGoodsMoney * rate);
        float yh = allGoodsMoney - zk;
        mDataBinding.tvYh.setText("" + Utils.get2Point(yh));
        //获取其它费用
        float other = Float.parseFloat(Utils.getContent(mDataBinding.tvOther));
        float yfje = allGoodsMoney - yh + other - yhq;
        mDataBinding.tvJe.setText("" + Utils.get2Point(yfje));
        changeJF();
    }

    /**
     * 优惠金额更改后处理实付金额
     */
    private void yfjeChangeByYh() {
        // Keeps the discount as typed instead of deriving it from the rate: goods 100, discount
        // 15, other 0 and coupon 0 give a payable amount of 85.
        float yhq = Float.parseFloat(Utils.getContentZ(mDataBinding.tvYhq));
        //获取优惠金额
        float yh = Float.parseFloat(Utils.getContent(mDataBinding.tvYh));
        float other = Float.parseFloat(Utils.getContent(mDataBinding.tvOther));
        float yfje = allGoodsMoney - yh + other - yhq;
        mDataBinding.tvJe.setText("" + Utils.get2Point(yfje));
        changeJF();
    }

    private void changeJF() {
        // Points are the points rate times the payable amount, with intValue dropping the
        // fraction; for example rate 0.5 and amount 93.5 give 46.75, shown as 46.
        float je = Float.parseFloat(Utils.getContent(mDataBinding.tvJe));
        BigDecimal jedb = new BigDecimal(Utils.getContentZ(mDataBinding.tvJe));
        BigDecimal bl = new BigDecimal(Utils.getContentZ(jfChoose.getRATE()));
        //积分兑换比例
        float jfbl = Float.parseFloat(Utils.getContentZ(jfChoose.getRATE()));
        BigDecimal jf = BigDecimalUtils.safeMultiply(bl, jedb, 2);
        mDataBinding.tvGetJf.setText(jf.intValue() + "");
    }

    private void initFllv() {
        // Old rows are removed first so a redraw never stacks duplicates; countMoney runs even
        // when no rows are drawn.
        fllv.removeAllViews();
        if (goodsResult != null) {
            for (int i = 0; i < beans.size(); i++) {
                View item = LayoutInflater.from(this).inflate(R.layout.new_item_goods_show, null);
                fllv.addView(item);
                initItem(item, beans.get(i));
            }
        }
        countMoney();
    }

    /**
     * Written only by countMoney; yfjeChange, yfjeChangeByYh and requestSubmit read them.
     */
    float allGoodsMoney;
    float allGoodsNum;

    private void countMoney() {
        //计算所有商品的总金额
        float sumnum = 0;
        float summoney = 0;
        for (int i = 0; i < beans.size(); i++) {
            sumnum = sumnum + beans.get(i).getSellerNum();
            summoney = summoney + beans.get(i).getSellerNum() * Float.parseFloat(beans.get(i).getTempPrice());
        }
        allGoodsMoney = summoney;
        allGoodsNum = sumnum;
        mDataBinding.tvTotalPrice.setText(Utils.getRMBUinit() + Utils.get2Point(summoney));
        mDataBinding.tvSpNum.setText(Utils.getNumOfFloat(sumnum));
        yfjeChange();
    }


    private void initItem(View view, SSpGoodsBean goodsBean) {
        // The tag carries the row's bean so the shared click listener knows which item was tapped.
        view.setTag(goodsBean);
        view.setOnClickListener(onClickListener);
        TextView goodsName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        goodsName.setText(Utils.getContent(goodsBean.getName()));
        if (!TextUtils.isEmpty(Utils.getContent(goodsBean.getGuige()))) {
            goodsName.append("(");
            goodsName.append(goodsBean.getGuige() + ")");
        }
        // The goods image URL is built from the server address and the goods id, with a
        // placeholder drawable as fallback.
        Utils.ImageLoader(this, imgIcon, cyrezo.apk.net.Api.server() + "/resources/goodsimage/" + goodsBean.getGoodsId() + ".png", R.drawable.yhzq);
        tvPrice.setText(Utils.getRMBUinit() + Utils.getContent(goodsBean.getTempPrice()));
        //显示商品数量
        tvNum.setText(Utils.getNumOfFloat(goodsBean.getSellerNum()));
        //显示商品备注
        tvRemark.setText(Utils.getContent(goodsBean.getRemark()));
    }

    /**
     * 点击商品进入修改页面
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the tapped row both as SPGLBean, with any size appended to the name, and as a
            // one-item list; the reply comes back with request code 25123.
            SSpGoodsBean data = (SSpGoodsBean) v.getTag();
            SPGLBean spData = new SPGLBean();
            spData.setID(data.getId());
            if (TextUtils.isEmpty(data.getGuige())) {
                spData.setNAME(data.getName());
            } else {
                spData.setNAME(data.getName() + "(" + data.getGuige() + ")");
            }
            spData.setPRICE(data.getPrice());
            spData.setSellerNum(data.getSellerNum());
            spData.setREMARK(data.getRemark());
            Intent intent = new Intent(getApplication(), New_GoodsChangeActivity.class);
            ArrayList<SSpGoodsBean> list = new ArrayList<>();
            list.add(data);
            spData.setSIZECOUNT(1);
            intent.putExtra("GoodsBean", spData);
            intent.putExtra("SSpGoodsBean", list);
            intent.putExtra("isShowRecycle", false);//不能选套餐明细
            startActivityForResult(intent, 25123);
        }
    };

    private synchronized void intPay() {
        // A new adapter is made on every tap while the dialog object is made once; the reply
        // arrives as 100003, which fills the adapter and shows the dialog.
        gridAdapter = new GridAdapter(this, this);
        if (payModeDialog == null)
            payModeDialog = new Dialog(this, R.style.BottomDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("InterfaceCode", "50102010501");
        map.put("List", "");
        map.put("Name", "");
        map.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        XUitlsHttp.http().post(map, this, this, 100003);
    }

    /**
     * 支付方式
     */
    public void setDialog() {
        // A fresh layout is inflated on each opening, so dialog state such as the points toggle
        // view starts over each time.
        BottomDialog2Binding mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.bottom_dialog2, null, false);
        mBinding.frameSure.setOnClickListener(this);
        // More than eight modes fixes the list to the dialog_height dimension instead of letting
        // it grow.
        if (netData.size() > 8) {
            float height = getResources().getDimension(R.dimen.dialog_height);
            ViewGroup.LayoutParams layoutParams = mBinding.llHeight.getLayoutParams();
            layoutParams.height = (int) height;
        }
        mBinding.tvSk.setText(Utils.getContent(mDataBinding.tvJe));
        initJFDK(mBinding);
        mBinding.gridView.setAdapter(gridAdapter);
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payModeDialog.cancel();
            }
        });
        payModeDialog.setContentView(mBinding.getRoot());
        Window mWindow = payModeDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.x = 0;
        mParams.y = 0;
        mParams.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0, 0 (unspecified) gives the content's natural height, used as the window
        // height; the width is the full screen width at the bottom.
        mBinding.getRoot().measure(0, 0);
        mParams.height = mBinding.getRoot().getMeasuredHeight();
        mParams.alpha = 9.0f;
        mWindow.setAttributes(mParams);
        payModeDialog.show();
    }

    private void initJFDK(BottomDialog2Binding mBinding) {
        //若开启积分抵扣，积分兑换比例不为0，并且已选择会员
        if (SYSBeanStore.companyConfig.isISPAYINTEGRAL() && SYSBeanStore.companyConfig.getINTEGRALRATE() != 0 && jzBean != null) {
            mBinding.tvAllJf.setText(Utils.getContent(jzBean.getINTEGRAL()));
            Float je = Float.parseFloat(Utils.getContentZ(mDataBinding.tvJe));//总金额
            Integer jf = Integer.parseInt(Utils.getContentZ(jzBean.getINTEGRAL()));//会员积分
            //如果总金额乘以积分兑换比例小于积分，则全额抵扣。
            if (je * SYSBeanStore.companyConfig.getINTEGRALRATE() < jf) {
                float sk = Float.parseFloat(Utils.getContentZ(mBinding.tvSk));
                ysje = 0;
                useJf = (int) (sk * SYSBeanStore.companyConfig.getINTEGRALRATE());
                dxje = sk;
            } else {
                float dksj = Utils.get2Point(jf / SYSBeanStore.companyConfig.getINTEGRALRATE());
                ysje = Float.parseFloat(Utils.getContentZ(mBinding.tvSk)) - dksj;
                useJf = (int) (dksj * SYSBeanStore.companyConfig.getINTEGRALRATE());
                dxje = dksj;
            }
            mBinding.tvYs.setText(Utils.getContent(Utils.get2Point(ysje)));
            mBinding.tvDkjf.setText(Utils.getNumOfFloat(Utils.get2Point(useJf).floatValue()));
            mBinding.tvDkje.setText(Utils.getContentZ(Utils.get2Point(dxje)));

            // The toggle decides whether finishBill sends PayIntegral and IntegralMoney; the
            // deduction details show only while it is selected.
            mBinding.imgUseJf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    isUseJf = v.isSelected();
                    mBinding.llDx.setVisibility(isUseJf ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mBinding.llDx.setVisibility(View.GONE);
            mBinding.llDxSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Points to spend, amount still payable and amount covered by points, all set by initJFDK.
     */
    private int useJf;
    private float ysje;
    private float dxje;
    private boolean isUseJf;

    public void onCheckSure(View v) {
        // With no mode chosen only a message is shown; the member balance mode with ISUSEPASSWD
        // "true" asks for a password first, and any other mode submits at once with 100004.
        mode = gridAdapter.getResult();
        if (mode == null) {
            Utils.toast("请选择支付方式");
            return;
        }
        if (mode.getID().equals("-199") && jzBean != null && Utils.getContent(jzBean.getISUSEPASSWD()).equalsIgnoreCase("true")) {
            pwdInputDialog = new PwdInputDialog(this, R.style.dialog_custom, this);
            pwdInputDialog.showWithBoard();
        } else {
            requestSubmit(100004);
        }
    }

    /**
     * 提交数据
     */
    private void requestSubmit(int flag) {
        // All four submit flags (100004, 100007, 100008 and the scan path's 100004) send the same
        // parameters built from the current screen; only the reply branch differs.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020402");
        params.put("BillId", Utils.getContent(ztInfo.getBILLID()));
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        params.put("ShopId", SYSBeanStore.loginInfo.getShopID());
        params.put("DeskId", Utils.getContent(ztInfo.getDESKID()));
        params.put("OrderTypeId", Utils.getContent(ztInfo.getORDERTYPEID()));
        // PlayerQty is filled from allGoodsNum, the total goods quantity from countMoney.
        params.put("PlayerQty", Utils.getNumOfFloat(allGoodsNum));
        params.put("GoodsDetail", getGoodsDetails());
        params.put("SaleEmpId", "");
        params.put("FavorMoney", getFavorMoney());
        params.put("CouponNo", yhBean == null ? "" : Utils.getContent(yhBean.getCOUPONCODE()));
        params.put("Remark", Utils.getContent(mDataBinding.dtRemark));
        params.put("VipId", jzBean == null ? "" : Utils.getContent(jzBean.getID()));
        params.put("OtherMoney", Utils.getContentZ(mDataBinding.tvOther));
        params.put("OutBillId", "");
        params.put("IsCancel", "0");
        params.put("fNo", Utils.getContent(ztInfo.getFNO()));
        params.put("BillType", Utils.getContent(ztInfo.getBILLTYPE()));
        params.put("CustomerName", Utils.getContent(mDataBinding.edName));
        params.put("CustomerPhone", Utils.getContent(mDataBinding.edPhone));
        params.put("Address", Utils.getContent(mDataBinding.edAddr));
        XUitlsHttp.http().post(params, this, this, flag);
    }

    private String getFavorMoney() {
        // Float addition then string concatenation, so discount "10" and coupon "3" are sent as
        // "13.0".
        return Float.parseFloat(Utils.getContentZ(mDataBinding.tvYh)) + Float.parseFloat(Utils.getContentZ(mDataBinding.tvYhq)) + "";
    }

    /**
     * 关闭账单
     */
    private void finishBill() {
        // Closes the submitted bill by NoteBillId with the chosen mode; the reply arrives as
        // 100005.
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020405");
        params.put("BillId", "");
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        params.put("NoteBillId", Utils.getContent(ztInfo.getBILLID()));
        params.put("PaytypeId", Utils.getContent(mode.getID()));
        // The points text is parsed as a float and truncated, so "46.0" is sent as 46.
        params.put("GetIntegral", (int) (Float.parseFloat(Utils.getContent(mDataBinding.tvGetJf))) + "");
        params.put("Remark", Utils.getContent(mDataBinding.dtRemark));
        params.put("OutBillId", "");
        params.put("IsSms", mDataBinding.checkMsg.isChecked() ? "1" : "0");//是否发送短信
        // Points deduction fields are sent empty unless the points toggle is selected.
        params.put("PayIntegral", isUseJf ? Utils.getContentZ(useJf) : "");
        params.put("IntegralMoney", isUseJf ? Utils.getContentZ(dxje) : "");
        XUitlsHttp.http().post(params, this, this, 100005);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the init methods write to its views, and jzListBean must
        // be read before initDDInfo uses its BILLID.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.new_activity_jz);
        EventBus.getDefault().register(this);
        initDataInfo();
        bindView();
        initView();
        jzListBean = (JZListBean) getIntent().getSerializableExtra("JZListBean");
        initDDInfo(null);
        // Replaces the title set earlier by initView.
        setTitle("账单详情");
        inflateToolbar(R.menu.menu_zd);
        initMenuItem();
    }

    private void initMenuItem() {
        // The toolbar action opens member selection with extra 5; the chosen member returns with
        // request code 33191.
        MenuItem item_edit = toolbar.getMenu().findItem(R.id.action_edit);
        TextView tv = (TextView) item_edit.getActionView().findViewById(R.id.tv);
        tv.setText("选择会员");
        item_edit.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), HyActivity.class);
                intent.putExtra("New_JZActivity", 5);//标记
                startActivityForResult(intent, 33191);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reloads on String events; clearing the listener and flag lets the
        // polling loop end after its current sleep.
        EventBus.getDefault().unregister(this);
        //停止轮询支付状态
        payStateListener = null;
        isListenerPayState = false;
    }

    private void requestStatus(String scanPayBillID) {
        // isStop is set before each status request.
        this.isStop = true;
        requestBillStatus(scanPayBillID);
    }

    private void requestBillStatus(String scanPayBillID) {
        // Status polls use flag 100010, so their replies go through the same branch as the first
        // scan-pay reply.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("InterfaceCode", "000306_03");
        params.put("out_trade_no", Utils.getContent(scanPayBillID));
        XUitlsHttp.http().post(params, this, this, 100010);
    }

    private void requestScanPay() {
        // Flag 100009 sends the reply to the branch that checks whether scan payment is enabled
        // before opening the scanner.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "000304_06");
        params.put("CompanyCode", Utils.getContent(SYSBeanStore.loginInfo.getCompanyCode()));
        XUitlsHttp.http().post(params, this, this, 100009);
    }

    @Override
    public void onFail(Object ex, int flag) {

    }

    @Override
    public void requestData1() {

    }

    @Override
    public void responseData1(HttpBean httpBean) {

    }

    @Override
    public void scan(final ChoosePayModeBean mode) {
        // Each call builds a new listener whose loop keeps querying payment status while
        // isListenerPayState is true.
        payStateListener = new OnClickListener<Boolean>() {

            // Built once per listener, so repeated onClick(true) calls do not start extra loops.
            private Runnable payStateRunnable;

            @Override
            public void onClick(Boolean state) {
                // This flag is shared with the loop; false ends it at the next check.
                New_JZActivity.this.isListenerPayState = state;
                if (payStateRunnable == null) {
                    payStateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            //轮询支付状态，直到收到结束通知
                            while (isListenerPayState) {
                                try {
                                    requestStatus(scanPayBillID);
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // Hands the loop to the xUtils task controller to run.
                    x.task().run(payStateRunnable);
                }
            }
        };
        // The mode is stored before the check request because initScanPay later reads its NAME and
        // ID.
        this.mode = mode;
        requestScanPay();
    }
}
