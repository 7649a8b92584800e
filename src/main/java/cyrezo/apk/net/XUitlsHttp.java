package cyrezo.apk.net;

import android.support.v4.app.Fragment;
import android.util.Log;

import cyrezo.apk.base.BaseActivity;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * POSTs form parameters through xUtils. The answer comes back on the main thread in the
 * NetCallBack, tagged with the caller's request code.
 */
public class XUitlsHttp {

    private static XUitlsHttp instance;

    private XUitlsHttp() {
    }

    public static synchronized XUitlsHttp http() {
        if (instance == null) {
            instance = new XUitlsHttp();
        }
        return instance;
    }

    public void post(Map<String, String> params, NetCallBack callBack, int requestCode) {
        post(params, callBack, null, requestCode);
    }

    /**
     * Sends params (with its InterfaceCode) to the backend's service address.
     */
    public void post(Map<String, String> params, NetCallBack callBack, Object owner, int requestCode) {
        post(Api.server() + "/system/systemService", params, callBack, owner, requestCode);
    }

    /**
     * POSTs params to url and hands the raw body to onSuccess. On a failed request the owner's
     * progress dialog (an activity's, or a fragment's activity's) is closed before onFail.
     */
    public void post(String url, Map<String, String> params, final NetCallBack callBack, final Object owner, final int requestCode) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(20000);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result, requestCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("XUitlsHttp", "request " + requestCode + " failed", ex);
                Object host = owner instanceof Fragment ? ((Fragment) owner).getActivity() : owner;
                if (host instanceof BaseActivity) {
                    ((BaseActivity) host).hideProgress();
                }
                callBack.onFail("网络连接失败", requestCode);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
