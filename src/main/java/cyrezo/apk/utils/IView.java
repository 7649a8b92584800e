/*
 * Declares the callbacks a screen implements so a caller can hand it two Bluetooth device lists,
 * ask for their refresh, start an activity for a result, show messages and close it.
 */
package cyrezo.apk.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.util.List;

/**
 * The Bluetooth printer screen as Presenter drives it.
 */
public interface IView {

    void setData(List<BluetoothDevice> paired, List<BluetoothDevice> unmated);

    void startForResult(Intent intent, int requestCode);

    void notifyBondedDataChanged();

    void notifyunmatedDataChanged();

    void showBlueToothToast(String msg);

    void showBlueToothProgress(String msg);

    void hideBlueToothProgress();

    void closePage();
}
