/*
 * A menu page that links to the print settings and the parameter settings. The activity listens to
 * both rows, starts the matching screen and ignores any other view.
 */
package cyrezo.apk.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;

/**
 * 系统设置
 */
public class New_SystemSettings extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_system_settings);
        initToolBar();
        setTitle("系统设置");
        findViewById(R.id.ll_print_setting).setOnClickListener(this);
        findViewById(R.id.ll_parameter_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens a new activity instance, and this screen stays in the back stack beneath
        // it.
        switch (v.getId()) {
            case R.id.ll_print_setting:
                startActivity(new Intent(this, PrintSettingActivity.class));
                break;
            case R.id.ll_parameter_setting:
                startActivity(new Intent(this, ParameterSettingActivity.class));
                break;
        }
    }
}
