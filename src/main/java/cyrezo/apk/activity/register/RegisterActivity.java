/*
 * Runs a two-page sign-up in a ViewPager. Page one collects the phone, the SMS code and the
 * password, and page two is InfoDetailsFragment. The page-one fragment calls back into the
 * activity: sendCode posts interface 50101003 for a code, and firstNext validates the input, hands
 * it to the second page and swipes there. secondNext then signs in through LoginActivity.login.
 * The activity itself is the network callback for the code request.
 */
package cyrezo.apk.activity.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cyrezo.apk.R;
import cyrezo.apk.activity.login.LoginActivity;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.fragment.register.InfoDetailsFragment;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;

/**
 * 注册: step 1 phone, SMS code and password; step 2 the shop details (InfoDetailsFragment).
 */
public class RegisterActivity extends BaseActivity implements NetCallBack {

    private ViewPager vp;
    /**
     * Both fragments are built along with the activity and handed out as they are, which is what
     * lets firstNext cast fragments[1] and call it directly.
     */
    private final Fragment[] fragments = {new StepOneFragment(), new InfoDetailsFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolBar();
        setTitle("注册");
        vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances instead of new ones, and position is 0 or 1
                // because getCount is the array length.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    public ViewPager getVp() {
        return vp;
    }

    //获取验证码
    void sendCode(String mobile) {
        // Only the length is checked, so any 11-character string passes, while a shorter or longer
        // one shows a toast and sends nothing.
        if (mobile.length() != 11) {
            Utils.toast("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50101003");
        params.put("Mobile", mobile);
        // The activity is both the context and the callback, so the reply arrives in onSuccess or
        // onFail below.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    //第一步完成
    void firstNext(String mobile, String check, String pwd) {
        // The checks run phone, then code, then password, and only the first failing check's toast
        // is shown.
        if (mobile.length() != 11) {
            Utils.toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(check)) {
            Utils.toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Utils.toast("请输入密码");
            return;
        }
        ((InfoDetailsFragment) fragments[1]).setInfo(mobile, pwd, check);
        // The values were just handed to the second page in the order mobile, pwd, check, which
        // differs from this method's parameter order. The code itself is not verified before
        // swiping.
        vp.setCurrentItem(1);
    }

    /**
     * Registered: log in with the new account as the login screen does.
     */
    public void secondNext(String mobile, String role, String pwd) {
        // role is not used. On success login finishes this activity and opens the main screen.
        LoginActivity.login(this, mobile, pwd);
    }

    @Override
    public void onSuccess(String s, int code) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
        // Only sendCode posts with this activity as the callback, so a successful reply is always
        // reported as the code having been sent.
        Utils.toast(hb.success ? "验证码已发送" : hb.message);
    }

    @Override
    public void onFail(Object o, int code) {
        Utils.toast(String.valueOf(o));
    }

    public static class StepOneFragment extends Fragment implements View.OnClickListener {

        private EditText edPhone;
        private EditText edCode;
        private EditText edPwd;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_register_step1, container, false);
            edPhone = (EditText) view.findViewById(R.id.ed_phone);
            edCode = (EditText) view.findViewById(R.id.ed_code);
            edPwd = (EditText) view.findViewById(R.id.ed_pwd);
            view.findViewById(R.id.tv_get_code).setOnClickListener(this);
            view.findViewById(R.id.tv_next).setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            // This assumes the host is a RegisterActivity, and any click other than the get-code
            // view is treated as "next".
            RegisterActivity activity = (RegisterActivity) getActivity();
            if (v.getId() == R.id.tv_get_code) {
                activity.sendCode(Utils.getContent(edPhone));
            } else {
                activity.firstNext(Utils.getContent(edPhone), Utils.getContent(edCode), Utils.getContent(edPwd));
            }
        }
    }
}
