/*
 * Screen titled 打印小票, which PaySuccessActivity opens from its print action when the QB printer
 * setting is on. onCreate reads the bill, type and slip number from the start Intent into fields,
 * using -1 for a missing int extra. The layout binding delivers clicks to onClick, which
 * dispatches on the view id with tv1 as its one case.
 */
package cyrezo.apk.activity.dianpu;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityPrinterTypeSelectBinding;
import cyrezo.apk.javabean.wode.BillBean;

public class PrinterTypeSelectActivity extends BaseActivity {
    private ActivityPrinterTypeSelectBinding dataBinding;
    private BillBean billBean;
    private int type;
    private int which;

    /**
     * which is the slip number the caller has already mapped; for example, PaySuccessActivity
     * passes 2 for both which 1 and which 2.
     */
    public static void start(Context context, BillBean billBean, int type,int which) {
        context.startActivity(new Intent(context, PrinterTypeSelectActivity.class).putExtra("billBean",billBean).putExtra("type",type)
        .putExtra("which",which));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_printer_type_select);
        setTitle("打印小票");
        dataBinding.setListener(this);
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        type = getIntent().getIntExtra("type",-1);
        which = getIntent().getIntExtra("which",-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv1:
                break;
        }
    }
}
