/*
 * A password entry dialog. The caller's listener on the confirm view reads getResult, and cancel
 * dismisses. showWithBoard displays the dialog with the soft keyboard already open.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import cyrezo.apk.R;
import cyrezo.apk.utils.Utils;

/**
 * 会员6位支付密码输入框；确定按钮(tv_sure_jf)交给调用方处理
 */
public class PwdInputDialog extends Dialog {

    private EditText etPwd;

    public PwdInputDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_pwd_input);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.tv_sure_jf).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示并弹出软键盘
     */
    public void showWithBoard() {
        // The soft input mode is set before show so the window opens with the keyboard visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        show();
        // Focus is requested after show so typed input goes to the password field.
        etPwd.requestFocus();
    }

    public String getResult() {
        // Returns the field's text at call time.
        return Utils.getContent(etPwd);
    }
}
