/*
 * A share dialog with an SMS option and a cancel view. Both route to onClick, which always closes
 * the dialog and, for the SMS option only, calls the fragment's sendSMS.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cyrezo.apk.R;
import cyrezo.apk.fragment.headpage.Fragment_Personal_Enter;

/**
 * 分享给好友：短信分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private Fragment_Personal_Enter fragment;

    public ShareDialog(Context context, int theme, Fragment_Personal_Enter fragment) {
        super(context, theme);
        this.fragment = fragment;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.ll_sms).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before branching, so the dialog closes whichever view was tapped, including
        // before sendSMS runs.
        dismiss();
        if (v.getId() == R.id.ll_sms) {
            fragment.sendSMS();
        }
    }
}
