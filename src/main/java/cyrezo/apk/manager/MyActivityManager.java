package cyrezo.apk.manager;

import android.app.Activity;

import cyrezo.apk.activity.New_MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. BaseActivity adds each one in onCreate and removes it in
 * onDestroy.
 */
public class MyActivityManager {

    private static MyActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Goes back to the newest open activity whose class has this name: every
     * activity above it is finished. Nothing happens when no such activity is open.
     */
    public void goActicityByName(String name) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(name)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = activities.size() - 1; i > index; i--) {
            activities.remove(i).finish();
        }
    }

    /**
     * Back to the main screen.
     */
    public void goHome() {
        goActicityByName(New_MainActivity.class.getName());
    }

    public void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }
}
