package com.framework.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, oldest first. BaseApplication adds each activity when it is
 * created, marks it showing when it resumes and removes it when it is destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private Activity showingActivity;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (showingActivity == activity) {
            showingActivity = null;
        }
    }

    public synchronized void setShowingActivity(Activity activity) {
        addActivity(activity);
        showingActivity = activity;
    }

    /**
     * The activity last resumed; when that one is gone or finishing, the newest activity that is
     * not finishing. Null when there is none.
     */
    public synchronized Activity getShowingActivity() {
        if (showingActivity != null && !showingActivity.isFinishing()) {
            return showingActivity;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every live activity of the given class. */
    public synchronized void finish(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                removeActivity(activity);
            }
        }
    }

    /** Finishes every live activity and empties the stack. */
    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        showingActivity = null;
    }
}
