/*
 * Gives fragments the same permission flow as BaseActivity. It reuses the notGranted check and
 * calls getPermissionSuccess or getPermissionFail with the tag stored at request time.
 */
package cyrezo.apk.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: runtime permissions answered through getPermissionSuccess /
 * getPermissionFail, as in BaseActivity.
 */
public class BaseFragment extends Fragment {

    /**
     * Differs from the activity's code, so each handles answers to its own requests only.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1002;

    private Object permissionTag;

    public void initView() {
    }

    public void getPermission(String[] permissions, Object tag) {
        // getActivity() is the context here, so the fragment must be attached when this runs.
        String[] missing = BaseActivity.notGranted(getActivity(), permissions, null);
        if (missing.length == 0) {
            getPermissionSuccess(tag);
            return;
        }
        permissionTag = tag;
        // Fragment.requestPermissions routes the answer to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(missing, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        String[] denied = BaseActivity.notGranted(null, permissions, grantResults);
        if (denied.length == 0 && grantResults.length > 0) {
            getPermissionSuccess(permissionTag);
        } else {
            getPermissionFail(denied, permissionTag);
        }
    }

    public void getPermissionSuccess(Object tag) {
    }

    public void getPermissionFail(String[] deniedPermissions, Object tag) {
    }
}
