/*
 * A confirmation dialog. setTextMsg fills the message, the confirm view runs the caller's
 * listener, and cancel dismisses.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cyrezo.apk.R;

/**
 * 确认提示框：确定按钮(tv_sure)交给调用方处理
 */
public class TipDialog extends Dialog {

    private TextView tvMsg;

    public TipDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        // Confirm does not close the dialog itself, so the caller's listener must dismiss it if
        // needed.
        findViewById(R.id.tv_sure).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTextMsg(String msg) {
        tvMsg.setText(msg);
    }
}
