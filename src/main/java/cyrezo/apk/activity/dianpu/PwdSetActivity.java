/*
 * Sets a six-character password and an on/off switch for whether it is used, for the record passed
 * in as jzBean, and saves both to the server. onCreate reads the bean and, if it is present, fills
 * in the field and the switch. Tapping the switch flips isSelect and the bean's flag together, and
 * the save button checks the input's length before requestData1 posts it. On a successful reply,
 * an EventBus message with id 65538 is posted and the screen closes.
 */
package cyrezo.apk.activity.dianpu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityPwdSetBinding;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.wode.JZFSBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.MD5;
import cyrezo.apk.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//修改密码
public class PwdSetActivity extends BaseActivity implements NetCallBack {
    private ActivityPwdSetBinding dataBinding;
    private JZFSBean jzBean;
    private String pwd;
    /**
     * Mirrors the bean's ISUSEPASSWD flag and is sent as the string "true" or "false".
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_pwd_set);
        dataBinding.setListener(this);
        setTitle("密码设置");
        jzBean = (JZFSBean) getIntent().getSerializableExtra("jzBean");
        // Without a jzBean, the field, switch and highlight keep their layout defaults.
        if (jzBean==null)return;
        initView();
    }

    private void initView(){
        String s = dataBinding.tvState.getText().toString();
        SpannableString stringSpan = new SpannableString(s);
        // Colours characters 4 to 7 of the status text red, which requires that text to be at
        // least 8 characters long.
        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red2)), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dataBinding.tvState.setText(stringSpan);

        // A stored value is shown as six asterisks and kept in pwd, so saving without retyping
        // resends it.
        if (!TextUtils.isEmpty(jzBean.getPASSWORD())){
            dataBinding.edt.setText("******");
            pwd = jzBean.getPASSWORD();
        }

        isSelect = jzBean.isISUSEPASSWD();
        initSwichStatus();
    }

    private void initSwichStatus(){
        dataBinding.ivSwitch.setSelected(jzBean.isISUSEPASSWD());
    }

    @Override
    public void requestData1() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("InterfaceCode", "501020207");
        map.put("VipId", Utils.getContent(jzBean.getID()));
        // If the field still holds the ****** placeholder, pwd is sent unchanged; otherwise the
        // typed text is MD5-hashed first. For example, typing 123456 sends the MD5 of "123456".
        map.put("Md5Pass", dataBinding.edt.getText().toString().equals("******")?pwd:MD5.getMD5(Utils.getContent(dataBinding.edt.getText().toString())));
        map.put("IsUsePasswd", isSelect+"");
        // Request code 100001 ties the reply to the matching case in onSuccess.
        XUitlsHttp.http().post(map, this, this, 100001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_switch:
                isSelect = !isSelect;
                jzBean.setISUSEPASSWD(isSelect);
                initSwichStatus();
                break;
            case R.id.btn:
                // The only check is an exact length of 6, which the ****** placeholder also meets.
                if (TextUtils.isEmpty(dataBinding.edt.getText().toString())||dataBinding.edt.getText().toString().length()!=6){
                    Utils.toast("请输入六位数数字");
                }else {
                    requestData1();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        final HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        switch (code){
            case 100001:
                Utils.toast(bean.message);
                // The message is toasted in every case, but only a success posts event 65538 and
                // closes the screen.
                if (bean.success){
                    EventBus.getDefault()
                            .post(new EventBusMessage<>(65538, null));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFail(Object result, int code) {

    }

    @Override
    public void responseData1(HttpBean bean) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }
}
