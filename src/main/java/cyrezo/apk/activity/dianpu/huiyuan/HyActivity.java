/*
 * Lists the shop's members in two modes chosen by whether the "New_JZActivity" extra is present.
 * In pick mode a tap returns the member under "HYListbean" and finishes. Otherwise a tap copies
 * the member's ID, name and password settings into a JZFSBean and opens PwdSetActivity. The
 * activity stays registered on EventBus from onCreate to onDestroy and reloads the list when a
 * message of type 65538 arrives.
 */
package cyrezo.apk.activity.dianpu.huiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.activity.dianpu.PwdSetActivity;
import cyrezo.apk.base.BaseListActivity;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.baobiao.HYListbean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.JZFSBean;
import cyrezo.apk.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员列表。结账选会员（带 "New_JZActivity"）时选中的会员以 "HYListbean" 返回，
 * 否则点会员进入支付密码设置。
 */
public class HyActivity extends BaseListActivity<HYListbean> {

    /**
     * Fixed once in onCreate and read by both the title and the click handler.
     */
    private boolean isPick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the extra matters; its value is ignored.
        isPick = getIntent().hasExtra("New_JZActivity");
        initList(R.layout.activity_list, isPick ? "选择会员" : "会员", 1, android.R.layout.simple_list_item_2, HYListbean.class);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HYListbean member = adapter.getItem(position);
                if (isPick) {
                    setResult(RESULT_OK, new Intent().putExtra("HYListbean", member));
                    finish();
                    return;
                }
                JZFSBean jzBean = new JZFSBean();
                jzBean.setID(member.getID());
                jzBean.setNAME(member.getNAME());
                jzBean.setPASSWORD(member.getPASSWORD());
                // Only the text "true", in any letter case, enables the password; null or any
                // other text gives false.
                jzBean.setISUSEPASSWD("true".equalsIgnoreCase(member.getISUSEPASSWD()));
                startActivity(new Intent(HyActivity.this, PwdSetActivity.class).putExtra("jzBean", jzBean));
            }
        });
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        requestData1();
    }

    @Override
    protected void convert(BaseViewHolder helper, HYListbean item) {
        // The first line shows name, code and mobile number; the second shows level, balance and
        // points.
        helper.setText(android.R.id.text1, Utils.getContent(item.getNAME()) + "  " + Utils.getContent(item.getCODE()) + "  " + Utils.getContent(item.getMOBILENO()))
                .setText(android.R.id.text2, Utils.getContent(item.getLEVELNAME()) + "  余额：" + Utils.getContentZ(item.getMONEY())
                        + "  积分：" + Utils.getContentZ(item.getINTEGRAL()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Messages of any other type are ignored.
        if (message.getType() == 65538) {
            requestData1();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData1() {
        showProgress();
        post("50102010201", "ShopID", SYSBeanStore.loginInfo.getShopID());
    }
}
