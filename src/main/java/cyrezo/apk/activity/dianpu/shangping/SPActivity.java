/*
 * Manages the shop's goods, letting the user add or edit goods and print labels for ticked ones.
 * requestData1 loads the goods list under code 100001. onSuccess keeps the raw JSON array in rows
 * and shows the same array as SPGLBean items, so adapter position i and rows index i always refer
 * to the same good. Tapping a row opens New_AddGoodsFileActivity in edit mode with that row
 * converted to GuiGeBean, and the add button opens it with no extras. Checkboxes collect goods in
 * selected, which printLabels turns into SPGLBean1 labels for PrintNewActivity. A message of type
 * 65540 triggers a reload.
 */
package cyrezo.apk.activity.dianpu.shangping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.diandan.New_AddGoodsFileActivity;
import cyrezo.apk.activity.wode.PrintNewActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.dianpu.GuiGeBean;
import cyrezo.apk.javabean.dianpu.SPGLBean;
import cyrezo.apk.javabean.dianpu.SPGLBean1;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.Api;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品管理: 商品列表，添加、编辑商品，勾选商品打印标签。
 */
public class SPActivity extends BaseActivity implements NetCallBack {

    private BaseQuickAdapter<SPGLBean, BaseViewHolder> adapter;
    /**
     * Must stay index-aligned with the adapter's data, because the click handler reads rows by
     * adapter position.
     */
    private JSONArray rows;//服务端原始数据，编辑时转为 GuiGeBean
    /**
     * Keyed by goods ID and kept in tick order; the LinkedHashMap makes labels print in the order
     * the goods were ticked.
     */
    private final Map<String, SPGLBean> selected = new LinkedHashMap<>();
    private EditText etCopies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);
        setTitle("商品");
        etCopies = (EditText) findViewById(R.id.et_copies);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SPGLBean, BaseViewHolder>(R.layout.item_sp_goods) {
            @Override
            protected void convert(BaseViewHolder helper, SPGLBean item) {
                helper.setText(R.id.tv_name, Utils.getContent(item.getNAME()))
                        .setText(R.id.tv_type, Utils.getContent(item.getTYPENAME()))
                        .setText(R.id.tv_price, Utils.getRMBUinit() + Utils.getContentZ(item.getPRICE()))
                        .setChecked(R.id.cb_select, selected.containsKey(item.getID()));
                // The listener is set again on every bind, so a recycled checkbox always acts on
                // the item currently bound to it.
                helper.getView(R.id.cb_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled when the click arrives, so isChecked is
                        // the new state.
                        if (((CheckBox) v).isChecked()) {
                            selected.put(item.getID(), item);
                        } else {
                            selected.remove(item.getID());
                        }
                    }
                });
                // The image URL is the server base plus the goods ID, with R.drawable.yhzq as the
                // placeholder.
                Utils.ImageLoader(SPActivity.this, (ImageView) helper.getView(R.id.img_icon),
                        Api.server() + "/resources/goodsimage/" + item.getID() + ".png", R.drawable.yhzq);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                SPGLBean goods = adapter.getItem(position);
                Intent intent = new Intent(SPActivity.this, New_AddGoodsFileActivity.class);
                intent.putExtra("which", 1);
                // The raw JSON row at the same position is converted to GuiGeBean for editing.
                intent.putExtra("value", rows.getJSONObject(position).toJavaObject(GuiGeBean.class));
                // The size list is passed as "datas" only when the good has sizes.
                if (goods.getSIZELIST() != null && !goods.getSIZELIST().isEmpty()) {
                    intent.putExtra("datas", new ArrayList<>(goods.getSIZELIST()));
                }
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        EventBus.getDefault().register(this);
        requestData1();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Other message types are ignored.
        if (message.getType() == 65540) {
            requestData1();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Opening the editor without "which" or "value" extras adds a new good, whereas a
                // row tap passes which=1 to edit.
                startActivity(new Intent(this, New_AddGoodsFileActivity.class));
                break;
            case R.id.tv_print:
                printLabels();
                break;
        }
    }

    /**
     * 勾选的商品按份数打印标签。
     */
    private void printLabels() {
        if (selected.isEmpty()) {
            Utils.toast("请勾选要打印的商品");
            return;
        }
        // The copies field is read through getContentZ and parsed as an int; a value of 0 or less
        // is rejected.
        int copies = Integer.parseInt(Utils.getContentZ(etCopies));
        if (copies <= 0) {
            Utils.toast("请输入打印份数");
            return;
        }
        // Keyed by goods ID, with each label carrying only the ID, name, barcode and price; the
        // insertion order of selected is kept.
        HashMap<Object, Object> selectMap = new LinkedHashMap<>();
        for (SPGLBean goods : selected.values()) {
            SPGLBean1 label = new SPGLBean1();
            label.setID(goods.getID());
            label.setNAME(goods.getNAME());
            label.setBARCODE(goods.getBARCODE());
            label.setPRICE(goods.getPRICE());
            selectMap.put(goods.getID(), label);
        }
        // The labels and the number of copies are passed on together.
        PrintNewActivity.start(this, 5, selectMap, copies);
    }

    @Override
    public void requestData1() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010701");
        params.put("ShopID", SYSBeanStore.loginInfo.getShopID());
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String result, int code) {
        hideProgress();
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        if (!bean.success) {
            Utils.toast(bean.message);
            return;
        }
        // rows is replaced together with the adapter data, from the same array, so positions stay
        // aligned.
        rows = JSON.parseObject(bean.content).getJSONArray("List");
        // Ticks are cleared on every reload because the new list may no longer contain the goods
        // they pointed to, and a rebind would show them unticked anyway.
        selected.clear();
        adapter.setNewData(rows.toJavaList(SPGLBean.class));
    }

    @Override
    public void onFail(Object result, int code) {
        // The failure result is shown as text through Utils.getContent.
        Utils.toast(Utils.getContent(result));
    }
}
