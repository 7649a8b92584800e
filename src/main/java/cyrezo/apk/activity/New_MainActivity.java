/*
 * Main screen with three tabs, each backed by a fragment, all held in one container and switched
 * by hiding and showing them. onCreate builds the tabs, registers a Bluetooth receiver for adapter
 * state changes and a custom "isEnable" action, then sends "isEnable" straight away. Every
 * onResume fetches the user's permission list from the server and passes it to SYSQXConfig.
 * onDestroy unregisters the receiver and disconnects the printer if it is flagged as connected.
 * Pressing back twice within two seconds calls manager.finishAll().
 */
package cyrezo.apk.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.base.MyApplication;
import cyrezo.apk.fragment.headpage.Fragment_Personal_Enter;
import cyrezo.apk.fragment.headpage.Fragment_Report_Query;
import cyrezo.apk.fragment.headpage.Fragment_Shop;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.sysbean.SYSQXBean;
import cyrezo.apk.javabean.sysbean.SYSQXConfig;
import cyrezo.apk.manager.BlueToothDeviceReceiver;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.SingletonPattern;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.UiExecute;

public class New_MainActivity extends BaseActivity implements View.OnClickListener {

    // 跟踪当前所在的页签
    private int index;
    /**
     * Index of the fragment now shown. It starts at 0, which matches the shop fragment that
     * initTabView shows first.
     */
    private int currentTabIndex;

    /**
     * Tab icons, in the same order as fragments; the selected state marks the active tab.
     */
    private ImageView[] imagebuttons;

    /**
     * Position equals tab index: 0 is the shop, 1 the report query, 2 the personal fragment.
     */
    private Fragment[] fragments;
    Fragment fragment_shop;
    Fragment_Report_Query fragment_report_query;
    Fragment_Personal_Enter fragment_personal_enter;
    private TextView tv_home;
    private TextView tv_faxian;
    private TextView tv_wode;
    /**
     * Starts at 0, so the first back press always gives a gap far over 2000 ms and shows the
     * toast.
     */
    private long exitTime=0;
    private BlueToothDeviceReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        initTabView();
        receiver = new BlueToothDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        //蓝牙开关或者启动关闭时广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("isEnable");
        // The receiver is registered before "isEnable" is sent, so its filter is already in place
        // when that broadcast goes out.
        registerReceiver(receiver, filter);
        Intent intent = new Intent("isEnable");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the permission config is reloaded each time,
        // not only at creation.
        initQX();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        // A disconnect is attempted only when the flag says connected. On success the flag is
        // cleared and the current parameter setting is passed back through its setter; on failure
        // nothing changes, so the flag stays true.
        if (SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
            MyApplication.binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {
                    SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                    SingletonPattern.getInstance().setParameterSetting(SingletonPattern.getInstance().getParameterSetting());
                }

                @Override
                public void onfailed() {
                }
            });
        }
    }



    /**
     * All three fragments are added at once and two are hidden, so a tab switch only toggles
     * visibility and never re-creates a fragment. The fragments array, icons and labels share the
     * index order 0, 1, 2.
     */
    private void initTabView() {
        fragment_shop = new Fragment_Shop();
        fragment_report_query = new Fragment_Report_Query();
        fragment_personal_enter= new Fragment_Personal_Enter();
        fragments = new Fragment[]{fragment_shop,fragment_report_query,fragment_personal_enter};
        imagebuttons = new ImageView[3];
        imagebuttons[0] = (ImageView) findViewById(R.id.ib_home);
        imagebuttons[1] = (ImageView) findViewById(R.id.ib_taolun);
        imagebuttons[2] = (ImageView) findViewById(R.id.ib_me);
        tv_home=(TextView)findViewById(R.id.tv_home);
        tv_faxian=(TextView)findViewById(R.id.tv_faxian);
        tv_wode=(TextView)findViewById(R.id.tv_wode);
        // Marks the first tab as active, matching currentTabIndex 0 and the shown shop fragment.
        imagebuttons[0].setSelected(true);
        tv_home.setTextColor(getResources().getColor(R.color.tab_yellow));
        // 添加显示第一个fragment
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment_shop)
                .add(R.id.fragment_container, fragment_report_query)
                .add(R.id.fragment_container,fragment_personal_enter)
                .hide(fragment_personal_enter)
                .hide(fragment_report_query)
                .show(fragment_shop)
                .commit();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts interface 50101019 with the logged-in user id and empty List and ShopList values, so
     * SYSBeanStore.loginInfo must already be set. On success the "List" array inside the content
     * is parsed into SYSQXBean items and handed to SYSQXConfig.initQX. Failure is ignored, so the
     * previous config stays in place.
     */
    public void initQX(){
        Map<String,String> map=new LinkedHashMap<>();
        map.put("InterfaceCode","50101019");
        map.put("UserID", SYSBeanStore.loginInfo.getUserID());
        map.put("List","");
        map.put("ShopList","");
        XUitlsHttp.http().post(map, new NetCallBack() {
            @Override
            public void onSuccess(String s, int requestCode) {
                HttpBean httpBean=new HttpBean(HttpBean.FLAGSUCCESS,s);
                if (httpBean.success){
                    JSONObject jsonObject=JSON.parseObject(httpBean.content);
                    List<SYSQXBean> list = JSON.parseArray(jsonObject.getString("List"), SYSQXBean.class);
                    SYSQXConfig.getInstance().initQX(list);
                }
            }

            @Override
            public void onFail(Object o, int requestCode) {

            }
        },this,0);
    }

    
    /**
     * Each branch greys all three labels, highlights the chosen one and sets index. An unknown
     * view id leaves index as it was. Example: on tab 0, tapping lly_wode gives index 2, hides
     * fragments[0], shows fragments[2], moves the icon selection from 0 to 2 and sets
     * currentTabIndex to 2.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_home:
                initTextColor();
                index = 0;
                tv_home.setTextColor(getResources().getColor(R.color.tab_yellow));
                break;
            case R.id.lly_faxian:
                initTextColor();
                index = 1;
                tv_faxian.setTextColor(getResources().getColor(R.color.tab_yellow));
                break;
            case R.id.lly_wode:
                initTextColor();
                index = 2;
                tv_wode.setTextColor(getResources().getColor(R.color.tab_yellow));
                break;
        }
        // Tapping the tab already shown skips the transaction, but the icon and label updates
        // below still run.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            trx.show(fragments[index]).commit();
        }
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        currentTabIndex = index;
    }
    private void initTextColor(){
        // Resets every label to grey before one is highlighted again.
        tv_home.setTextColor(Color.parseColor("#CCCCCC"));
        tv_faxian.setTextColor(Color.parseColor("#CCCCCC"));
        tv_wode.setTextColor(Color.parseColor("#CCCCCC"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&& event.getAction()== KeyEvent.ACTION_DOWN){
            // Example: a press at t=10000 shows the toast and stores 10000. A second press at
            // t=11500 gives a gap of 1500, which is not over 2000, so everything is finished. A
            // press at t=13000 instead would show the toast again.
            if (System.currentTimeMillis()-exitTime>2000){
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime=System.currentTimeMillis();
            }
            else {
                manager.finishAll();
            }
            // Consuming the back key stops the default handling from finishing only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
