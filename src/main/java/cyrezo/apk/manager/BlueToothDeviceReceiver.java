/*
 * Keeps a shared printer-connection flag in step with the Bluetooth adapter and reconnects to
 * saved printers. It reacts to adapter state broadcasts and to a custom "isEnable" action. When
 * the adapter is on, the saved device list from the singleton is copied and tried on a background
 * task. Each attempt waits on the shared isFinish and connected flags, which the binder's
 * callbacks set. Switching the adapter off clears the connected flag, and discovery is cancelled
 * while it shuts down.
 */
package cyrezo.apk.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.BluetoothBean;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.UiExecute;

import org.xutils.x;

public class BlueToothDeviceReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The default of 0 is used when the extra is absent, and it matches none of the
                // handled states, so such a broadcast does nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Clearing the flag lets a later reconnection pass proceed, because
                        // connectBlueTooth only tries devices while this flag is false.
                        SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        List<BluetoothBean> bluetoothBeans = SingletonPattern.getInstance().getBluetoothBeans();
                        // A null or empty saved list means there is nothing to reconnect to.
                        if (bluetoothBeans != null && bluetoothBeans.size() > 0) {
                            connectBlueTooth(bluetoothBeans, true);
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        }
                        break;
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                break;
            // This custom action lets other code request a reconnect without an adapter state
            // change, and it only acts when an adapter exists and is enabled.
            case "isEnable":
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                    List<BluetoothBean> entityList = SingletonPattern.getInstance().getBluetoothBeans();
                    if (entityList != null && entityList.size() > 0) {
                        connectBlueTooth(entityList, true);
                    }
                }
                break;
        }
    }

    /**
     * The list is copied so that the reversal on the background thread never reorders the
     * singleton's own list.
     */
    private void connectBlueTooth(List<BluetoothBean> entityList, boolean isAuto) {
        final List<BluetoothBean> devices = new ArrayList<>();
        devices.addAll(entityList);
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // Devices are tried newest-last-saved first, so a list of [A, B, C] is tried as C,
                // B, A.
                Collections.reverse(devices);
                for (int i = 0; i < devices.size(); i++) {
                    // Once any attempt succeeds, the flag is true and the else branch below ends
                    // the loop, so the remaining devices are skipped.
                    if (!SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
                        SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                        // isFinish is reset before each attempt, and both callbacks set it back to
                        // true, which tells the wait loop below that this attempt has ended.
                        SingletonPattern.getInstance().isFinish = false;
                        final String deviceAddress = devices.get(i).getDeviceAddress();
                        // Without a bound binder no connection can be made, so the whole loop
                        // stops.
                        if (MyApplication.binder != null)
                            MyApplication.binder.connectBtPort(deviceAddress, new UiExecute() {
                                @Override
                                public void onsucess() {
                                    try {
                                        // getRemoteDevice throws for a malformed address, and the
                                        // exception is only logged, so the flags are left
                                        // unchanged for that case.
                                        BluetoothDevice connectedDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
                                        SingletonPattern.getInstance().getConfigurablePrinterField().setConnectedDevice(connectedDevice);
                                        SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(true);
                                        SingletonPattern.getInstance().isFinish = true;
                                    } catch (Exception e) {
                                        Log.e("main", "MAC地址无效");
                                    }
                                    Utils.toast("连接打印机成功");
                                }

                                @Override
                                public void onfailed() {
                                    // Setting isFinish on failure ends the wait loop, so the next
                                    // saved device is tried.
                                    SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                                    SingletonPattern.getInstance().isFinish = true;
                                }
                            });
                        else
                            break;
                        // This polls every 500 ms until the device connects or a callback marks
                        // the attempt finished. For example, a failure reported after 1.2 s ends
                        // the wait after about three sleeps.
                        while (!SingletonPattern.getInstance().getConfigurablePrinterField().isConnected()) {
                            if (!SingletonPattern.getInstance().isFinish) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        });
    }
}
