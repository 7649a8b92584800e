/*
 * Lets the user pick the consume mode stored in the ParameterSetting held by SingletonPattern.
 * Tapping the row opens a ListDialog of two choices. Picking one parses its id into the mode,
 * writes the setting back, refreshes the label and closes the dialog. bind reads the setting from
 * the singleton each time, so the label follows what the singleton returns, not a local copy.
 */
package cyrezo.apk.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.dialog.ListDialog;
import cyrezo.apk.javabean.dianpu.ParameterSetting;
import cyrezo.apk.utils.ListDialogHelper;
import cyrezo.apk.utils.SingletonPattern;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数设置: the consume mode (0 有座, 1 无座).
 */
public class ParameterSettingActivity extends BaseActivity {

    private TextView tvConsumeMode;
    private View layoutConsume;
    private ListDialog consumeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_setting);
        initToolBar();
        setTitle("参数设置");
        tvConsumeMode = (TextView) findViewById(R.id.tv_consume_mode);
        layoutConsume = findViewById(R.id.layout_consume);
        layoutConsume.setOnClickListener(this);
        final List<ListDialogHelper> datas = new ArrayList<>();
        // The ids are parsed as ints when picked, so they must stay numeric, and these labels must
        // match the strings in bind.
        datas.add(new Bean("0", "有座模式|选座-点单-结账"));
        datas.add(new Bean("1", "无座模式|点单-结账"));
        consumeDialog = new ListDialog(this);
        consumeDialog.setDatas(datas);
        consumeDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParameterSetting setting = SingletonPattern.getInstance().getParameterSetting();
                setting.setConsumeMode(Integer.parseInt(datas.get(position).id));
                // The setting is written back explicitly after the change, so the update does not
                // depend on getParameterSetting returning a live object.
                SingletonPattern.getInstance().setParameterSetting(setting);
                bind();
                consumeDialog.dismiss();
            }
        });
        bind();
    }

    private void bind() {
        // Any mode other than 0, not just 1, shows the no-seat label.
        tvConsumeMode.setText(SingletonPattern.getInstance().getParameterSetting().getConsumeMode() == 0
                ? "有座模式|选座-点单-结账" : "无座模式|点单-结账");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_consume) {
            // The dialog is placed using the row's bottom edge, measured in the coordinates of the
            // row's parent.
            consumeDialog.show(layoutConsume.getBottom());
        }
    }

    public static class Bean extends ListDialogHelper {
        public Bean(String id, String name) {
            super(id, name);
        }
    }
}
