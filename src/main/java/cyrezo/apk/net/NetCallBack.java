package cyrezo.apk.net;

/**
 * Answer of one XUitlsHttp request; requestCode is the code the caller passed to post.
 */
public interface NetCallBack {

    void onSuccess(String result, int requestCode);

    void onFail(Object result, int requestCode);
}
