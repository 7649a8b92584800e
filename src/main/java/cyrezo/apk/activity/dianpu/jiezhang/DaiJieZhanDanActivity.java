/*
 * Lists the shop's unpaid bills and opens New_JZActivity for the tapped one, passing its
 * JZListBean. The list reloads on every onResume and on any String event posted to EventBus, such
 * as the one JiaCaiActivity sends after an order. Registration lasts from onCreate to onDestroy.
 */
package cyrezo.apk.activity.dianpu.jiezhang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.dianpu.JZListBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待结账单: 点开一张账单进入结账。
 */
public class DaiJieZhanDanActivity extends BaseListActivity<JZListBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "待结账单", 1, android.R.layout.simple_list_item_2, JZListBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tapped JZListBean is passed on under "JZListBean".
                startActivity(new Intent(DaiJieZhanDanActivity.this, New_JZActivity.class).putExtra("JZListBean", adapter.getItem(position)));
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, JZListBean item) {
        // The time is formatted only when WRITETIME is present; otherwise that part of the line is
        // left blank.
        String time = Utils.getContent(item.getWRITETIME()).isEmpty() ? "" : Utils.getStringTimeFromLong(item.getWRITETIME());
        helper.setText(android.R.id.text1, Utils.getContent(item.getDESKNAME()) + "  " + Utils.getContent(item.getBILLNO()))
                .setText(android.R.id.text2, Utils.getRMBUinit() + Utils.getContentZ(item.getTOTALMONEY())
                        + "  " + Utils.getContentZ(item.getPLAYERQTY()) + "人  " + time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume refreshes the list after returning from checkout.
        requestData1();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        requestData1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData1() {
        // Unlike the other list screens, no progress indicator is shown before this request.
        post("501020410", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }
}
