/*
 * Signs a user in by phone and password and loads the session data that the rest of the app reads.
 * The screen checks that both fields are non-empty and then hands them to the static login method,
 * which RegisterActivity also reuses after sign-up. login posts interface 50101001 with an
 * MD5-hashed password. On success it fills SYSBeanStore's loginInfo, mdInfo and companyConfig,
 * then starts the main screen and finishes the caller.
 */
package cyrezo.apk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cyrezo.apk.R;
import cyrezo.apk.activity.New_MainActivity;
import cyrezo.apk.activity.register.RegisterActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.sysbean.CompanyConfig;
import cyrezo.apk.javabean.sysbean.LoginInfo;
import cyrezo.apk.javabean.sysbean.MdInfo;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.MD5;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private EditText edPhone;
    private EditText edPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolBar();
        setTitle("登录");
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edPwd = (EditText) findViewById(R.id.ed_pwd);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The phone is checked first, so when both fields are empty only the phone prompt
                // is shown and no request is sent.
                if (TextUtils.isEmpty(Utils.getContent(edPhone))) {
                    Utils.toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getContent(edPwd))) {
                    Utils.toast("请输入密码");
                    return;
                }
                // This screen is passed as the activity, so on success the login screen itself is
                // finished and Back from the main screen does not return to it.
                login(this, Utils.getContent(edPhone), Utils.getContent(edPwd));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    /**
     * 登录(50101001): fills SYSBeanStore, opens the main screen and closes the calling screen;
     * on failure the backend message is shown and the caller stays.
     */
    public static void login(final BaseActivity activity, String mobile, String pwd) {
        activity.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50101001");
        params.put("Mobile", mobile);
        // Only the hash of the password is sent. The password change screen hashes with the same
        // MD5.getMD5, so both must keep hashing the same way.
        params.put("Password", MD5.getMD5(pwd));
        XUitlsHttp.http().post(params, new NetCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                // Progress is hidden first on every path, so a rejected login leaves the screen
                // usable.
                activity.hideProgress();
                HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
                // A rejected login shows the backend message and leaves the caller open.
                if (!hb.success) {
                    Utils.toast(hb.message);
                    return;
                }
                JSONObject content = JSON.parseObject(hb.content);
                // All three stores are assigned before the main screen starts, because screens
                // such as the lists and the account pages read loginInfo and mdInfo directly, with
                // no null checks.
                SYSBeanStore.loginInfo = JSON.parseObject(content.getString("LoginInfo"), LoginInfo.class);
                SYSBeanStore.mdInfo = JSON.parseObject(content.getString("MdInfo"), MdInfo.class);
                SYSBeanStore.companyConfig = JSON.parseObject(content.getString("CompanyConfig"), CompanyConfig.class);
                SingletonPattern.getInstance().getConfigurablePrinterField();
                activity.startActivity(new Intent(activity, New_MainActivity.class));
                // This finishes whichever activity called login: the login screen, or the
                // registration screen after sign-up.
                activity.finish();
            }

            @Override
            public void onFail(Object o, int code) {
                activity.hideProgress();
                // Network failures show the string form of the error object, and String.valueOf
                // turns a null into "null".
                Utils.toast(String.valueOf(o));
            }
        }, activity, 100001);
    }
}
