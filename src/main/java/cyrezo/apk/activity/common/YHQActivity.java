/*
 * Lists one member's coupons and returns the tapped coupon to the caller under "YHQNewBean". The
 * member must arrive as a Parcelable "HYListbean" extra, and its ID is what requestData1 sends as
 * VipId. Without a member the screen shows a toast and closes before the click handler is
 * installed or any request is made.
 */
package cyrezo.apk.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.dianpu.YHQNewBean;
import cyrezo.apk.utils.Utils;

/**
 * 会员的优惠券（"HYListbean" 传入），选中的以 "YHQNewBean" 返回。
 */
public class YHQActivity extends BaseListActivity<YHQNewBean> {

    private HYListbean member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_list, "优惠券", 1, android.R.layout.simple_list_item_2, YHQNewBean.class);
        // member is null whenever the caller did not put a "HYListbean" extra.
        member = getIntent().getParcelableExtra("HYListbean");
        // The early return matters: requestData1 dereferences member, so it must never run without
        // one.
        if (member == null) {
            Utils.toast("请先选择会员");
            finish();
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                setResult(RESULT_OK, new Intent().putExtra("YHQNewBean", adapter.getItem(position)));
                finish();
            }
        });
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, YHQNewBean item) {
        // The first line joins the coupon name and its amount with the currency unit in front, and
        // the second line shows the expiry date.
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()) + "  " + Utils.getRMBUinit() + Utils.getContentZ(item.getMONEY()))
                .setText(android.R.id.text2, "有效期至：" + Utils.getContent(item.getINVALIDDATE()));
    }

    @Override
    public void requestData1() {
        showProgress();
        // Coupons are looked up by the member's ID.
        post("50102010603", "VipId", Utils.getContent(member.getID()));
    }
}
