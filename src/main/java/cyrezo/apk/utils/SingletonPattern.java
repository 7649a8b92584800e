package cyrezo.apk.utils;

import android.text.TextUtils;

import cyrezo.apk.javabean.BluetoothBean;
import cyrezo.apk.javabean.dianpu.ParameterSetting;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.manager.DBManager;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * App-wide objects: the printer settings, the receipt and label printers, the saved Bluetooth
 * printers and the parameter setting. Each is made on first use, so the printer settings are
 * only built once a user has logged in.
 */
public class SingletonPattern {

    /**
     * Set by BlueToothDeviceReceiver when one automatic connect attempt has answered.
     */
    public volatile boolean isFinish;

    private ConfigurablePrinterField configurablePrinterField;
    private Printer printer;
    private TmPrinter tmPrinter;
    private ParameterSetting parameterSetting;

    private SingletonPattern() {
    }

    private static class Helper {
        private static final SingletonPattern instance = new SingletonPattern();
    }

    public static SingletonPattern getInstance() {
        return Helper.instance;
    }

    /**
     * The receipt settings of the logged-in shop, loaded from (and saved to) the xUtils table
     * printer_setting; built anew when another shop has signed in since they were built.
     */
    public synchronized ConfigurablePrinterField getConfigurablePrinterField() {
        if (configurablePrinterField == null
                || !TextUtils.equals(configurablePrinterField.getShopId(), SYSBeanStore.loginInfo.getShopID())) {
            configurablePrinterField = new ConfigurablePrinterField(x.getDb(DBManager.daoConfig));
        }
        return configurablePrinterField;
    }

    public synchronized Printer getPrinter() {
        if (printer == null) {
            printer = new Printer();
        }
        return printer;
    }

    public synchronized TmPrinter getTmPrinter() {
        if (tmPrinter == null) {
            tmPrinter = new TmPrinter();
        }
        return tmPrinter;
    }

    /**
     * The printers connected before (xUtils table bluetooth_device), oldest first; null when
     * the table cannot be read.
     */
    public List<BluetoothBean> getBluetoothBeans() {
        try {
            return x.getDb(DBManager.daoConfig).findAll(BluetoothBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The stored parameter setting, or 有座模式 (consume mode 0) when none is stored.
     */
    public synchronized ParameterSetting getParameterSetting() {
        if (parameterSetting == null) {
            try {
                parameterSetting = x.getDb(DBManager.daoConfig).findFirst(ParameterSetting.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (parameterSetting == null) {
                parameterSetting = new ParameterSetting();
            }
        }
        return parameterSetting;
    }

    public synchronized void setParameterSetting(ParameterSetting setting) {
        parameterSetting = setting;
        try {
            x.getDb(DBManager.daoConfig).saveOrUpdate(setting);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
