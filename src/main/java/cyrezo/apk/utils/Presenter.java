/*
 * Runs Bluetooth receipt printing for one view: it finds printers, connects to a chosen one, loads
 * a bill from the server and turns it into printable rows. The view gets the two device lists
 * once, in the constructor, and later only hears that their contents changed. scanBlueTooths must
 * run before either connect method, because it is the only place the adapter is assigned. The
 * broadcast receiver, registered by the caller, then adds found devices to the unbonded list.
 * loadData fills the bill bean, the row list and the QR bitmap through two separate async
 * requests. connectBluePrinter then prints either an adjust bean or whatever those fields hold at
 * that moment.
 */
package cyrezo.apk.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;

import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.BluetoothBean;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.AdjustBean;
import cyrezo.apk.javabean.wode.BillBean;
import cyrezo.apk.javabean.wode.ConfigurableBean;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.javabean.wode.DeviceAddress;
import cyrezo.apk.javabean.wode.PrinterField;
import cyrezo.apk.manager.DBManager;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Presenter {

    /**
     * View that owns the device lists and the progress, toast and activity-result callbacks; every
     * UI effect in this class goes through it.
     */
    IView iView;
    /**
     * Assigned only by scanBlueTooths; the connect methods and displayBondedDevices read it
     * afterwards.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * The same list instance the view received in the constructor, so it is only cleared and
     * refilled and never reassigned, which keeps the view's reference valid.
     */
    private List<BluetoothDevice> bondedDevices;
    /**
     * Discovered devices that were not bonded: the receiver appends to it and introlPrint removes
     * the entry for a device once it connects; the view shares this instance too.
     */
    private List<BluetoothDevice> unmatedDevices;
    /**
     * Copied from loadData's bill type; it picks the PrintUtils call in printData, and the default
     * branch is used while it is still -1.
     */
    private int mType = -1;//打印的类型  1 充值小票  2 消费小票  3 点单小票  4 结账单
    /**
     * Stays null until the first bill response parses; while null, connectBluePrinter only prints
     * when an adjust bean is given.
     */
    private NotesConfigurationBean notesConfigurationBean;
    /**
     * Order-receipt variant taken from loadData's selNo; handleOrder switches on it and printData
     * passes it on for bill type 3.
     */
    private int which = -1;//点单打印哪个小票   0 待结账单 1  外卖小票 2 点单小票
    /**
     * Set by the QR request callback, so a print started before that callback returns uses the
     * previous value, or null on the first load.
     */
    private Bitmap bitmap;//二维码的bitmap
    /**
     * Rebuilt on every handleFormat call as an ordered list of label, value and boolean rows that
     * PrintUtils turns into bytes.
     */
    private List<ConfigurableBean> datas;
    private int textX;
    private int barX;

    /**
     * The view is handed the two empty lists here, which ties it to these exact instances for the
     * presenter's lifetime.
     */
    public Presenter(IView iView) {
        this.iView = iView;
        bondedDevices = new ArrayList<>();
        unmatedDevices = new ArrayList<>();
        iView.setData(bondedDevices, unmatedDevices);
    }

    /**
     * Picks the device by list and position (type 0 means bonded, type 1 means unbonded; any other
     * type leaves it null and returns). For example, postion 2 with type 0 selects the third
     * bonded device.
     */
    public void connectBluePrinter(int postion, int type, AdjustBean adjustBean) {
        //停止扫描蓝牙
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            // Discovery is cancelled first because an active scan slows down a Bluetooth
            // connection attempt.
            bluetoothAdapter.cancelDiscovery();
        }
        // If Bluetooth is off, it asks the user to enable it with request code 1 and returns
        // without connecting, so the caller has to call again after the result.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            iView.startForResult(enabler, 1);
            return;
        }
        BluetoothDevice bluetoothDevice = null;
        switch (type) {
            case 0:
                bluetoothDevice = bondedDevices.get(postion);
                break;
            case 1:
                bluetoothDevice = unmatedDevices.get(postion);
                break;
        }
        if (bluetoothDevice == null) return;
        // When the shared printer settings already hold a live connection to the same address, it
        // skips reconnecting and prints straight away.
        if (SingletonPattern.getInstance().getConfigurablePrinterField().getConnectedDevice() != null && SingletonPattern.getInstance().getConfigurablePrinterField().isConnected() && SingletonPattern.getInstance().getConfigurablePrinterField().getConnectedDevice().getAddress().equals(bluetoothDevice.getAddress())) {
            iView.showBlueToothToast("连接成功");
            // Blocks the calling thread for 500 ms before sending data, the same pause used after
            // a fresh connection.
            SystemClock.sleep(500);

            // An adjust bean takes priority over the loaded bill; with neither present, the device
            // is only reported as connected.
            if (adjustBean != null) {
                printAdjust(adjustBean);
            } else if (notesConfigurationBean != null) {
                printData();
            }
            return;
        }
        iView.showBlueToothProgress("设备连接中..");
        // Address, name and a final copy of the device are captured so the async connection
        // callback can use them after this method returns.
        String address = bluetoothDevice.getAddress();
        final String name = bluetoothDevice.getName();
        final BluetoothDevice finalBlue = bluetoothDevice;
        // The connection result arrives later; the callback hides the progress first and then lets
        // introlPrint record the device and print.
        SingletonPattern.getInstance().getPrinter().connectDevice(bluetoothDevice, new Printer.OnPrinterStateReturn() {
            @Override
            public void onPrinterStateResult(boolean connected) {
                iView.hideBlueToothProgress();
                introlPrint(connected, finalBlue, address, adjustBean, name);
            }
        });
    }

    /**
     * Same device selection as connectBluePrinter, but it hands selectMap and sno to the TM
     * printer's handle method instead of printing a bill.
     */
    public void connectTmPrinter(int postion, int type, Map<Object, Object> selectMap, int sno) {
        //停止扫描蓝牙
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            // Cancelled for the same reason as in connectBluePrinter: discovery competes with the
            // connection.
            bluetoothAdapter.cancelDiscovery();
        }
        // When Bluetooth is off, the enable request goes out with request code 1 and the method
        // ends without handling the job.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            iView.startForResult(enabler, 1);
            return;
        }
        BluetoothDevice bluetoothDevice = null;
        switch (type) {
            case 0:
                bluetoothDevice = bondedDevices.get(postion);
                break;
            case 1:
                bluetoothDevice = unmatedDevices.get(postion);
                break;
        }
        if (bluetoothDevice == null) return;
        iView.showBlueToothProgress("设备连接中..");
        // When the TM printer already reports a connection, the job goes to it at once; the picked
        // device is only used to open a new connection.
        if (SingletonPattern.getInstance().getTmPrinter().isConnect()) {
            SingletonPattern.getInstance().getTmPrinter().handle(selectMap, sno);
            iView.hideBlueToothProgress();
        } else {
            SingletonPattern.getInstance().getTmPrinter().connectDevice(bluetoothDevice, new TmPrinter.OnPrinterStateReturn() {
                @Override
                public void onPrinterStateResult(boolean connected) {
                    // Progress is hidden on both outcomes, but the job is handled only if the
                    // connection succeeded.
                    iView.hideBlueToothProgress();
                    if (connected) {
                        SingletonPattern.getInstance().getTmPrinter().handle(selectMap, sno);
                    }
                }
            });
        }

    }

    /**
     * Does nothing when connected is false, so a failed attempt only clears the progress shown by
     * the caller.
     */
    private void introlPrint(boolean connected, BluetoothDevice finalBlue, String address, AdjustBean adjustBean, String deviceName) {
        if (connected) {
            // Stores the device in the shared printer settings before anything else reads it as
            // the connected device.
            SingletonPattern.getInstance().getConfigurablePrinterField().setConnectedDevice(finalBlue);
            BluetoothBean bluetoothBean = new BluetoothBean();
            bluetoothBean.setDeviceName(Utils.getContent(finalBlue.getName()));
            bluetoothBean.setDeviceAddress(Utils.getContent(finalBlue.getAddress()));
            try {
                // saveOrUpdate writes the name and address record or replaces an existing one; a
                // database error is only logged and the connection steps carry on.
                x.getDb(DBManager.daoConfig).saveOrUpdate(bluetoothBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The connected flag is set only after the device is stored, so the same-address check
            // in connectBluePrinter sees both together.
            SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(true);
            iView.showBlueToothToast("连接成功");

            // Removes the device from the unbonded list and reloads the bonded set from the
            // adapter so that both lists show the new state.
            refreshUnmatedDevices(address);
            displayBondedDevices();
            // When the settings report isUsingQB, nothing is printed automatically and the method
            // only records the connection.
            if (!SingletonPattern.getInstance().getConfigurablePrinterField().isUsingQB()) {
                SystemClock.sleep(500);
                if (adjustBean != null) {
                    printAdjust(adjustBean);
                } else if (notesConfigurationBean != null) {
                    printData();
                }
            }
            DeviceAddress.getInstance().setDeviceAddressList(address);//保存已连接设备的地址
            // Posted as a sticky event with code 39321 and the device name, so a subscriber that
            // registers later still receives the last one.
            EventBus.getDefault().postSticky(new EventBusMessage<>(39321, deviceName));
        }
    }

    //刷新未配对蓝牙列表
    private void refreshUnmatedDevices(String address) {
        // Removes only the first entry with this address and stops at once; breaking right after
        // remove keeps the index loop from reading shifted elements.
        for (int i = 0; i < unmatedDevices.size(); i++) {
            if (unmatedDevices.get(i).getAddress().equals(address)) {
                unmatedDevices.remove(i);
                iView.notifyunmatedDataChanged();
                break;
            }
        }
    }

    public void scanBlueTooths() {
        // Re-fetches the adapter on every scan; the connect methods rely on this assignment having
        // happened.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If Bluetooth is off, it asks to enable it with request code 1 and starts no scan.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            iView.startForResult(enabler, 1);
            return;
        }
        // Discovery runs asynchronously: each device arrives through the receiver and the finished
        // broadcast hides the progress shown next.
        bluetoothAdapter.startDiscovery();
        iView.showBlueToothProgress("正在搜索蓝牙设备");
        // Bonded devices are known without scanning, so they are listed immediately.
        displayBondedDevices();
    }

    //加载已配对蓝牙列表
    private void displayBondedDevices() {
        // Refills the shared bonded list from the adapter's current set, which keeps the view's
        // list instance the same.
        Set<BluetoothDevice> bondDevicesSet = bluetoothAdapter.getBondedDevices();
        bondedDevices.clear();
        // The cleared list is pushed to the view only while a scan is running; otherwise the view
        // next hears about the list when devices are added below.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            iView.notifyBondedDataChanged();
        }

        if (bondDevicesSet.size() > 0) {
            Iterator<BluetoothDevice> it = bondDevicesSet.iterator();

            // The view is notified once per device; for example, three bonded devices produce
            // three notifications.
            while (it.hasNext()) {
                bondedDevices.add(it.next());
                iView.notifyBondedDataChanged();
            }
        }
    }

    private void printData() {
        // Progress stays up until the printer binder reports success; onfailed does nothing, so on
        // failure it is not hidden here.
        iView.showBlueToothProgress("正在打印中...");
        MyApplication.binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                iView.hideBlueToothProgress();
            }

            @Override
            public void onfailed() {
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                // Bill type 2 uses the integral layout with the QR bitmap and type 3 uses the
                // order layout with no QR but with the receipt variant. Types 1, 4 and the initial
                // -1 all fall to the generic layout with the bitmap.
                switch (mType) {
                    case 2:
                        return PrintUtils.printIntegtalDatas(datas, notesConfigurationBean, mType, bitmap);
                    case 3:
                        return PrintUtils.printDatas(datas, notesConfigurationBean, mType, null, which);
                    default:
                        return PrintUtils.printDatas(datas, notesConfigurationBean, mType, bitmap);
                }
            }
        });
    }

    private void printAdjust(AdjustBean adjustBean) {
        // Prints from the adjust bean alone and reads none of the bill state that loadData fills.
        iView.showBlueToothProgress("正在打印中...");
        MyApplication.binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                iView.hideBlueToothProgress();
            }

            @Override
            public void onfailed() {
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                // Bytes are built when the binder asks for them, not when printAdjust is called.
                return PrintUtils.printAdjust(adjustBean);
            }
        });
    }


    /**
     * which  1 加载充值小票
     * which  2 加载消费小票
     * which  3 加载点单小票, selNo 为点单小票的种类
     * which  4 加载结账单
     */
    public void loadData(int which, MyApplication mApplication, BillBean billBean, int selNo) {
        // Type and variant are saved before the null check, so even a null bill changes how the
        // next print is laid out while the old bean and rows stay.
        mType = which;
        this.which = selNo;
        if (billBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Bill types 1 to 4 each map to an interface code; any other value sends the request
        // without one.
        switch (which) {
            case 1:
                map.put("InterfaceCode", "501020305");
                break;
            case 2:
                map.put("InterfaceCode", "501020317");
                break;
            case 3:
                map.put("InterfaceCode", "501020406");
                break;
            case 4:
                map.put("InterfaceCode", "501020412");
                break;

        }
        map.put("ShopId", SYSBeanStore.loginInfo.getShopID());
        map.put("BillId", billBean.getBillId());
        map.put("CompanyId", SYSBeanStore.loginInfo.getCompanyID());

        // Posted asynchronously with request code 0; the response is wrapped in an HttpBean with
        // the success flag before its content is read.
        XUitlsHttp.http().post(map, new NetCallBack() {
            @Override
            public void onSuccess(String result, int requestCode) {
                HttpBean httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);
                if (httpBean.success) {
                    String content = httpBean.content;
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(content);
                        // The bill's "Obj" field becomes the bean; if that parse yields null, an
                        // empty bean is used so the steps below always have a target.
                        notesConfigurationBean = JSON.parseObject(obj.getString("Obj"), NotesConfigurationBean.class);
                        if (notesConfigurationBean == null) {
                            notesConfigurationBean = new NotesConfigurationBean();
                        }
                        // Every bill type except recharge (1) also attaches the goods list from
                        // "GoodsObj".
                        if (mType != 1) {
                            List<GoodsObjBean> goodsObjBeanList = JSON.parseArray(obj.getString("GoodsObj"), GoodsObjBean.class);
                            notesConfigurationBean.setGoodsObjBeanList(goodsObjBeanList);
                        }
                        // Here which is loadData's parameter (the bill type 1 to 4), not the field
                        // that holds selNo.
                        handleFormat(notesConfigurationBean, which);

                    } catch (JSONException e) {
                        // A missing "Obj" throws before the bean is replaced, leaving the previous
                        // bill. A missing "GoodsObj" leaves the new bean set but the rows from the
                        // last handleFormat call.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(Object result, int requestCode) {
                // A failed bill request is only logged; the fields keep their earlier values.
                Log.e("lt", result.toString());
            }
        }, 0);
        //加载二维码的内容
        String url = cyrezo.apk.net.Api.qrService() + "/WeChatQrcodeCallBackApi";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("CompanyID", SYSBeanStore.loginInfo.getCompanyID());
        params.addQueryStringParameter("CompanyName", SYSBeanStore.loginInfo.getCompanyName());
        params.addQueryStringParameter("ShopID", SYSBeanStore.loginInfo.getShopID());
        Log.i("fbrurl", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("fbr2", result.toString());
                // The response's "data" string is encoded as a 260 by 260 QR image; an encoding
                // error is only logged and bitmap keeps its old value.
                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(result);
                String data = jo.getString("data");
                try {
                    bitmap = BitmapTool.getQrCodeImage(260, 260, data);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void handleFormat(NotesConfigurationBean notesConfigurationBean, int billType) {
        ConfigurablePrinterField configurablePrinterField = SingletonPattern.getInstance().getConfigurablePrinterField();
        // A fresh list on each call means rows from an earlier bill never carry over; a bill type
        // outside 1 to 4 leaves it empty.
        datas = new ArrayList<>();
        switch (billType) {
            case 1:
                handleVipRecharge(notesConfigurationBean, configurablePrinterField);
                break;
            case 2:
                handleIntegral(notesConfigurationBean, billType);
                break;
            case 4:
                handleReceivingCheckout(notesConfigurationBean, configurablePrinterField);
                break;
            case 3:
                // The order layout also depends on the field which, set from selNo in loadData.
                handleOrder(notesConfigurationBean, configurablePrinterField);
                break;
        }
    }

    /**
     * Variant 0 is a pending bill, 1 a takeout receipt and 2 a plain order receipt; any other
     * value adds no rows.
     */
    private void handleOrder(NotesConfigurationBean notesConfigurationBean, ConfigurablePrinterField configurablePrinterField) {
        switch (which) {
            case 0:
                // The configured title is used if it is not empty, otherwise the company name from
                // the bill.
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
                if (TextUtils.isEmpty(notesConfigurationBean.getDESKNAME())) {
                    datas.add(new ConfigurableBean("小标题", "待结账单", true));
                } else {
                    datas.add(new ConfigurableBean("小标题", notesConfigurationBean.getDESKNAME() + "  待结账单", true));
                }
                datas.add(new ConfigurableBean("结账单号:", notesConfigurationBean.getBILLNO(), true));
                datas.add(new ConfigurableBean("下单时间:", notesConfigurationBean.getBILLTIME(), true));
                datas.add(new ConfigurableBean("下单人:", notesConfigurationBean.getUSERNAME(), true));
                //添加横向的虚线
                datas.add(new ConfigurableBean("", "", true));
                // The amount string goes through getContentZ and BigDecimal, and its row flag is
                // true only for a non-zero value: for example, "0.00" gives false and "5.50" gives
                // true.
                datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(notesConfigurationBean.getFAVORMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() != 0));
                datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(notesConfigurationBean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() != 0));

                // The separator after the amounts is flagged only when at least one of them is
                // non-zero, so two zero amounts give a false flag.
                if (new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() == 0
                        && new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() == 0) {
                    datas.add(new ConfigurableBean("", "", false));
                } else {
                    datas.add(new ConfigurableBean("", "", true));
                }
                datas.add(new ConfigurableBean("待支付 " + "￥", notesConfigurationBean.getTOTALMONEY(), true));
                //添加横向的虚线
                datas.add(new ConfigurableBean("", "", true));
                break;
            case 1:
                //外卖
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
                datas.add(new ConfigurableBean("小标题", "外卖点单小票", true));
                datas.add(new ConfigurableBean("", "", true));
                // The remark row, and the separator after it, are flagged true only when the
                // remark is not empty.
                datas.add(new ConfigurableBean("备注:", Utils.getContent(notesConfigurationBean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))));
                if (!TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                datas.add(new ConfigurableBean("下单人:", Utils.getContent(notesConfigurationBean.getUSERNAME()), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getUSERNAME()))));
                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(notesConfigurationBean.getBILLTIME()), true));

                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
                datas.add(new ConfigurableBean("小标题", "自营外卖", true));
                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(notesConfigurationBean.getBILLTIME()), true));
                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(notesConfigurationBean.getFAVORMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() != 0));
                datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(notesConfigurationBean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() != 0));
                if (new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() == 0
                        && new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() == 0) {
                    datas.add(new ConfigurableBean("", "", false));
                } else {
                    datas.add(new ConfigurableBean("", "", true));
                }
                datas.add(new ConfigurableBean("货到付款 " + "￥", notesConfigurationBean.getTOTALMONEY(), true));
                //添加横向的虚线
                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("备注:", Utils.getContent(notesConfigurationBean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))));
                if (!TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                // The customer address is used if present, otherwise the shop address, and the row
                // is flagged only when the chosen address is not empty.
                if (TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getADDRESS()))) {
                    datas.add(new ConfigurableBean("联系地址:", notesConfigurationBean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getSHOPADDRESS()))));
                } else {
                    datas.add(new ConfigurableBean("联系地址:", notesConfigurationBean.getADDRESS(), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getADDRESS()))));
                }
                // VIPTEL is preferred over VIPMOBILENO, and the phone row is flagged true even if
                // both are empty.
                if (TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getVIPTEL()))) {
                    datas.add(new ConfigurableBean("联系电话:", Utils.getContent(notesConfigurationBean.getVIPMOBILENO()), true));
                } else {
                    datas.add(new ConfigurableBean("联系电话:", Utils.getContent(notesConfigurationBean.getVIPTEL()), true));
                }
                // The customer name is printed as a value with an empty label.
                datas.add(new ConfigurableBean("", Utils.getContent(notesConfigurationBean.getVIPNAME()), true));
                datas.add(new ConfigurableBean("", "", true));
                break;
            case 2:
                //点单小票
                datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
                datas.add(new ConfigurableBean("小标题", "点单小票", true));
                datas.add(new ConfigurableBean("", "", true));
                datas.add(new ConfigurableBean("备注:", Utils.getContent(notesConfigurationBean.getREMARK()), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))));
                if (!TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getREMARK()))) {
                    datas.add(new ConfigurableBean("", "", true));
                } else {
                    datas.add(new ConfigurableBean("", "", false));
                }
                datas.add(new ConfigurableBean("下单人:", Utils.getContent(notesConfigurationBean.getUSERNAME()), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getUSERNAME()))));
                datas.add(new ConfigurableBean("下单时间:", Utils.getContent(notesConfigurationBean.getBILLTIME()), true));
                datas.add(new ConfigurableBean("", "", true));
                break;
        }

    }


    /**
     * Checkout layout: title, bill number, time, cashier, optional amounts, the paid amount, shop
     * phone and address, then the configured footnote.
     */
    private void handleReceivingCheckout(NotesConfigurationBean notesConfigurationBean, ConfigurablePrinterField configurablePrinterField) {
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
        datas.add(new ConfigurableBean("小标题", "结账单", true));
        datas.add(new ConfigurableBean("结账单号:", notesConfigurationBean.getBILLNO(), true));
        datas.add(new ConfigurableBean("结账时间:", notesConfigurationBean.getBILLTIME(), true));
        datas.add(new ConfigurableBean("收银员:", notesConfigurationBean.getUSERNAME(), true));
        //添加横向的虚线
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("优惠金额:", Utils.getContentZ(notesConfigurationBean.getFAVORMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() != 0));
        datas.add(new ConfigurableBean("其它费用:", Utils.getContentZ(notesConfigurationBean.getOTHERMONEY()), new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() != 0));
        if (new BigDecimal(Utils.getContentZ(notesConfigurationBean.getFAVORMONEY())).floatValue() == 0
                && new BigDecimal(Utils.getContentZ(notesConfigurationBean.getOTHERMONEY())).floatValue() == 0) {
            datas.add(new ConfigurableBean("", "", false));
        } else {
            datas.add(new ConfigurableBean("", "", true));
        }
        // The payment row's label joins the payment type name with the currency unit, and its
        // value is PAYMONEY.
        datas.add(new ConfigurableBean(notesConfigurationBean.getPAYTYPENAME() + " " + Utils.getRMBUinit(), notesConfigurationBean.getPAYMONEY(), true));
        //添加横向的虚线
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("联系电话:", notesConfigurationBean.getSHOPTEL(), true));
        // The shop address row is flagged only when the address is not empty.
        datas.add(new ConfigurableBean("联系地址:", notesConfigurationBean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getSHOPADDRESS()))));
        datas.add(new ConfigurableBean("注脚", configurablePrinterField.getFootnote(), true));
    }

    /**
     * Recharge layout; several rows take their flag from the configured printer-field list by
     * index, so that list needs at least nine entries (up to index 8).
     */
    private void handleVipRecharge(NotesConfigurationBean notesConfigurationBean, ConfigurablePrinterField configurablePrinterField) {
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) ? notesConfigurationBean.getCOMPANYNAME() : configurablePrinterField.getTitle(), true));
        datas.add(new ConfigurableBean("小标题", "充值小票", true));
        datas.add(new ConfigurableBean("充值单号:", notesConfigurationBean.getBILLNO(), true));
        // The bill date string is reformatted by DateUtil before it is printed.
        datas.add(new ConfigurableBean("充值日期:", DateUtil.getLongMinuteFromString(notesConfigurationBean.getBILLDATE()), true));
        datas.add(new ConfigurableBean("收银员:", notesConfigurationBean.getUSERNAME(), configurablePrinterField.getPrinterFields().get(4).isCheck()));
        //添加横向的虚线
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("充值金额:", notesConfigurationBean.getADDMONEY(), true));
        datas.add(new ConfigurableBean("赠送金额:", notesConfigurationBean.getGIFTMONEY(), true));
        datas.add(new ConfigurableBean("充值合计:", notesConfigurationBean.getADDSUMMONEY(), true));
        datas.add(new ConfigurableBean("支付方式:", notesConfigurationBean.getPAYTYPENAME() + "   " + notesConfigurationBean.getADDMONEY(), true));
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("会员卡号:", notesConfigurationBean.getVIPCODE(), configurablePrinterField.getPrinterFields().get(6).isCheck()));
        datas.add(new ConfigurableBean("会员姓名:", notesConfigurationBean.getVIPNAME(), configurablePrinterField.getPrinterFields().get(7).isCheck()));
        datas.add(new ConfigurableBean("储值余额:", notesConfigurationBean.getVIPMONEY(), configurablePrinterField.getPrinterFields().get(8).isCheck()));
        //添加横向的虚线
        datas.add(new ConfigurableBean("", "", true));
        datas.add(new ConfigurableBean("联系电话:", notesConfigurationBean.getSHOPTEL(), configurablePrinterField.getPrinterFields().get(1).isCheck()));
        // The address row needs both a non-empty address and index 2 of the field list checked.
        datas.add(new ConfigurableBean("联系地址:", notesConfigurationBean.getSHOPADDRESS(), !TextUtils.isEmpty(Utils.getContent(notesConfigurationBean.getSHOPADDRESS())) && configurablePrinterField.getPrinterFields().get(2).isCheck()));
        datas.add(new ConfigurableBean("注脚", configurablePrinterField.getFootnote(), true));
    }

    /**
     * handleFormat calls this with bill type 2, which gives the consume labels "消费" and "结账". The
     * field list is read up to index 9, so it needs at least ten entries.
     */
    private void handleIntegral(NotesConfigurationBean notesConfigurationBean, int which) {
        ConfigurablePrinterField configurablePrinterField = SingletonPattern.getInstance().getConfigurablePrinterField();
        List<PrinterField> printerFields = configurablePrinterField.getPrinterFields();
        // Replaces the list that handleFormat just created; the rows below are all that the
        // integral layout prints.
        datas = new ArrayList<>();

        // The configured title is used unless it is empty or equal to the literal "默认取商家名称", in
        // which case the company name is used.
        datas.add(new ConfigurableBean("商家名称", !TextUtils.isEmpty(configurablePrinterField.getTitle()) && !configurablePrinterField.getTitle().equals("默认取商家名称") ? configurablePrinterField.getTitle() : notesConfigurationBean.getCOMPANYNAME(), true));
        datas.add(new ConfigurableBean("小标题", notesConfigurationBean.getSHOPNAME() + "_" + (which == 1 ? "充值" : "消费") + "小票", true));
        datas.add(new ConfigurableBean((which == 1 ? "充值" : "结账") + "单号", notesConfigurationBean.getBILLNO(), true));
        datas.add(new ConfigurableBean((which == 1 ? "充值" : "结账") + "日期", DateUtil.getLongMinuteFromString(notesConfigurationBean.getBILLDATE()), true));
        datas.add(new ConfigurableBean("收银员", notesConfigurationBean.getUSERNAME(), printerFields.get(4).isCheck()));

        // Member rows are always added, but without a member code they are all flagged false.
        if (!StringUtil.isEmpty(notesConfigurationBean.getVIPCODE())) {
            datas.add(new ConfigurableBean("会员卡号", notesConfigurationBean.getVIPCODE(), printerFields.get(6).isCheck()));
            datas.add(new ConfigurableBean("会员姓名", notesConfigurationBean.getVIPNAME(), printerFields.get(7).isCheck()));
            // Type 8 prints VIPMONEY as the balance and every other type prints CURRMONEY; with
            // type 2 from handleFormat it is CURRMONEY.
            if (which == 8) {
                datas.add(new ConfigurableBean("储值余额", notesConfigurationBean.getVIPMONEY(), printerFields.get(8).isCheck()));
            } else {
                datas.add(new ConfigurableBean("储值余额", notesConfigurationBean.getCURRMONEY(), printerFields.get(8).isCheck()));
            }
            // Types 6 and 7 print only the current points; otherwise earned and current points are
            // joined, for example "10/250".
            if (which == 6 || which == 7) {
                datas.add(new ConfigurableBean("当前积分", notesConfigurationBean.getCURRINTEGRAL(), printerFields.get(9).isCheck()));
            } else {
                datas.add(new ConfigurableBean("积分", notesConfigurationBean.getGETINTEGRAL() + "/" + notesConfigurationBean.getCURRINTEGRAL(), printerFields.get(9).isCheck()));
            }


        } else {
            datas.add(new ConfigurableBean("会员卡号", notesConfigurationBean.getVIPCODE(), false));
            datas.add(new ConfigurableBean("会员姓名", notesConfigurationBean.getVIPNAME(), false));
            datas.add(new ConfigurableBean("储值余额", notesConfigurationBean.getCURRMONEY(), false));
            datas.add(new ConfigurableBean("积分", notesConfigurationBean.getGETINTEGRAL() + "/" + notesConfigurationBean.getCURRINTEGRAL(), false));
        }
        datas.add(new ConfigurableBean("联系电话", notesConfigurationBean.getSHOPTEL(), printerFields.get(1).isCheck()));
        datas.add(new ConfigurableBean("联系地址", notesConfigurationBean.getSHOPADDRESS(), printerFields.get(2).isCheck()));
        datas.add(new ConfigurableBean("注脚", configurablePrinterField.getFootnote(), true));
    }

    /**
     * Returns the receiver so the caller can register it for the found and discovery-finished
     * broadcasts; the presenter never registers it itself.
     */
    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * The receiver is created along with the presenter and reads the shared lists only when a
     * broadcast arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 搜索到新的设备
                BluetoothDevice newDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = newDevice.getAddress();
                String name = newDevice.getName();
                // Found devices without a name are ignored and never shown.
                if (newDevice == null || newDevice.getName() == null) {
                    return;
                }

                // Bonded devices are skipped here because displayBondedDevices already lists them.
                if (newDevice.getBondState() != BluetoothDevice.BOND_BONDED) {

                    // An empty list takes the device directly; otherwise it is added only if no
                    // entry has the same address and name.
                    if (unmatedDevices.size() == 0) {
                        unmatedDevices.add(newDevice);
                        iView.notifyunmatedDataChanged();

                    } else {
                        for (int i = 0; i < unmatedDevices.size(); i++) {
                            // Trace for a list [A, B] and a new device C: at i=0 there is no
                            // match; at i=1, the last index, C is added; the loop then reaches C
                            // itself at i=2, finds a match and stops.
                            if (unmatedDevices.get(i).getAddress().equals(newDevice.getAddress()) && unmatedDevices.get(i).getName().equals(newDevice.getName())) {
                                break;
                            } else if (i == unmatedDevices.size() - 1) {
                                unmatedDevices.add(newDevice);
                                iView.notifyunmatedDataChanged();
                            }
                        }
                    }

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //蓝牙扫描结束回调
                iView.showBlueToothProgress("搜索完成");
                // The "finished" text is shown and hidden right away, so what the view sees is the
                // progress being closed.
                iView.hideBlueToothProgress();
                // An empty unbonded list still triggers a refresh so the view can show that
                // nothing was found.
                if (unmatedDevices.size() == 0) {
                    iView.notifyunmatedDataChanged();
                }
            }
        }
    };

}
