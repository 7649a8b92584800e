/*
 * Lists the shop's goods categories and returns the tapped SPGLXMBean under "result". The list is
 * requested once from onCreate with the logged-in shop ID, and each row shows only the category
 * name.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.dianpu.SPGLXMBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 商品分类选择，选中的分类以 "result" 返回。
 */
public class ShopTypeActivity extends BaseListActivity<SPGLXMBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "商品分类", 1, android.R.layout.simple_list_item_1, SPGLXMBean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The generic "result" key is what the caller must read to get the category.
                setResult(RESULT_OK, new Intent().putExtra("result", adapter.getItem(position)));
                finish();
            }
        });
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, SPGLXMBean item) {
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()));
    }

    @Override
    public void requestData1() {
        showProgress();
        // The shop ID comes from the shared login info.
        post("50102010702", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }
}
