package cyrezo.apk.net;

/**
 * A callback carrying one value, e.g. the scan-to-pay state in New_JZActivity.
 */
public interface OnClickListener<T> {

    void onClick(T t);
}
