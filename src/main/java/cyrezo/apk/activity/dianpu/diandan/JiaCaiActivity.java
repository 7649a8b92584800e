/*
 * Takes a new order, or adds dishes to an existing bill, for the desk passed in as a DianDanBean.
 * The shop's goods load under request code 100001 and are expanded into one row per size. The user
 * adjusts quantities with the minus and plus buttons while countMoney keeps the total current.
 * Submitting posts every row with a quantity above zero under code 100002. onSuccess tells the two
 * replies apart by that code, and the adapter's data list is the state shared by countMoney,
 * requestData1 and the quantity buttons. After a successful order it broadcasts a string event,
 * opens PaySuccessActivity and closes.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.PaySuccessActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.dianpu.DianDanBean;
import cyrezo.apk.javabean.dianpu.GuiGeListBean;
import cyrezo.apk.javabean.dianpu.SPGLBean;
import cyrezo.apk.javabean.dianpu.SSpGoodsBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 点单 / 加菜: 商品（每个规格一行）选数量后下单。BillId 为空时开新单，否则加到该账单（isJC 为 1）。
 */
public class JiaCaiActivity extends BaseActivity implements NetCallBack {

    /**
     * Set from the "DianDanBean" extra and dereferenced at once, so callers must always pass it.
     * It supplies the desk ID, the BillId and the isJC flag used later.
     */
    private DianDanBean dianDanBean;
    private BaseQuickAdapter<SSpGoodsBean, BaseViewHolder> adapter;
    private TextView tvTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_cai);
        dianDanBean = (DianDanBean) getIntent().getSerializableExtra("DianDanBean");
        // An isJC of 1 titles the screen 加菜; any other value titles it 点单.
        setTitle(dianDanBean.getIsJC() == 1 ? "加菜" : "点单");
        ((TextView) findViewById(R.id.tv_desk)).setText("桌台：" + Utils.getContent(dianDanBean.getNAME() == null ? dianDanBean.getCODE() : dianDanBean.getNAME()));
        tvTotal = (TextView) findViewById(R.id.tv_total);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SSpGoodsBean, BaseViewHolder>(R.layout.item_jiacai_goods) {
            @Override
            protected void convert(BaseViewHolder helper, SSpGoodsBean item) {
                String name = Utils.getContent(item.getName());
                // The size name is appended only when present. For example, "Tea" with size
                // "Large" shows as "Tea(Large)", while a row without a size shows just "Tea".
                if (!Utils.getContent(item.getGuige()).isEmpty()) {
                    name += "(" + item.getGuige() + ")";
                }
                helper.setText(R.id.tv_name, name)
                        .setText(R.id.tv_price, Utils.getRMBUinit() + Utils.getContentZ(item.getPrice()))
                        .setText(R.id.tv_num, Utils.getNumOfFloat(item.getSellerNum()))
                        .addOnClickListener(R.id.tv_minus, R.id.tv_add);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                SSpGoodsBean item = adapter.getItem(position);
                // Only the minus and plus views are registered for child clicks, so a click that
                // is not tv_add subtracts 1.
                float num = item.getSellerNum() + (view.getId() == R.id.tv_add ? 1 : -1);
                // Quantities are clamped at 0, so pressing minus on a 0 row leaves it at 0; zero
                // rows are left out when the order is built.
                item.setSellerNum(Math.max(num, 0));
                adapter.notifyItemChanged(position);
                // The total is recomputed from every row after each change, not adjusted by a
                // delta.
                countMoney();
            }
        });
        recycler.setAdapter(adapter);
        requestGoods();
    }

    /**
     * Uses request code 100001 so that onSuccess turns the reply into goods rows.
     */
    private void requestGoods() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010701");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    private void countMoney() {
        // Summed in BigDecimal. The quantity goes through Float.toString so that 0.1f becomes 0.1
        // rather than its binary expansion. For example, price "12.5" with quantity 2.0 gives
        // 25.00.
        BigDecimal sum = BigDecimal.ZERO;
        for (SSpGoodsBean item : adapter.getData()) {
            sum = sum.add(new BigDecimal(Utils.getContentZ(item.getPrice())).multiply(new BigDecimal(Float.toString(item.getSellerNum()))));
        }
        // stripTrailingZeros turns 25.00 into 2.5E+1, and toPlainString prints it back as "25".
        tvTotal.setText("合计：" + Utils.getRMBUinit() + sum.stripTrailingZeros().toPlainString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            requestData1();
        }
    }

    /**
     * 下单: 把数量大于 0 的行作为 GoodsList 提交。
     */
    @Override
    public void requestData1() {
        JSONArray goods = new JSONArray();
        for (SSpGoodsBean item : adapter.getData()) {
            // Rows with quantity 0 are skipped, so only goods the user actually chose are sent.
            if (item.getSellerNum() > 0) {
                JSONObject row = new JSONObject();
                row.put("GoodsId", item.getGoodsId());
                row.put("SizeId", Utils.getContent(item.getSizeId()));
                row.put("Name", item.getName());
                row.put("Price", Utils.getContentZ(item.getPrice()));
                row.put("Qty", Utils.getNumOfFloat(item.getSellerNum()));
                goods.add(row);
            }
        }
        // Checked before showProgress, so an empty order shows a toast and sends nothing.
        if (goods.isEmpty()) {
            Utils.toast("请选择商品");
            return;
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "501020401");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        params.put("UserID", SYSBeanStore.loginInfo.getUserID());
        params.put("DeskId", Utils.getContent(dianDanBean.getID()));
        // An empty BillId, as XuanzhuoActivity sets, opens a new bill; a filled one adds the goods
        // to that bill.
        params.put("BillId", Utils.getContent(dianDanBean.getBillId()));
        params.put("GoodsList", goods.toJSONString());
        // Code 100002 routes the reply to the order-placed branch of onSuccess.
        XUitlsHttp.http().post(params, this, this, 100002);
    }

    @Override
    public void onSuccess(String result, int code) {
        // The progress indicator is hidden for both request codes, and also when the reply is a
        // failure.
        hideProgress();
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        if (!bean.success) {
            Utils.toast(bean.message);
            return;
        }
        // Parsed before the branch because both the goods-list and the order replies read fields
        // from content.
        JSONObject content = JSON.parseObject(bean.content);
        if (code == 100001) {
            List<SSpGoodsBean> rows = new ArrayList<>();
            for (SPGLBean goods : JSON.parseArray(content.getString("List"), SPGLBean.class)) {
                // A good without sizes becomes one row at the good's own price. A good with sizes
                // becomes one row per size and no row of its own; for example, two sizes give two
                // rows.
                if (goods.getSIZELIST() == null || goods.getSIZELIST().isEmpty()) {
                    rows.add(row(goods, null));
                } else {
                    for (GuiGeListBean size : goods.getSIZELIST()) {
                        rows.add(row(goods, size));
                    }
                }
            }
            // The freshly built rows start at the beans' default quantity, and countMoney
            // refreshes the total to match.
            adapter.setNewData(rows);
            countMoney();
        } else if (code == 100002) {
            Utils.toast(bean.message);
            // DaiJieZhanDanActivity reloads its bill list on any String event, including this one.
            EventBus.getDefault().post("New_JZActivity");
            // The returned BillId and Money are handed on, and the last argument is 2 when adding
            // dishes and 1 for a new order.
            PaySuccessActivity.start(this, 3, new BillBean(content.getString("BillId")), null,
                    content.getString("Money"), dianDanBean.getIsJC() == 1 ? 2 : 1);
            finish();
        }
    }

    /**
     * Builds one order row. It uses the size's price when a size is given and the good's price
     * otherwise, and sets SizeId and Guige only for a size.
     */
    private SSpGoodsBean row(SPGLBean goods, GuiGeListBean size) {
        SSpGoodsBean row = new SSpGoodsBean();
        row.setGoodsId(goods.getID());
        row.setName(goods.getNAME());
        row.setPrice(size == null ? goods.getPRICE() : size.getPRICE());
        if (size != null) {
            row.setSizeId(size.getID());
            row.setGuige(size.getSIZENAME());
        }
        return row;
    }

    @Override
    public void onFail(Object result, int code) {
        // The failure result is shown as text through Utils.getContent.
        Utils.toast(Utils.getContent(result));
    }
}
