/*
 * Shows a share text and, when send is tapped, opens the platform's messaging app with that text
 * pre-filled through the sms_body extra and the mms-sms MIME type. No recipient is set.
 */
package cyrezo.apk.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;

/**
 * 推荐分享: the share text, sent by SMS.
 */
public class YJShareActivity extends BaseActivity {

    private TextView tvShareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yj_share);
        initToolBar();
        setTitle("推荐分享");
        tvShareText = (TextView) findViewById(R.id.tv_share_text);
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            Intent sms = new Intent(Intent.ACTION_VIEW);
            // The text is read at tap time, so whatever the view shows at that moment is what gets
            // sent.
            sms.putExtra("sms_body", tvShareText.getText().toString());
            sms.setType("vnd.android-dir/mms-sms");
            startActivity(sms);
        }
    }
}
