/*
 * Hosts VIP_Scan_Add_Fragment in R.id.container under the title 添加会员.
 */
package cyrezo.apk.activity.dianpu.huiyuan;

import android.os.Bundle;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.fragment.dianpu.VIP_Scan_Add_Fragment;

/**
 * 添加会员: 显示本店的会员二维码（VIP_Scan_Add_Fragment）。
 */
public class New_AddVipHYActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_vip_hy);
        setTitle("添加会员");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so no duplicate is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new VIP_Scan_Add_Fragment()).commit();
        }
    }
}
