/*
 * Lets the user pick a Bluetooth printer from two lists, paired and not paired, and starts
 * printing on the tapped device. Scanning, loading of the print data and connecting are done by a
 * Presenter, which calls back into this activity through the IView methods: setData builds both
 * list adapters, the notify methods refresh them, and the rest show toasts and progress, start
 * other screens for a result or close the page. onCreate reads the extras, creates the presenter
 * and asks for coarse location. getPermissionSuccess then loads the bill if there is one and
 * starts the scan. The presenter's receiver gets discovery broadcasts until onDestroy unregisters
 * it.
 */
package cyrezo.apk.activity.wode;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.adapter.wode.PrinterAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.wode.AdjustBean;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.utils.IView;
import cyrezo.apk.utils.Presenter;
import cyrezo.apk.utils.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PrintNewActivity extends BaseActivity implements IView, AdapterView.OnItemClickListener {

    private ListView bondedListView;
    private ListView unmatedListView;

    private PrinterAdapter bondedAdapter;
    private PrinterAdapter unmatedAdapter;

    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;

    private Presenter blueToothPresenter;
    private BillBean billBean;
    private Map<Object, Object> selectMap;

    /**
     * Read from the launching intent in onCreate with defaults -1, 1 and -1; type 5 sends item
     * taps to connectTmPrinter with selectMap and peace, and any other value sends them to
     * connectBluePrinter with adjustBean.
     */
    private int type;
    private int peace; //份数
    private int which;
    private AdjustBean adjustBean;

    /**
     * Each start overload sets only some extras and the rest fall back to onCreate's defaults;
     * start(context, adjustBean), for example, leaves type at -1 and billBean null, so
     * getPermissionSuccess skips loadData and taps go to connectBluePrinter.
     */
    public static void start(Context context, BillBean billBean, int type) {
        context.startActivity(new Intent(context, PrintNewActivity.class).putExtra("billBean", billBean)
                .putExtra("type", type));
    }

    public static void start(Context context, BillBean billBean, int type, int which) {
        context.startActivity(new Intent(context, PrintNewActivity.class).putExtra("billBean", billBean)
                .putExtra("type", type).putExtra("which", which));
    }

    public static void start(Context context, int type, Map<Object, Object> selectMap, int peace) {
        // The map must be Serializable at runtime, or this cast throws ClassCastException before
        // the activity starts.
        context.startActivity(new Intent(context, PrintNewActivity.class).putExtra("selectMap", (Serializable) selectMap)
                .putExtra("type", type).putExtra("peace", peace));

    }

    public static void start(Context context, AdjustBean adjustBean) {
        context.startActivity(new Intent(context, PrintNewActivity.class).putExtra("adjustBean", adjustBean));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);
        setTitle("打印");
        inflateToolbar(R.menu.menu_dy);
        initMenu();

        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        selectMap = (Map) getIntent().getSerializableExtra("selectMap");
        type = getIntent().getIntExtra("type", -1);
        peace = getIntent().getIntExtra("peace", 1);
        which = getIntent().getIntExtra("which", -1);
        adjustBean = (AdjustBean) getIntent().getSerializableExtra("adjustBean");
        initView();
        blueToothPresenter = new Presenter(this);
        getPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, "permission");
        // Listens for found devices and for the end of discovery, so results from the scan started
        // in getPermissionSuccess reach the presenter.
        registerReceiver(blueToothPresenter.getReceiver());

    }

    private void initMenu() {
        View rightView = toolbar.getMenu().findItem(R.id.action_edit).getActionView();
        TextView textView = (TextView) rightView.findViewById(R.id.tv);
        textView.setText("重新搜索");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blueToothPresenter.scanBlueTooths();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver(blueToothPresenter.getReceiver());
    }

    @Override
    public void handlerMessage(Message msg) {

    }


    @Override
    public void requestData1() {

    }

    @Override
    public void responseData1(HttpBean response) {

    }

    @Override
    public void getPermissionSuccess(Object obj) {
        // loadData runs only when the intent carried both a type and a billBean, as the first two
        // start overloads provide; the scan and receiver registration run in every case.
        if (type != -1 && billBean != null)
            blueToothPresenter.loadData(type, MyApplication.getApp(), billBean, which);
        blueToothPresenter.scanBlueTooths();
        registerReceiver(blueToothPresenter.getReceiver());
    }


    @Override
    public void getPermissionFail(String[] failPermission, Object obj) {
        Utils.toast("请打开手机相应权限后再试");
        finish();
    }

    private void initView() {
        unmatedListView = (ListView) findViewById(R.id.unmatedListView);
        bondedListView = (ListView) findViewById(R.id.bondedListView);
        findViewById(R.id.tv_print).setOnClickListener(this);
        unmatedListView.setOnItemClickListener(this);
        bondedListView.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes back from an activity the presenter started through startForResult:
        // RESULT_OK rescans, and any other result closes this page.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    blueToothPresenter.scanBlueTooths();
                } else {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void startForResult(Intent intent, int RequestCode) {
        startActivityForResult(intent, RequestCode);
    }

    /**
     * bondedAdapter and unmatedAdapter exist only after setData, so the presenter has to call
     * setData before either notify method.
     */
    @Override
    public void notifyBondedDataChanged() {
        bondedAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyunmatedDataChanged() {
        unmatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBlueToothToast(String msg) {
        Utils.toast(msg);
    }

    @Override
    public void showBlueToothProgress(String msg) {
        showProgress(msg);
    }

    @Override
    public void hideBlueToothProgress() {
        hideProgress();
    }

    @Override
    public void setData(List<BluetoothDevice> paired, List<BluetoothDevice> unmated) {
        // Tags 0 and 1 match the list tag that onItemClick passes to the presenter, so a position
        // is looked up in the same list it was shown from.
        bondedAdapter = new PrinterAdapter(this, paired, 0);
        unmatedAdapter = new PrinterAdapter(this, unmated, 1);
        bondedListView.setAdapter(bondedAdapter);
        unmatedListView.setAdapter(unmatedAdapter);
    }

    @Override
    public void closePage() {
        finish();
    }

    private void registerReceiver(BroadcastReceiver mReceiver) {
        IntentFilter filter = new IntentFilter();
        // Only these two actions are delivered to the presenter's receiver.
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiver(BroadcastReceiver mReceiver) {
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row's position i and a list tag, 0 for bondedListView and 1 for
        // unmatedListView, go to the presenter, which picks the device from the matching list.
        switch (adapterView.getId()) {
            case R.id.bondedListView:
                if (type == 5) {
                    blueToothPresenter.connectTmPrinter(i, 0, selectMap, peace);
                } else {
                    blueToothPresenter.connectBluePrinter(i, 0, adjustBean);
                }

                break;
            case R.id.unmatedListView:
                if (type == 5) {
                    blueToothPresenter.connectTmPrinter(i, 1, selectMap, peace);
                } else {
                    blueToothPresenter.connectBluePrinter(i, 1, adjustBean);
                }
                break;
        }
    }

}
