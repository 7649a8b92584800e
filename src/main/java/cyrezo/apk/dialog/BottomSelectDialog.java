/*
 * A full-width sheet anchored to the bottom of the screen with three tappable views. The
 * constructor wires all three to this dialog's own onClick. onClick maps the tapped view to a
 * code, then either closes the dialog or hands the code to the listener registered through
 * setOnDialogItemSelectedListener.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cyrezo.apk.R;

/**
 * 底部选择框：1 拍照，2 从相册选择
 */
public class BottomSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives only 1 or 2 from onClick, never 0, because code 0 just dismisses.
     */
    public interface OnDialogItemSelectedListener {
        void dialogItemSelected(int which);
    }

    private OnDialogItemSelectedListener listener;

    public BottomSelectDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_bottom_select);
        Window window = getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the lower edge, and
        // WRAP_CONTENT lets its height follow the layout.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_gallery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnDialogItemSelectedListener(OnDialogItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the two choices, which here means the cancel view, maps to 0. For
        // example, tapping tv_gallery yields 2.
        int which = v.getId() == R.id.tv_camera ? 1 : v.getId() == R.id.tv_gallery ? 2 : 0;
        if (which == 0) {
            dismiss();
        } else if (listener != null) {
            listener.dialogItemSelected(which);
        }
    }
}
