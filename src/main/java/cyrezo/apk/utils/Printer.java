/*
 * Connects the receipt printer over Bluetooth through the shared binder in MyApplication and
 * reports each outcome twice: to the optional callback and as a sticky EventBus state. A
 * successful connect then starts a read from the printer, and a failure of that read is treated as
 * the link dropping. That path and a failed connect both clear the connected flag of the shared
 * ConfigurablePrinterField before posting false.
 */
package cyrezo.apk.utils;

import android.bluetooth.BluetoothDevice;

import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.EventBusMessage;

import net.posprinter.posprinterface.UiExecute;

import org.greenrobot.eventbus.EventBus;

/**
 * The receipt printer. Every connect result, and a link that drops later, is posted as the
 * sticky EventBusMessage 34952 carrying the connected state (Boolean).
 */
public class Printer {

    public interface OnPrinterStateReturn {
        void onPrinterStateResult(boolean connected);
    }

    public void connectDevice(BluetoothDevice device, final OnPrinterStateReturn onPrinterStateReturn) {
        MyApplication.binder.connectBtPort(device.getAddress(), new UiExecute() {
            @Override
            public void onsucess() {
                // Sticky, so a screen that subscribes later still receives the latest state.
                postState(true);
                // Only a successful connect starts the read watcher that reports a later drop.
                listenerConnectState();
                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(true);
                }
            }

            @Override
            public void onfailed() {
                SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                postState(false);
                // The callback may be null; the EventBus post above still goes out.
                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(false);
                }
            }
        });
    }

    /**
     * Reading from the printer fails once the link is gone.
     */
    private void listenerConnectState() {
        MyApplication.binder.acceptdatafromprinter(new UiExecute() {
            @Override
            public void onsucess() {
            }

            @Override
            public void onfailed() {
                Utils.toast("打印机连接已断开");
                SingletonPattern.getInstance().getConfigurablePrinterField().setConnected(false);
                postState(false);
            }
        });
    }

    private void postState(boolean connected) {
        EventBus.getDefault().postSticky(new EventBusMessage<>(34952, connected));
    }
}
