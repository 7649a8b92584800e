/*
 * Displays the signed-in user's name and company from loginInfo and the shop name from mdInfo. It
 * makes no request of its own, so it shows whatever the last login stored, and both stores must be
 * set before it opens.
 */
package cyrezo.apk.activity.wode;

import android.os.Bundle;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.utils.Utils;

/**
 * 账户信息
 */
public class AccountInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        initToolBar();
        setTitle("账户信息");
        ((TextView) findViewById(R.id.tv_user)).setText(Utils.getContent(SYSBeanStore.loginInfo.getUserName()));
        ((TextView) findViewById(R.id.tv_company)).setText(Utils.getContent(SYSBeanStore.loginInfo.getCompanyName()));
        ((TextView) findViewById(R.id.tv_shop)).setText(Utils.getContent(SYSBeanStore.mdInfo.getNAME()));
    }
}
