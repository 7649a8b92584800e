/*
 * Shows today's business totals for the current store and acts as the launch pad for its order,
 * checkout, goods, member, marketing, expense and account screens. The layout is inflated once and
 * reused across view recreations. Every onResume posts a request covering the start of today until
 * now, caches the parsed BalanceBean, and writes five money figures into the bound views. onClick
 * first requires the permission config to be loaded, then routes each tile to its activity; the
 * four money tiles open a balance detail screen seeded with the cached BalanceBean and the same
 * date range. requestData1 and responseData1 fetch a store list and write its NAME into the shop
 * title.
 */
package cyrezo.apk.fragment.headpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import cyrezo.apk.R;
import cyrezo.apk.activity.New_MainActivity;
import cyrezo.apk.activity.baobiao.New_BalanceDetailActivity;
import cyrezo.apk.activity.baobiao.ReportFormsActivity;
import cyrezo.apk.activity.dianpu.diandan.XuanzhuoActivity;
import cyrezo.apk.activity.dianpu.huiyuan.HyActivity;
import cyrezo.apk.activity.dianpu.huiyuan.New_AddVipHYActivity;
import cyrezo.apk.activity.dianpu.jiezhang.DaiJieZhanDanActivity;
import cyrezo.apk.activity.dianpu.shangping.SPActivity;
import cyrezo.apk.activity.dianpu.yingxiao.YXActivity;
import cyrezo.apk.activity.dianpu.zhangmu.New_PayModeActivity;
import cyrezo.apk.activity.dianpu.zhichu.New_ZCManagement;
import cyrezo.apk.activity.wode.New_SystemSettings;
import cyrezo.apk.base.BaseFragment;
import cyrezo.apk.databinding.NewShopMainNewBinding;
import cyrezo.apk.javabean.ParameterBean;
import cyrezo.apk.javabean.baobiao.BalanceBean;
import cyrezo.apk.javabean.baobiao.CzCount;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Shop extends BaseFragment implements View.OnClickListener {


    private TextView tvCenter;
    private New_MainActivity ctx;
    Intent it = new Intent();
    /**
     * Last successfully parsed totals; stays null until a load succeeds and is kept when a later
     * load fails.
     */
    private BalanceBean balanceBean;
    private NewShopMainNewBinding mBinding;
    /**
     * Root view kept across onCreateView calls, so the binding and the listeners stay tied to one
     * view tree.
     */
    private View layout;
    private TextView tv_shopName;
    private TextView turnover_money, expand_money, recharge_money, consume_paying, consume_paying_small, vip_consume,
            income_money, vip_recharge, vip_recharge_small;
    private RecyclerView recyclerView;
    private List<BalanceBean.PayListBean> beans;

    @SuppressLint("ValidFragment")
    public Fragment_Shop() {

    }

    boolean destroy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; on later calls the cached view is detached from
        // its old parent first, because a view with a parent cannot be added to a new container.
        if (layout == null) {
            ctx = (New_MainActivity) getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.new_shop_main_new, null);
            mBinding = DataBindingUtil.bind(layout);
            mBinding.setListener(this);
            // The title starts with the store name from SYSBeanStore.mdInfo; responseData1 may
            // overwrite it.
            mBinding.tvShopName.setText(SYSBeanStore.mdInfo.getNAME());
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        // Runs on every onCreateView; setting the same listener again simply replaces the earlier
        // one.
        initNewData();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the totals after the user returns from any screen
        // opened here.
        loadData();
    }

    private void loadData() {
        HashMap<String, String> parems = new HashMap<>();
        parems.put("InterfaceCode", "5010301");
        // The store ID is wrapped in single quotes, so ID 12 is sent as '12'.
        parems.put("ShipIDList", "'" + SYSBeanStore.mdInfo.getID() + "'");
        // BeginDate is the start of today in milliseconds; if getTodayTimeLong throws
        // ParseException the key is left out and the request is still sent.
        try {
            parems.put("BeginDate", Utils.getTodayTimeLong() + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // EndDate is the current moment, so the range runs from the start of today until now.
        parems.put("EndDate", new Date().getTime() + "");
        parems.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());
        XUitlsHttp.http().post(parems, new NetCallBack() {
            @Override
            public void onSuccess(String s, int i) {
                HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
                // Only a successful response replaces balanceBean and beans; on failure
                // introduceData repaints the previous values, or does nothing if no load has
                // succeeded yet.
                if (hb.success) {
                    balanceBean = JSON.parseObject(hb.content, BalanceBean.class);
                    beans = balanceBean.getPayList();
                }
                introduceData();
            }

            @Override
            public void onFail(Object o, int i) {
                // Network failures are only logged; the views keep whatever they showed before.
                Log.i("lt", "fdfd");
            }
        }, Fragment_Shop.this, 100001);

    }

    /**
     * Copies five totals from balanceBean into the bound views; turnover is formatted through
     * Utils.getContentZ, the other four through Utils.getContent.
     */
    private void introduceData() {
        // nothing loaded yet (e.g. the first request failed)
        if (balanceBean == null) {
            return;
        }
        String saleMoney = balanceBean.getSaleMoney();
        String saleVipMoney = balanceBean.getSaleVipMoney();
        String addMoney = balanceBean.getAddMoney();
        String expMoney = balanceBean.getExpMoney();
        String gainMoney = balanceBean.getGainMoney();
        mBinding.turnoverMoney.setText(Utils.getContentZ(saleMoney));
        mBinding.vipConsume.setText(Utils.getContent(saleVipMoney));
        mBinding.rechargeMoney.setText(Utils.getContent(addMoney));
        mBinding.expandMoney.setText(Utils.getContent(expMoney));
        mBinding.incomeMoney.setText(Utils.getContent(gainMoney));
    }

    /**
     * Routes every tile to onClick, which dispatches on the clicked view's id.
     */
    private void initNewData() {
        mBinding.llGoods.setOnClickListener(this);//商品
        mBinding.llDd.setOnClickListener(this);//点单
        mBinding.llJz.setOnClickListener(this);//结账
        mBinding.llYx.setOnClickListener(this);//营销
        mBinding.llHy.setOnClickListener(this);//会员
        mBinding.llPay.setOnClickListener(this);//收支
        mBinding.llAccounts.setOnClickListener(this);//帐目
        mBinding.imgCircle.setOnClickListener(this);//图标
        mBinding.rlExpend.setOnClickListener(this);//出账
        mBinding.rlRecharge.setOnClickListener(this);//进账
        mBinding.llTrunOver.setOnClickListener(this);//营业额
        mBinding.llConsume.setOnClickListener(this);//会员消费点击
        mBinding.llDingdan.setOnClickListener(this);//订单
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查询门店
     */
    public void requestData1() {
        HashMap<String, String> parems = new HashMap<String, String>();
        parems.put("InterfaceCode", "20610908");
        parems.put("Companyid", SYSBeanStore.loginInfo.getCompanyID());
        parems.put("shopid", SYSBeanStore.loginInfo.getShopID());
        XUitlsHttp.http().post(parems, new NetCallBack() {
            @Override
            public void onSuccess(String s, int i) {
                HttpBean hb = new HttpBean(HttpBean.FLAGSUCCESS, s);
                if (hb.success) {
                    responseData1(hb);
                }
            }

            @Override
            public void onFail(Object o, int i) {

            }
        }, Fragment_Shop.this, 100001);
    }

    /**
     * Hides the activity's progress indicator, then walks the "list" array and sets the shop title
     * from each entry's NAME, so with several entries the last one wins.
     */
    void responseData1(HttpBean hb) {
        // Hidden before parsing, so the indicator is cleared even when parsing fails.
        ctx.hideProgress();
        if (hb.success) {
            try {
                JSONObject js = new JSONObject(hb.content);
                JSONArray array = js.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    String NAME = data.getString("NAME");
                    // getDouble and getInt throw when a key is missing or not numeric, which jumps
                    // to the catch and stops the loop.
                    double CURTOTALMONEY = data.getDouble("CURTOTALMONEY");
                    double YESTOTALMONEY = data.getDouble("YESTOTALMONEY");
                    double CURADDMONEY = data.getDouble("CURADDMONEY");
                    double YESADDMONEY = data.getDouble("YESADDMONEY");
                    int CURREGCOUNT = data.getInt("CURREGCOUNT");
                    int YESREGCOUNT = data.getInt("YESREGCOUNT");
                    TextView tv_shopName;
                    tv_shopName = (TextView) layout.findViewById(R.id.tv_shopName);
                    tv_shopName.setText(NAME);

                    Drawable nav_up = this.getResources().getDrawable(
                            R.drawable.ic_arrow_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                            nav_up.getMinimumHeight());

                    Drawable nav_down = this.getResources().getDrawable(
                            R.drawable.ic_arrow_down);
                    nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
                            nav_down.getMinimumHeight());
                }
            } catch (Exception e) {
                Utils.toast("解析错误！");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroy = true;
    }

    @Override
    public void onClick(View v) {
        // No navigation happens until permissions are loaded: a null list asks the activity to
        // fetch them and tells the user to tap again.
        if (SYSQXConfig.getInstance().getSysQXBeans() == null) {
            ((New_MainActivity) getActivity()).initQX();
            Utils.toast("正在获取用户权限,请重试");
            return;
        }
        switch (v.getId()) {
            case R.id.ll_dd:
                Utils.startActivity(getActivity(), 625, new Intent(getActivity(),
                        XuanzhuoActivity.class));

                break;
            case R.id.ll_hy:
                // Members and marketing open only when the login reports the advanced version;
                // otherwise a toast is shown and nothing starts.
                if (!SYSBeanStore.loginInfo.getIsAdVersion()) {
                    Utils.toast("请购买高级版开通此功能");
                    return;
                }
                Utils.startActivity(getActivity(), 628, new Intent(getActivity(),
                        HyActivity.class));
                break;

            case R.id.ll_pay:
                Utils.startActivity(getActivity(), 630, new Intent(getActivity(),
                        New_ZCManagement.class));
                break;
            case R.id.tv_add_vip:
                startActivity(new Intent(getContext(), New_AddVipHYActivity.class)
                        .putExtra("isFromMain", true));
                break;
            case R.id.ll_goods:
                Utils.startActivity(getActivity(), 628, new Intent(getActivity(),
                        SPActivity.class));
                break;
            case R.id.ll_yx:
                if (!SYSBeanStore.loginInfo.getIsAdVersion()) {
                    Utils.toast("请购买高级版开通此功能");
                    return;
                }
                startActivity(new Intent(getActivity(), YXActivity.class));
                break;

            case R.id.ll_jz:
                Utils.startActivity(getActivity(), 626, new Intent(getActivity(),
                        DaiJieZhanDanActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), New_SystemSettings.class));
                break;
            case R.id.img_circle:
                // The report screen receives a ParameterBean of type 2 under the "values" extra.
                ParameterBean bb = new ParameterBean();
                bb.setType(2);
                Utils.startActivity(getActivity(), 567, new Intent(getActivity(),
                        ReportFormsActivity.class).putExtra("values", bb));
                break;
            // Each money tile opens the same detail screen with a different selection index:
            // turnover 1, member consumption 2, expense 3, recharge 4.
            case R.id.rlExpend:
                startDetail(3);
                break;
            case R.id.rlRecharge:
                startDetail(4);
                break;
            case R.id.llTrunOver:
                startDetail(1);
                break;
            case R.id.llConsume:
                startDetail(2);
                break;
            case R.id.ll_accounts:
                Utils.startActivity(getActivity(), 631, new Intent(getActivity(),
                        New_PayModeActivity.class));
                break;
            case R.id.ll_dingdan:
                Utils.toast("暂未开放,敬请期待");
                break;
            default:
                break;
        }
    }



    /**
     * Builds the detail screen's parameters from the current store, the cached balanceBean (null
     * if no load has succeeded yet), today's range and the chosen index.
     */
    private void startDetail(int index) {
        ParameterBean pb = new ParameterBean();
        pb.setType(2);
        pb.setMdInfo(SYSBeanStore.mdInfo);
        pb.setBalanceBean(balanceBean);
        CzCount count = new CzCount();
        // The same start-of-today to now range as loadData, so the detail screen covers the same
        // period as the totals shown; on ParseException begin and end are not set.
        try {
            count.setBeginDate(Utils.getTodayTimeLong());
            count.setEndDate(new Date().getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pb.setCzCount(count);
        pb.setBalanceOfPaymentsSelectIndex(index);
        New_BalanceDetailActivity.start(getContext(), pb);
    }
}
