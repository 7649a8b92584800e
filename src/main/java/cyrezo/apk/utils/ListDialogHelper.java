package cyrezo.apk.utils;

/**
 * One entry of ListDialog: an id and the name the list shows.
 */
public abstract class ListDialogHelper {

    public String id;
    public String name;

    public ListDialogHelper(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
