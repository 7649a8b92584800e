/*
 * A reusable amount-entry dialog. Callers set the heading with setTitle and a prefilled value with
 * setTvContext. The confirm view runs the caller's listener, which reads getResult; inside this
 * class only cancel dismisses the dialog.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.utils.Utils;

/**
 * 金额输入框(优惠金额、其它费用)
 */
public class FyDialog extends Dialog {

    private TextView tvTitle;
    private EditText etContent;

    public FyDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_fy);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_sure).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This takes a String, so it overloads Dialog's setTitle(CharSequence) rather than overriding
     * it. String arguments therefore write into the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvContext(String content) {
        etContent.setText(content);
        // Places the cursor after the new text so the user edits from its end.
        etContent.setSelection(etContent.getText().length());
    }

    /**
     * 输入的金额，空时为0
     */
    public String getResult() {
        return Utils.getContentZ(etContent);
    }
}
