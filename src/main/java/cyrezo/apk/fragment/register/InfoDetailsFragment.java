/*
 * Second step of registration, hosted by RegisterActivity, which must hand over the mobile number,
 * password and verification code through setInfo beforehand. The user enters a company name,
 * chooses an industry from a server-supplied list, and picks an order mode that is stored at once
 * in the local xUtils database. The register tap validates these inputs and posts them with the
 * password MD5-hashed; on success the activity's secondNext moves the flow on. The fragment itself
 * is the network callback and tells the register reply (100001) from the industry list reply
 * (100002) by request code.
 */
package cyrezo.apk.fragment.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cyrezo.apk.R;
import cyrezo.apk.activity.register.RegisterActivity;
import cyrezo.apk.activity.wode.ParameterSettingActivity;
import cyrezo.apk.base.BaseFragment;
import cyrezo.apk.databinding.FragmentInfoDetailsBinding;
import cyrezo.apk.dialog.HyChooseDialog;
import cyrezo.apk.dialog.ListDialog;
import cyrezo.apk.javabean.dianpu.ParameterSetting;
import cyrezo.apk.javabean.wode.HyBean;
import cyrezo.apk.manager.DBManager;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.ListDialogHelper;
import cyrezo.apk.utils.MD5;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InfoDetailsFragment extends BaseFragment implements View.OnClickListener, NetCallBack {

    /**
     * Host activity, cast in onCreate; a host that is not a RegisterActivity makes that cast throw
     * ClassCastException.
     */
    private RegisterActivity mContext;
    private EditText ed_company;
    private TextView ed_conn;
    private TextView tv_register;

    private String mobile;
    private String pwd;
    private String check;
    private TextView tvConsumeMode;
    private DbManager dbManager;
    /**
     * First stored ParameterSetting row; null means nothing is saved yet, which bind and
     * requestRegister both treat as order mode 0.
     */
    private ParameterSetting parameterSetting;
    private View layout_consume;
    private List<ListDialogHelper> consumeDatas;
    private ListDialog consumeDialog;
    private TextView tv_hy;
    private HyChooseDialog dialog;
    /**
     * Industry chosen in the dialog; its ID is sent as tradeid.
     */
    private HyBean hyBean;
    private View pop;
    private FragmentInfoDetailsBinding dataBinding;

    @SuppressLint("ValidFragment")
    public InfoDetailsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is available to onClick and to the network callbacks.
        mContext = (RegisterActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_details, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding and the findViewById lookups point at the same view tree; layout_consume and
        // pop are the same view.
        dataBinding = DataBindingUtil.bind(view);
        ed_company = (EditText) view.findViewById(R.id.ed_company);
        Utils.setEditTextInhibitInputSpeChat(ed_company);
        ed_conn = (TextView) view.findViewById(R.id.ed_conn);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        layout_consume = view.findViewById(R.id.layout_consume);
        tvConsumeMode = (TextView) view.findViewById(R.id.tv_consume_mode);
        pop = view.findViewById(R.id.layout_consume);
        tv_hy = (TextView) view.findViewById(R.id.tv_hy);
        layout_consume.setOnClickListener(this);
        // A DbException leaves parameterSetting null, which is handled the same way as an empty
        // table.
        dbManager = x.getDb(DBManager.daoConfig);
        try {
            parameterSetting = dbManager.findFirst(ParameterSetting.class);
        } catch (DbException e) {
        }
        initDialogData();
        tv_register.setOnClickListener(this);
        dataBinding.llHyChoose.setOnClickListener(this);
    }

    /**
     * Two order modes with ids "0" and "1". Picking one parses its id into consumeMode, sets desk
     * mode 1, saves the row and refreshes the label; picking the second, for example, stores
     * consumeMode 1.
     */
    private void initDialogData() {
        //初始化订单模式list
        consumeDialog = new ListDialog(getActivity());
        consumeDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getData().get(position);
                if (item instanceof ParameterSettingActivity.Bean) {
                    // Creates the row on first use so the choice can be saved even when nothing
                    // was stored yet.
                    if (parameterSetting == null) {
                        parameterSetting = new ParameterSetting();
                    }
                    parameterSetting.setConsumeMode(Integer.parseInt(Utils.getContentZ(((ParameterSettingActivity.Bean) item).id)));
                    parameterSetting.setDeskMode(1);
                    try {
                        dbManager.saveOrUpdate(parameterSetting);
                    } catch (DbException e) {

                    }
                    bind();
                }
                // The dialog closes on every tap, including one on an item that is not a Bean.
                consumeDialog.dismiss();
            }
        });
        consumeDatas = new ArrayList<>();
        consumeDatas.add(new ParameterSettingActivity.Bean("0", "有座模式|选座-点单-结账"));
        consumeDatas.add(new ParameterSettingActivity.Bean("1", "无座模式|点单-结账"));
        consumeDialog.setDatas(consumeDatas);
    }

    //请求行业
    public void requestDataForHy() {
        HashMap<String, String> parems = new HashMap<>();
        parems.put("InterfaceCode", "2100122");
        parems.put("Type", "3");
        // Request code 100002 sends the reply to the industry branch of onSuccess.
        XUitlsHttp.http().post(parems, this, this, 100002);
    }

    private void bind() {
        if (parameterSetting != null) {
            // Any mode other than 0 shows the no-seat label.
            tvConsumeMode.setText((parameterSetting.getConsumeMode() == 0) ? "有座模式|选座-点单-结账" : "无座模式|点单-结账");
        } else {
            tvConsumeMode.setText("有座模式|选座-点单-结账");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                checkRegisterData();
                break;
            case R.id.layout_consume:
                // The dialog's y position is the pager's top plus the bottom of the consume row,
                // e.g. 200 + 350 = 550, placing it just under that row.
                int pagerTop = mContext.getVp().getTop();
                int y = pagerTop + dataBinding.pop.getBottom();
                consumeDialog.show(y);
                break;
            case R.id.ll_hy_choose:
                requestDataForHy();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 25123 with RESULT_OK replaces hyBean; the industry label is not
        // changed here.
        if (Activity.RESULT_OK == resultCode && 25123 == requestCode) {
            hyBean = (HyBean) data.getSerializableExtra("result");
        }
    }

    private void checkRegisterData() {
        // The number comes from setInfo and must be exactly 11 characters; empty or null fails the
        // check first.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(Utils.getContent(ed_company))) {
            Utils.toast("请输入商家名称");
            return;
        }
        // Checks the industry label, which backData sets together with hyBean.
        if (TextUtils.isEmpty(Utils.getContent(tv_hy))) {
            Utils.toast("请选择所在行业");
            return;
        }
        requestRegister();
    }

    private void requestRegister() {
        HashMap<String, String> parems = new HashMap<>();
        parems.put("InterfaceCode", "50101002");
        parems.put("mobileno", Utils.getContent(mobile));
        parems.put("companyname", Utils.getContent(ed_company));
        parems.put("linker", Utils.getContent(ed_conn));
        parems.put("phoneno", Utils.getContent(mobile));
        parems.put("errorcode", "");
        parems.put("verifycode", Utils.getContent(check));
        // The password is sent only as an MD5 hash; the verification code is sent as entered.
        parems.put("password", MD5.getMD5(Utils.getContent(pwd)));
        parems.put("shareauthcode", "");
        parems.put("platform", getResources().getString(R.string.pt_platform));
        parems.put("regversion", "1.0");
        parems.put("tradeid", Utils.getContent(hyBean.getID()));
        // With no saved setting the order mode is sent as "0", matching the default label shown by
        // bind.
        parems.put("ordermode", parameterSetting == null ? "0" : Utils.getContent(parameterSetting.getConsumeMode()));
        XUitlsHttp.http().post(parems, this, this, 100001);
    }

    public void setInfo(String mobile, String pwd, String check) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.check = check;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, result);
        // The server message is shown as a toast either way; only a success calls secondNext,
        // passing the mobile number, the role "boss" and the plain password.
        if (100001 == requestCode) {
            Utils.toast(hb.message);
            if (hb.success) {
                mContext.secondNext(mobile, "boss", pwd);
            }
        } else if (100002 == requestCode) {
            if (!hb.success) {
                return;
            }
            // The industries are read from the "List" key; a null parse becomes an empty list, so
            // the dialog still opens.
            JSONObject jsonObject = JSONObject.parseObject(hb.content);
            String json = jsonObject.getString("List");
            List<HyBean> beans = JSON.parseArray(json, HyBean.class);
            beans = beans==null?new ArrayList<HyBean>():beans;
            // The dialog is built once and reused; its callback stores the chosen industry and
            // writes its NAME into the label.
            if (dialog == null) {
                dialog = new HyChooseDialog(getActivity(), R.style.dialog_custom, new HyChooseDialog.HyDialogBack() {
                    @Override
                    public void backData(HyBean b) {
                        hyBean = b;
                        dataBinding.tvHy.setText(Utils.getContent(b.getNAME()));
                    }
                });
            }
            dialog.show();
            dialog.setData(beans);
        }
    }

    @Override
    public void onFail(Object result, int requestCode) {
        // Shared by both requests: any failure shows the failure object's text as a short toast.
        Toast.makeText(mContext, result.toString(), Toast.LENGTH_SHORT).show();
    }
}
