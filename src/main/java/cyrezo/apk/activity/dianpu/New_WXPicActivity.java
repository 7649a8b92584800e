/*
 * Shows a Bitmap from the starting Intent's "wxCode" extra in an ImageView under the title 扫码成为会员,
 * and closes when the close button is tapped.
 */
package cyrezo.apk.activity.dianpu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.net.HttpBean;

public class New_WXPicActivity extends BaseActivity {

    private Bitmap wxCode;
    private ImageView ll_bg;
    private Button btn_colse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_weixin_pic);
        // The bitmap arrives as a Parcelable extra; if it is absent, null is set on the ImageView,
        // which then shows nothing.
        wxCode = getIntent().getParcelableExtra("wxCode");
        btn_colse = (Button) findViewById(R.id.btn_colse);
        btn_colse.setOnClickListener(this);
        ll_bg = (ImageView) findViewById(R.id.ll_bg);
        ll_bg.setImageBitmap(wxCode);
        setTitle("扫码成为会员");
    }

    @Override
    public void requestData1() {

    }

    @Override
    public void responseData1(HttpBean bean) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    /**
     * Every click routed here closes the screen, without checking which view was tapped.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
