// Stand-in for the POS printer SDK's PosprinterService (SDK not served for support 28): a device
// stand-in with no Bluetooth I/O. Connecting to a non-empty address succeeds (only to the address in
// system property cyrezo.printer.address when that is set: the one printer in reach), and every byte
// written while connected is appended to the file named by system property cyrezo.printer.out
// (default: printer-out.bin in the temp dir), so a run can read the receipt.
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PosprinterService extends Service {

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static File outputFile() {
        return new File(System.getProperty("cyrezo.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "printer-out.bin").getPath()));
    }

    public class MyBinder extends Binder implements IMyBinder {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private String address;

        private void answer(final UiExecute execute, final boolean success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        execute.onsucess();
                    } else {
                        execute.onfailed();
                    }
                }
            });
        }

        private synchronized boolean send(List<byte[]> datas) {
            if (address == null || datas == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(outputFile(), true)) {
                for (byte[] data : datas) {
                    out.write(data);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public synchronized void connectBtPort(String bluetoothAddress, UiExecute execute) {
            String only = System.getProperty("cyrezo.printer.address");
            address = TextUtils.isEmpty(bluetoothAddress) || only != null && !only.equalsIgnoreCase(bluetoothAddress) ? null : bluetoothAddress;
            answer(execute, address != null);
        }

        @Override
        public synchronized void disconnectCurrentPort(UiExecute execute) {
            boolean wasConnected = address != null;
            address = null;
            answer(execute, wasConnected);
        }

        @Override
        public synchronized void checkLinkedState(UiExecute execute) {
            answer(execute, address != null);
        }

        /**
         * The stand-in device reports nothing; the link is fine while connected.
         */
        @Override
        public synchronized void acceptdatafromprinter(UiExecute execute) {
            answer(execute, address != null);
        }

        @Override
        public void write(byte[] data, UiExecute execute) {
            answer(execute, send(Collections.singletonList(data)));
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            answer(execute, address != null && send(processData.processDataBeforeSend()));
        }
    }
}
