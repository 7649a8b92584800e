/*
 * A notice dialog whose text is set with setTopTitle. Its single button closes it and then runs
 * the optional listener.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cyrezo.apk.R;

/**
 * 提示框：显示一条通知，点“我知道了”关闭
 */
public class InvaliDateDialog extends Dialog {

    private TextView tvTitle;

    public InvaliDateDialog(Context context, int theme, final View.OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_invali_date);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener open another screen or dialog; a null
                // listener just closes.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }
}
