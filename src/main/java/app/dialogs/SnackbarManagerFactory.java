package app.dialogs;

import com.ixtafen.core.arch.dialogs.SnackbarManager;

import le.a_2;

@SuppressWarnings("unchecked")
public final class SnackbarManagerFactory implements ie.c_2<SnackbarManager> {
    private final a_2<ActivityTracker> activityTrackerProvider;

    public SnackbarManagerFactory(a_2<ActivityTracker> activityTrackerProvider) {
        this.activityTrackerProvider = activityTrackerProvider;
    }

    public static SnackbarManagerFactory create(a_2<ActivityTracker> activityTrackerProvider) {
        return new SnackbarManagerFactory(activityTrackerProvider);
    }

    public static SnackbarManager newInstance(ActivityTracker activityTracker) {
        return new SnackbarManager(activityTracker);
    }

    @Override
    public SnackbarManager get() {
        return newInstance(activityTrackerProvider.get());
    }
}
