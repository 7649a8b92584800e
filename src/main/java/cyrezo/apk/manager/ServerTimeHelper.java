/*
 * Keeps an approximate server clock. The server time is fetched once over HTTP, and a background
 * task then adds 5000 to the local copy every 5 seconds. The lazily created singleton starts the
 * request from its constructor. The pending request handle makes repeated init calls no-ops, and
 * each new init tells the previous ticking task to stop before it creates a fresh one.
 */
package cyrezo.apk.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import cyrezo.apk.net.HttpBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ServerTimeHelper {

    /**
     * The field is volatile, so values written by the HTTP callback and the ticking thread are
     * visible to getTime callers. It grows by 5000 per 5000 ms sleep.
     */
    private volatile long time = 0;

    private HttpBean httpBean;

    public long getTime() {
        return time;
    }

    /**
     * The holder class defers creating the instance until the first getInstance call.
     */
    private static class Helper {
        public static ServerTimeHelper serverTimeHelper = new ServerTimeHelper();
    }

    private ServerTimeHelper() {
        init();
    }

    TimerTask task = new TimerTask();

    public static ServerTimeHelper getInstance() {
        return Helper.serverTimeHelper;
    }

    public HttpBean getHttpBean() {
        return httpBean;
    }

    Callback.Cancelable cancelable;

    public synchronized void init() {
        // A non-null handle means a request is still pending, so a second fetch is not started.
        if (cancelable != null) {
            return;
        }
        if (task != null) {
            task.running = false;
        }
        task = new TimerTask();
        RequestParams params = new RequestParams(cyrezo.apk.net.Api.server() + "/system/systemService");
        params.addHeader("AcceptEncoding", "gzip, deflate");
        params.setUseCookie(true);
        params.setConnectTimeout(20000);
        params.addParameter("InterfaceCode", "2100100");
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                httpBean = new HttpBean(HttpBean.FLAGSUCCESS, result);
                if (httpBean.success) {
                    cancelable = null;
                    String content = httpBean.content;
                    // The response content must be a JSON object with a numeric ServerTime.
                    ServerTimeHelper.this.time = JSON.parseObject(content).getLong("ServerTime");
                    // Ticking starts only after a successful fetch has set the base time.
                    x.task().run(task);
                }else {
                    cancelable = null;
                    // A response that is not a success clears the handle and immediately sends a
                    // new request through init.
                    init();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("main", "onError");
                // An error keeps the current time and sends no new request, so another init call
                // is needed to fetch again.
                cancelable = null;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("main", "onCancelled");
                cancelable = null;
            }

            @Override
            public void onFinished() {
                cancelable = null;
                Log.e("main", "onFinished");
            }
        });


    }

    public class TimerTask implements Runnable {
        public boolean running = true;

        @Override
        public void run() {
            // Each pass sleeps 5 s and then adds 5000. For example, a fetched value of 1000000
            // reads 1005000 after the first pass. An interrupt is caught and the loop keeps
            // running until running is false.
            while (running) {
                try {
                    Thread.sleep(5000);
                    time += 5000;
                    Log.i("main", time + "");
                    Log.i("main", Thread.currentThread().toString());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
