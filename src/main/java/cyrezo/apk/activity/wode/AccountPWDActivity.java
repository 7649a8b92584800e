/*
 * Changes the user's password. The confirm button validates the old password, the new one and its
 * repeat, then posts interface 50101004 with the user ID and both passwords MD5-hashed. The
 * activity is its own click listener and network callback. On success it shows a toast and closes,
 * and otherwise it shows the backend message and stays open.
 */
package cyrezo.apk.activity.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.MD5;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 修改密码
 */
public class AccountPWDActivity extends BaseActivity implements NetCallBack {

    private EditText edOld;
    private EditText edNew;
    private EditText edConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pwd);
        initToolBar();
        setTitle("修改密码");
        edOld = (EditText) findViewById(R.id.ed_old);
        edNew = (EditText) findViewById(R.id.ed_new);
        edConfirm = (EditText) findViewById(R.id.ed_confirm);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_sure) {
            return;
        }
        String oldPwd = Utils.getContent(edOld);
        String newPwd = Utils.getContent(edNew);
        if (TextUtils.isEmpty(oldPwd)) {
            Utils.toast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            Utils.toast("请输入新密码");
            return;
        }
        // The old and new passwords were already rejected if empty, so an empty confirm field
        // always fails here as a mismatch.
        if (!newPwd.equals(Utils.getContent(edConfirm))) {
            Utils.toast("两次输入的新密码不一致");
            return;
        }
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50101004");
        params.put("UserID", SYSBeanStore.loginInfo.getUserID());
        // Both hashes use the same MD5.getMD5 as login, so the new password works at the next
        // sign-in only while login keeps hashing the same way.
        params.put("OldPwd", MD5.getMD5(oldPwd));
        params.put("NewPwd", MD5.getMD5(newPwd));
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void onSuccess(String s, int code) {
        // Progress is hidden before branching, so either outcome leaves the form usable.
        hideProgress();
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        if (hb.success) {
            Utils.toast("密码修改成功");
            finish();
        } else {
            Utils.toast(hb.message);
        }
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }
}
