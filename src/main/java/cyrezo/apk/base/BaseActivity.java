/*
 * Gives every screen shared plumbing. It registers the screen in MyActivityManager from onCreate
 * to onDestroy and finds the toolbar for initToolBar, setTitle and inflateToolbar. It also keeps
 * one reusable progress dialog and runs a runtime permission flow. getPermission either answers at
 * once or stores the tag and asks the system; onRequestPermissionsResult then checks the request
 * code and calls getPermissionSuccess or getPermissionFail with that tag. notGranted serves both
 * steps and BaseFragment, and the empty public methods are hooks for subclasses to override.
 */
package cyrezo.apk.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.manager.MyActivityManager;
import cyrezo.apk.net.HttpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: the my_toolbar include (back arrow, title, menu), a progress dialog,
 * runtime permissions and the registration in MyActivityManager.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filters answers to this class's own request; BaseFragment uses 0x1002.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1001;

    protected Toolbar toolbar;

    protected MyActivityManager manager;

    private ProgressDialog progressDialog;

    /**
     * Holds the tag between request and answer. Only one request is tracked, so a second
     * getPermission before the answer replaces the first tag.
     */
    private Object permissionTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = MyActivityManager.getInstance();
        manager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it is not left attached to a finished
        // window.
        hideProgress();
        manager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Finds the toolbar of the my_toolbar include; its back arrow closes the screen.
     */
    protected void initToolBar() {
        findToolbar();
    }

    private void findToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar leave toolbar null, and setTitle then only sets the
        // activity title.
        if (toolbar == null) {
            return;
        }
        // The toolbar's own title is emptied because setTitle writes the text into the
        // toolbar_title view instead.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes the title into the toolbar's toolbar_title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar == null) {
            // setTitle may run before initToolBar, so the toolbar is looked up here on demand.
            findToolbar();
        }
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    protected void inflateToolbar(int menu) {
        if (toolbar == null) {
            findToolbar();
        }
        // Requires R.id.toolbar in the layout; without it toolbar is still null at this point.
        toolbar.inflateMenu(menu);
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String msg) {
        // Skipped while the activity is finishing, since a dialog shown then would outlive its
        // window.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // A second call while the dialog is showing only changes the message.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void requestData1() {
    }

    public void responseData1(HttpBean bean) {
    }

    /**
     * A hook for screens that handle messages.
     */
    public void handlerMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Asks for the permissions not yet granted. When all are held (at once or after the user's
     * answer) getPermissionSuccess(tag) runs, otherwise getPermissionFail(denied, tag).
     */
    public void getPermission(String[] permissions, Object tag) {
        String[] missing = notGranted(this, permissions, null);
        if (missing.length == 0) {
            getPermissionSuccess(tag);
            return;
        }
        permissionTag = tag;
        ActivityCompat.requestPermissions(this, missing, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        String[] denied = notGranted(null, permissions, grantResults);
        // An interrupted request can return empty grantResults; that counts as failure, with an
        // empty denied array.
        if (denied.length == 0 && grantResults.length > 0) {
            getPermissionSuccess(permissionTag);
        } else {
            getPermissionFail(denied, permissionTag);
        }
    }

    /**
     * The permissions not granted: checked in context, or read from the grantResults of a request.
     */
    static String[] notGranted(Context context, String[] permissions, int[] grantResults) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // When grantResults is given it must be as long as permissions; context is only read
            // when grantResults is null. Example: two permissions with results {GRANTED, DENIED}
            // give an array holding only the second.
            int state = grantResults != null ? grantResults[i] : ContextCompat.checkSelfPermission(context, permissions[i]);
            if (state != PackageManager.PERMISSION_GRANTED) {
                result.add(permissions[i]);
            }
        }
        return result.toArray(new String[0]);
    }

    public void getPermissionSuccess(Object tag) {
    }

    public void getPermissionFail(String[] deniedPermissions, Object tag) {
    }
}
