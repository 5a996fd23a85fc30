/*
 * Keeps one lazily created instance that holds every activity pushed to it, in push order.
 * finishAllActivity finishes each one and then empties the list, so later pushes start fresh.
 */
package beldelix.com.annualreport.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理打开的界面, 退出登录时全部关闭
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new LinkedList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
