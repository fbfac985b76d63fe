package app.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import app.screen.BaseActivityResultHost;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the activities of the app (registered once by the Application) and keeps the one in front:
 * dialogs, permission requests and external navigation run on it. Callbacks added by others get every
 * lifecycle event after the tracker has seen it.
 */
@Singleton
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private BaseActivityResultHost currentActivity;
    private final CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();

    @Inject
    public ActivityTracker() {
    }

    public BaseActivityResultHost getCurrentActivity() {
        return currentActivity;
    }

    public Context getContext() {
        return currentActivity;
    }

    public void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addActivityCallback(Application.ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    private void track(Activity activity) {
        if (activity instanceof BaseActivityResultHost) {
            currentActivity = (BaseActivityResultHost) activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity);
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) currentActivity = null;
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityDestroyed(activity);
    }
}
