/*
 * Shows the shop's desks with a busy or free status and starts a new order on a free desk. The
 * list reloads on every onResume, so it loads when first shown and again after returning from
 * JiaCaiActivity. A busy desk only shows a toast. A free desk opens JiaCaiActivity with a fresh
 * DianDanBean that has an empty BillId and isJC 0. isBusy is package-visible and static so
 * HuanzhuoActivity applies the same test.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.dianpu.DianDanBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.DeskManagerBean;
import cyrezo.apk.utils.Utils;

/**
 * 选桌点单: 桌台及其状态（WORKSTATYS 为 "1" 时就餐中），空闲桌台开台点单。
 */
public class XuanzhuoActivity extends BaseListActivity<DeskManagerBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "选择桌台", 3, android.R.layout.simple_list_item_2, DeskManagerBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                DeskManagerBean desk = adapter.getItem(position);
                // A busy desk cannot start a second order from here; the toast sends the user to
                // checkout to add dishes.
                if (isBusy(desk)) {
                    Utils.toast("该桌台正在就餐中，请到结账中加菜");
                    return;
                }
                DianDanBean bean = new DianDanBean();
                bean.setID(desk.getID());
                bean.setNAME(desk.getNAME());
                bean.setCODE(desk.getCODE());
                // An empty BillId and isJC 0 make JiaCaiActivity open a new bill titled 点单.
                bean.setBillId("");
                bean.setIsJC(0);
                // The activity is not finished, so it stays underneath and onResume reloads the
                // statuses after the order.
                startActivity(new Intent(XuanzhuoActivity.this, JiaCaiActivity.class).putExtra("DianDanBean", bean));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskManagerBean item) {
        // Busy desks get a red status label and free desks a green one.
        boolean busy = isBusy(item);
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()))
                .setText(android.R.id.text2, busy ? "就餐中" : "空闲")
                .setTextColor(android.R.id.text2, busy ? Color.parseColor("#E53935") : Color.parseColor("#43A047"));
    }

    /**
     * Only the exact string "1" means busy; null or any other value counts as free.
     */
    static boolean isBusy(DeskManagerBean desk) {
        return "1".equals(desk.getWORKSTATYS());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the statuses each time the screen returns
        // to the foreground.
        requestData1();
    }

    @Override
    public void requestData1() {
        showProgress();
        post("50102010101", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }
}
