/*
 * Lets the user pick a desk to move to and returns it as a DianDanBean. It loads the same shop
 * desk list as XuanzhuoActivity, but its showList override keeps only the desks that
 * XuanzhuoActivity.isBusy reports as free. A tap copies the desk's ID, NAME and CODE into a new
 * DianDanBean, returns it under "DianDanBean" and finishes.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 换桌: 只列出空闲桌台，选中的桌台以 "DianDanBean"（ID、NAME）返回。
 */
public class HuanzhuoActivity extends BaseListActivity<DeskManagerBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "换桌", 3, android.R.layout.simple_list_item_1, DeskManagerBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                DeskManagerBean desk = adapter.getItem(position);
                // Only ID, NAME and CODE are copied; BillId and isJC keep whatever defaults
                // DianDanBean gives them.
                DianDanBean bean = new DianDanBean();
                bean.setID(desk.getID());
                bean.setNAME(desk.getNAME());
                bean.setCODE(desk.getCODE());
                setResult(RESULT_OK, new Intent().putExtra("DianDanBean", bean));
                finish();
            }
        });
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskManagerBean item) {
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()));
    }

    @Override
    public void requestData1() {
        showProgress();
        post("50102010101", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }

    /**
     * Filters the loaded desks before display. For example, desks with WORKSTATYS "1", "0" and
     * null keep only the last two, because only the exact string "1" counts as busy.
     */
    @Override
    protected void showList(List<DeskManagerBean> list) {
        List<DeskManagerBean> free = new ArrayList<>();
        for (DeskManagerBean desk : list) {
            if (!XuanzhuoActivity.isBusy(desk)) {
                free.add(desk);
            }
        }
        // The adapter holds only the free desks, so getItem(position) in the click handler always
        // yields a free desk.
        adapter.setNewData(free);
    }
}
