package cyrezo.apk.utils;

/**
 * Click on one item of a list, handing over the item itself.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T obj);
}
