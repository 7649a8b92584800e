/*
 * A dialog for editing one line of receipt text. The constructor sets the heading from type,
 * preloads the input and binds the caller's listener to the confirm view. That listener then reads
 * getType and getResult to learn which text was edited and its new value.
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
 * 编辑小票标题或注脚，type 1 为注脚，其它为标题；确定按钮(tv_sure_jf)交给调用方处理
 */
public class EditSignDialog extends Dialog {

    private EditText etContent;
    private int type;

    public EditSignDialog(Context context, int theme, View.OnClickListener listener, String content) {
        // Delegates with type 0, which selects the title variant.
        this(context, theme, listener, content, 0);
    }

    public EditSignDialog(Context context, int theme, View.OnClickListener listener, String content, int type) {
        super(context, theme);
        this.type = type;
        setContentView(R.layout.dialog_edit_sign);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "编辑注脚" : "编辑标题");
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setText(content);
        // Moves the cursor after the preloaded text so editing starts from the end.
        etContent.setSelection(etContent.getText().length());
        // Confirm does not dismiss by itself; the caller's listener decides when to close.
        findViewById(R.id.tv_sure_jf).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        // Reads the input's text at call time, so it reflects the user's edits rather than the
        // initial content.
        return Utils.getContent(etContent);
    }
}
