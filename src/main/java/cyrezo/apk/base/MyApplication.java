/*
 * Initializes app-wide state at process start. It sets the static app reference, starts xUtils and
 * the text typeface, and binds the printer service, whose binder is published in a static field.
 */
package cyrezo.apk.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cyrezo.apk.utils.TextTypeUtils;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

import org.xutils.x;

public class MyApplication extends Application {

    private static MyApplication app;

    /**
     * The receipt printer port, set once PosprinterService is bound; null until then.
     */
    public static IMyBinder binder;

    private ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Set on connect and cleared on disconnect, so callers must check binder for null
            // before printing.
            binder = (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        x.Ext.init(this);
        TextTypeUtils.initTypeface();
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, PosprinterService.class), printerConnection, Context.BIND_AUTO_CREATE);
    }
}
