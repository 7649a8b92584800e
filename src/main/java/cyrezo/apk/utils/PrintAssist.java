/*
 * Builds receipt print jobs for a shop's bills and queues them on the app's printer binder. A
 * caller passes a type and a bill to loadData, or uses printDaiJieZhangWm to add hand-entered
 * values first. loadData posts a request chosen by type, parses the reply into a
 * NotesConfigurationBean and merges any pending overrides. handleFormat then fills the shared
 * datas list with labelled rows through one of four builders, and printData queues a job whose
 * byte-building callback picks a PrintUtils routine by type. The constructor starts a separate
 * request for a QR code bitmap that later jobs pass along; printAdjust prints an AdjustBean
 * without touching any of this state.
 */
package cyrezo.apk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;

import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.AdjustBean;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.javabean.wode.ConfigurableBean;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.javabean.wode.PrinterField;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PrintAssist {
    /**
     * mType is the receipt type from the latest loadData, 1 to 4, and it picks the interface code,
     * the row builder and the PrintUtils routine. which picks the layout inside handleOrder for
     * type 3 (0 pending checkout, 1 takeaway, 2 order slip), and that layout is also handed to
     * PrintUtils.
     */
    private int mType, which;
    private BaseActivity activity;
    /**
     * Reply of the latest successful load, with goods and overrides already merged; printData
     * reads it when the job is queued.
     */
    private NotesConfigurationBean notesConfigurationBean;
    /**
     * Hand-entered values set by printDaiJieZhangWm; loadData takes them for its one request and
     * clears the field.
     */
    private NotesConfigurationBean notesConfigurationBeanPrint;
    /**
     * QR code built by loadBitmap; it stays null until that request succeeds.
     */
    private Bitmap bitmap;
    /**
     * Rows for the current receipt, rebuilt from an empty list on each handleFormat call.
     */
    private List<ConfigurableBean> datas;

    /**
     * Starts the QR request at once; it runs alongside any load, and jobs queued before it
     * succeeds carry a null bitmap.
     */
    public PrintAssist(BaseActivity activity) {
        this.activity = activity;
        loadBitmap();
    }

    /**
     * Fetches one bill's print data and, on success, formats and prints it in the same callback. A
     * type outside 1 to 4 sends no interface code and later selects no row builder. Failures end
     * in a log entry or a stack trace, with nothing printed.
     */
    public void loadData(final int type, BillBean billBean, final int which) {
        mType = type;
        this.which = which;
        // The manual overrides belong to this request alone; a later load starts without them.
        final NotesConfigurationBean notesConfigurationBeanPrint = this.notesConfigurationBeanPrint;
        this.notesConfigurationBeanPrint = null;
        // Returns only after the field is cleared, so a null bill still discards any pending
        // overrides.
        if (billBean == null) return;
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                params.put("InterfaceCode", "501020305");
                break;
            case 2:
                params.put("InterfaceCode", "501020317");
                break;
            case 3:
                params.put("InterfaceCode", "501020406");
                break;
            case 4:
                params.put("InterfaceCode", "501020412");
                break;
        }
        // Shop and company come from the logged-in session in SYSBeanStore, so loginInfo must be
        // set before any load.
        params.put("ShopId", SYSBeanStore.loginInfo.getShopID());
        params.put("BillId", billBean.getBillId());
        params.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        // The trailing 0 is the tag handed back to both callbacks; neither of them reads it.
        XUitlsHttp.http().post(params, new NetCallBack() {
            @Override
            public void onSuccess(String result, int tag) {
                HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);
                // An unsuccessful reply ends the flow silently: no rows are built and nothing
                // prints.
                if (!httpBean.success)
                    return;
                try {
                    String content = httpBean.content;
                    JSONObject jsonObject = new JSONObject(content);

                    // Obj holds the header fields. When fastjson returns null for its text, an
                    // empty bean takes its place so the builders still run and print blanks; a
                    // missing Obj key makes getString throw JSONException and nothing prints.
                    notesConfigurationBean = JSON.parseObject(jsonObject.getString("Obj"), NotesConfigurationBean.class);
                    if (notesConfigurationBean == null)
                        notesConfigurationBean = new NotesConfigurationBean();
                    //充值小票不需要处理商品信息
                    if (mType != 1) {
                        // GoodsObj is parsed for every type but recharge and stored on the bean
                        // that printData later passes to PrintUtils; a missing key throws
                        // JSONException just as for Obj.
                        List<GoodsObjBean> goodsObjBeans = JSON.parseArray(jsonObject.getString("GoodsObj"), GoodsObjBean.class);

                        notesConfigurationBean.setGoodsObjBeanList(goodsObjBeans);

                        //保留手动填写的信息（优惠金额，其他金额，会员信息，地址，联系电话，备注）
                        if (null != notesConfigurationBeanPrint) {
                            // The server's values are replaced outright, null included, for
                            // discount, other fee, member name, mobile, phone, address and remark;
                            // everything else stays as the server sent it. For example, a
                            // hand-entered discount of 10 replaces a server discount of 0, which
                            // turns the 优惠金额 row on in handleOrder.
                            notesConfigurationBean.setFAVORMONEY(notesConfigurationBeanPrint.getFAVORMONEY());
                            notesConfigurationBean.setOTHERMONEY(notesConfigurationBeanPrint.getOTHERMONEY());
                            notesConfigurationBean.setVIPNAME(notesConfigurationBeanPrint.getVIPNAME());
                            notesConfigurationBean.setVIPMOBILENO(notesConfigurationBeanPrint.getVIPMOBILENO());
                            notesConfigurationBean.setVIPTEL(notesConfigurationBeanPrint.getVIPTEL());
                            notesConfigurationBean.setADDRESS(notesConfigurationBeanPrint.getADDRESS());
                            notesConfigurationBean.setREMARK(notesConfigurationBeanPrint.getREMARK());
                        }
                    }
                    // Uses the type captured by this request rather than the field; building the
                    // rows and queuing the print happen in this one call.
                    handleFormat(notesConfigurationBean, type);
                } catch (JSONException e) {
                    // A malformed payload only prints a stack trace; nothing is sent to the
                    // printer.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Object errorMsg, int tag) {
                // Only logs; errorMsg must be non-null since toString is called on it.
                Log.e("lt", errorMsg.toString());
            }
        }, 0);
    }

    /**
     * Asks the QR service for the text to encode for this company and shop, then stores a 260 by
     * 260 QR bitmap of it. It can be called again to refresh the code, and a failed call leaves
     * the previous bitmap in place.
     */
    public void loadBitmap() {
        //生成二维码
        RequestParams requestParams = new RequestParams(cyrezo.apk.net.Api.qrService() + "/WeChatQrcodeCallBackApi");
        requestParams.addQueryStringParameter("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        requestParams.addQueryStringParameter("CompanyName", SYSBeanStore.loginInfo.getCompanyName());
        requestParams.addQueryStringParameter("ShopID", SYSBeanStore.loginInfo.getShopID());

        Log.i("fbrurl", requestParams.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("fbr2", s.toString());
                // The reply must be a JSON object; its data field becomes the QR content.
                String data = JSON.parseObject(s).getString("data");

                try {
                    // A WriterException from encoding leaves bitmap unchanged.
                    bitmap = BitmapTool.getQrCodeImage(260, 260, data);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }


        });


    }

    /**
     * Prints a takeaway order slip (type 3, layout 1) with hand-entered values layered over the
     * server's data. The overrides stay in the field only until loadData takes them, so they apply
     * to this request and not to later ones.
     */
    public void printDaiJieZhangWm(NotesConfigurationBean notesConfigurationBeanPrint, BillBean billBean) {
        which = 1;
        this.notesConfigurationBeanPrint = notesConfigurationBeanPrint;

        loadData(3, billBean, 1);
    }

    /**
     * Starts datas afresh, dispatches to the builder for the type, then prints. A type outside 1
     * to 4 adds no rows, yet printData still queues a job with the empty list. The printer field
     * configuration comes from the shared SingletonPattern instance and must be loaded before any
     * reply arrives.
     */
    private void handleFormat(NotesConfigurationBean bean, int type) {
        ConfigurablePrinterField field = SingletonPattern.getInstance().getConfigurablePrinterField();

        datas = new ArrayList<>();
        switch (type) {
            case 1://vip充值
                handleVipRecharge(bean, field);
                break;
            case 2:
                // This builder gets the type instead of the field configuration, fetches the
                // configuration itself and swaps in its own datas list.
                handleIntegral(bean, type);
                break;
            case 3:
                handleOrder(bean, field);
                break;
            case 4:
                handleReceivingCheckout(bean, field);
                break;

        }
        printData();

    }

    /**
     * 处理收银结账单
     */
    private void handleReceivingCheckout(NotesConfigurationBean bean, ConfigurablePrinterField field) {
        // A configured title wins; only an empty title falls back to the company name.
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));

        // A desk name, when present, prefixes the subtitle: desk A3 gives "A3  结账单".
        if (TextUtils.isEmpty(bean.getDESKNAME())) {
            datas.add(new ConfigurableBean("小标题", "结账单", true));
        } else {
            datas.add(new ConfigurableBean("小标题", bean.getDESKNAME() + "  结账单", true));
        }

        datas.add(new ConfigurableBean("结账单号:", bean.getBILLNO(), true));
        datas.add(new ConfigurableBean("结账时间:", bean.getBILLTIME(), true));
        datas.add(new ConfigurableBean("收银员:", bean.getUSERNAME(), true));
        datas.add(new ConfigurableBean("", "", true));
        //-----是否显示其他金额等信息---
        datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(bean.getFAVORMONEY()), new BigDecimal
                (Utils.getContentZ(bean.getFAVORMONEY())).floatValue() != 0));
        // Each amount row is flagged on only when its text parses to a non-zero number. The same
        // text goes through BigDecimal, so non-numeric text throws NumberFormatException and stops
        // the whole print.
        datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(bean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ(bean
                .getOTHERMONEY())).floatValue() != 0));
        // The blank row after the amounts follows them. With discount 0 and fee 3, the fee row and
        // this blank are on and the discount row is off; with both 0, all three are off.
        if (new BigDecimal(Utils.getContentZ(bean.getFAVORMONEY())).floatValue() == 0 && new BigDecimal(Utils.getContentZ(bean
                .getOTHERMONEY())).floatValue() == 0) {
            datas.add(new ConfigurableBean("", "", false));
        } else {
            datas.add(new ConfigurableBean("", "", true));
        }


        // The paid amount is labelled with the pay type name, followed by the currency sign.
        datas.add(new ConfigurableBean(bean.getPAYTYPENAME() + " ￥", bean.getPAYMONEY(), true));
        datas.add(new ConfigurableBean("", "", true));


        datas.add(new ConfigurableBean("联系电话:", bean.getSHOPTEL(), true));
        // The address row is flagged on only for a non-empty shop address, while the phone row
        // above always is.
        datas.add(new ConfigurableBean("联系地址:", bean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(bean.getSHOPADDRESS()))));

        // The footnote comes from the printer configuration, not from the bill.
        datas.add(new ConfigurableBean("注脚", field.getFootnote(), true));


    }

    /**
     * Only handleFormat calls this, and always with type 2 (consumption). So the labels below read
     * 消费 and 结账, and the type 6, 7 and 8 branches are not reached from here.
     */
    private void handleIntegral(NotesConfigurationBean bean, int type) {
        //  指定积分小票
        ConfigurablePrinterField field = SingletonPattern.getInstance().getConfigurablePrinterField();
        // The code reads fixed positions in this list: 1 for phone, 2 for address, 4 for cashier
        // and 6 to 9 for the member rows. It needs at least ten entries, or get throws
        // IndexOutOfBoundsException.
        List<PrinterField> printerFields = field.getPrinterFields();
        // Replaces the list handleFormat just made. Unlike the other builders, the title below
        // also falls back to the company name when it equals the 默认取商家名称 placeholder.
        datas = new ArrayList<>();

        //1.商家名称
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) || field.getTitle().equals("默认取商家名称") ? bean.getCOMPANYNAME() : field.getTitle(), true));

        //2.小标题
        datas.add(new ConfigurableBean("小标题", bean.getSHOPNAME() + "_" + (type == 1 ? "充值" : "消费") + "小票", true));

        //3.单号、充值单号

        datas.add(new ConfigurableBean((type == 1 ? "充值" : "结账") + "单号", bean.getBILLNO(), true));
        //4.充值日期
        datas.add(new ConfigurableBean((type == 1 ? "充值" : "结账") + "日期", DateUtil.getLongMinuteFromString(bean.getBILLDATE()), true));
        //5.充值员,收银员
        datas.add(new ConfigurableBean("收银员", bean.getUSERNAME(), printerFields.get(4).isCheck()));
        //判断是否是会员
        if (!StringUtil.isEmpty(bean.getVIPCODE())) {
            //4.会员卡号
            datas.add(new ConfigurableBean("会员卡号", bean.getVIPCODE(), printerFields.get(6).isCheck()));
            //5.会员姓名
            datas.add(new ConfigurableBean("会员姓名", bean.getVIPNAME(), printerFields.get(7).isCheck()));
            //6.储值余额
            if (type == 8) {
                datas.add(new ConfigurableBean("储值余额", bean.getVIPMONEY(), printerFields.get(8).isCheck()));
            } else {
                datas.add(new ConfigurableBean("储值余额", bean.getCURRMONEY(), printerFields.get(8).isCheck()));
            }


            if (type == 6 || type == 7) {
                datas.add(new ConfigurableBean("当前积分", bean.getCURRINTEGRAL(), printerFields.get(9).isCheck()));
            } else {
                // Points show earned over current: 5 earned and 120 current prints "5/120".
                datas.add(new ConfigurableBean("积分", bean.getGETINTEGRAL() + "/" + bean.getCURRINTEGRAL(), printerFields.get(9).isCheck()));
            }
        } else {
            // For non-members the same four rows are still added but flagged off, so the row count
            // is the same either way.
            datas.add(new ConfigurableBean("会员卡号", bean.getVIPCODE(), false));
            //5.会员姓名
            datas.add(new ConfigurableBean("会员姓名", bean.getVIPNAME(), false));
            //6.储值余额
            datas.add(new ConfigurableBean("储值余额", bean.getCURRMONEY(), false));
            //7.积分
            datas.add(new ConfigurableBean("积分", bean.getGETINTEGRAL() + "/" + bean.getCURRINTEGRAL(), false));
        }


        //8.联系地址
        datas.add(new ConfigurableBean("联系地址", bean.getSHOPADDRESS(), printerFields.get(2).isCheck()));
        //9.联系电话
        datas.add(new ConfigurableBean("联系电话", bean.getSHOPTEL(), printerFields.get(1).isCheck()));
        //注脚
        datas.add(new ConfigurableBean("注脚", field.getFootnote(), true));

    }

    /**
     * 处理开单类型的
     */
    private void handleOrder(NotesConfigurationBean bean, ConfigurablePrinterField field) {
        // which selects the layout. Any value other than 0, 1 or 2 adds no rows, and no layout
        // here adds the footnote.
        switch (which) {
            case 0:
                // Pending-checkout slip: the same header and amount rules as the checkout receipt,
                // ending with the total still to pay.
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));

                if (TextUtils.isEmpty(bean.getDESKNAME())) {
                    datas.add(new ConfigurableBean("小标题", "待结账单", true));
                } else {
                    datas.add(new ConfigurableBean("小标题", bean.getDESKNAME() + "  待结账单", true));
                }
                datas.add(new ConfigurableBean("结账单号:", bean.getBILLNO(), true));
                datas.add(new ConfigurableBean("下单时间:", bean.getBILLTIME(), true));
                datas.add(new ConfigurableBean("下单人:", bean.getUSERNAME(), true));
                datas.add(new ConfigurableBean("", "", true));

                //-----是否显示其他金额等信息---
                datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(bean.getFAVORMONEY()), new BigDecimal(Utils.getContentZ
                        (bean.getFAVORMONEY())).floatValue() != 0));
                datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(bean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ
                        (bean.getOTHERMONEY())).floatValue() != 0));
                if (new BigDecimal(Utils.getContentZ(bean.getFAVORMONEY())).floatValue() == 0 && new BigDecimal(Utils.getContentZ
                        (bean.getOTHERMONEY())).floatValue() == 0) {
                    datas.add(new ConfigurableBean("", "", false));
                } else {
                    datas.add(new ConfigurableBean("", "", true));
                }

                // Shows TOTALMONEY as the amount still to pay.
                datas.add(new ConfigurableBean("待支付 ￥", bean.getTOTALMONEY(), true));
                datas.add(new ConfigurableBean("", "", true));
                break;
            case 1:
                // Takeaway layout, which prints two sections one after the other. The first is a
                // short slip with remark, order taker and time. The second is a delivery slip that
                // repeats the title under the 自营外卖 subtitle, with amounts and contact details.
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));

                datas.add(new ConfigurableBean("小标题", "外卖点单小票", true));
                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("备注:", Utils.getContent(bean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(bean
                        .getREMARK()))));

                // The blank after the remark follows the remark's own flag, so an empty remark
                // leaves no gap; case 2 uses the same rule.
                if (!TextUtils.isEmpty(Utils.getContent(bean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                // The order-taker row drops out when the user name is empty.
                datas.add(new ConfigurableBean("下单人:", Utils.getContent(bean.getUSERNAME()), !TextUtils.isEmpty(Utils.getContent(bean
                        .getUSERNAME()))));
                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(bean.getBILLTIME()), true));
                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));
                datas.add(new ConfigurableBean("小标题", "自营外卖", true));

                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(bean.getBILLTIME()), true));
                datas.add(new ConfigurableBean("", "", true));


                datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(bean.getFAVORMONEY()), new BigDecimal(Utils.getContentZ
                        (bean.getFAVORMONEY())).floatValue() != 0));
                datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(bean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ
                        (bean.getOTHERMONEY())).floatValue() != 0));


                if (new BigDecimal(Utils.getContentZ(bean.getFAVORMONEY())).floatValue() == 0 && new BigDecimal(Utils.getContentZ
                        (bean.getOTHERMONEY())).floatValue() == 0) {
                    datas.add(new ConfigurableBean("", "", false));
                } else {
                    datas.add(new ConfigurableBean("", "", true));
                }
                // Cash-on-delivery amount is the bill total, after the discount and fee rows
                // above.
                datas.add(new ConfigurableBean("货到付款 ￥", bean.getTOTALMONEY(), true));
                datas.add(new ConfigurableBean("", "", true));

                datas.add(new ConfigurableBean("备注:", Utils.getContent(bean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(bean
                        .getREMARK()))));

                if (!TextUtils.isEmpty(Utils.getContent(bean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                // Prefers the address on the bill, which may be hand-entered, and falls back to
                // the shop address; the row is flagged on only when the chosen one is non-empty.
                if (TextUtils.isEmpty(Utils.getContent(bean.getADDRESS()))) {
                    datas.add(new ConfigurableBean("联系地址:", bean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(bean.getSHOPADDRESS()))));
                } else {
                    datas.add(new ConfigurableBean("联系地址:", bean.getADDRESS(), !TextUtils.isEmpty(Utils.getContent(bean.getADDRESS()))));
                }
                // Prefers VIPTEL, then VIPMOBILENO; this row is always flagged on, even when both
                // are empty.
                if (TextUtils.isEmpty(Utils.getContent(bean.getVIPTEL()))) {
                    datas.add(new ConfigurableBean("联系电话:", Utils.getContent(bean.getVIPMOBILENO()), true));
                } else {
                    datas.add(new ConfigurableBean("联系电话:", Utils.getContent(bean.getVIPTEL()), true));
                }


                // An unlabelled row carries the member name under the phone.
                datas.add(new ConfigurableBean("", Utils.getContent(bean.getVIPNAME()), true));
                datas.add(new ConfigurableBean("", "", true));
                break;
            case 2:
                // Plain order slip: the first section of the takeaway layout with its own subtitle
                // and no amounts.
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));
                datas.add(new ConfigurableBean("小标题", "点单小票", true));
                datas.add(new ConfigurableBean("", "", true));

                datas.add(new ConfigurableBean("备注:", Utils.getContent(bean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(bean
                        .getREMARK()))));

                if (!TextUtils.isEmpty(Utils.getContent(bean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                datas.add(new ConfigurableBean("下单人:", Utils.getContent(bean.getUSERNAME()), !TextUtils.isEmpty(Utils.getContent(bean
                        .getUSERNAME()))));
                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(bean.getBILLTIME()), true));
                datas.add(new ConfigurableBean("", "", true));

                break;
        }

    }

    /**
     * Recharge receipt rows. Type 1 skips goods and overrides in loadData, so the values here are
     * the server's, apart from the footnote and title.
     */
    private void handleVipRecharge(NotesConfigurationBean bean, ConfigurablePrinterField field) {
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(field.getTitle()) ? bean.getCOMPANYNAME() : field.getTitle(), true));

        datas.add(new ConfigurableBean("小标题", "充值小票", true));
        datas.add(new ConfigurableBean("充值单号:", bean.getBILLNO(), true));
        datas.add(new ConfigurableBean("充值日期:", DateUtil.getLongMinuteFromString(bean.getBILLDATE()), true));
        datas.add(new ConfigurableBean("收银员:", bean.getUSERNAME(), true));
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("充值金额:", bean.getADDMONEY(), true));
        datas.add(new ConfigurableBean("赠送金额:", bean.getGIFTMONEY(), true));
        datas.add(new ConfigurableBean("充值合计:", bean.getADDSUMMONEY(), true));
        // Pairs the pay type name with ADDMONEY, the recharge amount, not ADDSUMMONEY: a recharge
        // of 100 with a gift shows 100 here, whatever the total row says.
        datas.add(new ConfigurableBean("支付方式:", bean.getPAYTYPENAME() + "   " + bean.getADDMONEY(), true));
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("会员卡号:", bean.getVIPCODE(), true));
        datas.add(new ConfigurableBean("会员姓名:", bean.getVIPNAME(), true));
        datas.add(new ConfigurableBean("储值余额:", bean.getVIPMONEY(), true));
        datas.add(new ConfigurableBean("", "", true));

        // The address falls back from the bill's to the shop's and is flagged on only when
        // non-empty.
        if (TextUtils.isEmpty(Utils.getContent(bean.getADDRESS()))) {
            datas.add(new ConfigurableBean("联系地址:", bean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(bean.getSHOPADDRESS()))));
        } else {
            datas.add(new ConfigurableBean("联系地址:", bean.getADDRESS(), !TextUtils.isEmpty(Utils.getContent(bean.getADDRESS()))));
        }
        datas.add(new ConfigurableBean("联系电话:", bean.getSHOPTEL(), true));
        datas.add(new ConfigurableBean("注脚", field.getFootnote(), true));
    }

    /**
     * The job gets its own copies of mType, datas, notesConfigurationBean, which and bitmap, taken
     * when printData runs, so a load that finishes before the binder calls it changes nothing here.
     */
    private void printData() {
        final int mType = this.mType, which = this.which;
        final List<ConfigurableBean> datas = this.datas;
        final NotesConfigurationBean notesConfigurationBean = this.notesConfigurationBean;
        final Bitmap bitmap = this.bitmap;
        // The success and failure callbacks do nothing, so a failed print goes unreported.
        // MyApplication.binder must be non-null, or this throws NullPointerException.
        MyApplication.binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {

            }

            @Override
            public void onfailed() {

            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                // Type 2 goes to the integral layout with the QR bitmap. Type 3 gets no bitmap but
                // does get the which layout. Types 1 and 4, and any other value, print with the
                // bitmap.
                switch (mType) {
                    case 2:
                        return PrintUtils.printIntegtalDatas(datas, notesConfigurationBean, mType, bitmap);
                    case 3:
                        return PrintUtils.printDatas(datas, notesConfigurationBean, mType, null, which);
                    default:
                        return PrintUtils.printDatas(datas, notesConfigurationBean, mType, bitmap);
                }
            }
        });
    }

    /**
     * Prints an adjustment record at once, with no request and no use of the loaded state; the
     * bytes are built only when the binder calls back.
     */
    public void printAdjust(final AdjustBean adjustBean) {
        MyApplication.binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {

            }

            @Override
            public void onfailed() {

            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                return PrintUtils.printAdjust(adjustBean);
            }
        });
    }


}
