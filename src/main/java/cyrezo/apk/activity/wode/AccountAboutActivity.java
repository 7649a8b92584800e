/*
 * Shows an About page whose only dynamic content is the version name from BuildConfig, prefixed
 * with 版本号.
 */
package cyrezo.apk.activity.wode;

import android.os.Bundle;
import android.widget.TextView;

import cyrezo.apk.BuildConfig;
import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;

/**
 * 关于
 */
public class AccountAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_about);
        initToolBar();
        setTitle("关于");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + BuildConfig.VERSION_NAME);
    }
}
