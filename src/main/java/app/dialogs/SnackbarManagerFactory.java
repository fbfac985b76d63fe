/*
 * Dagger factory for SnackbarManager: get reads the current value from the ActivityTracker
 * provider and constructs a new SnackbarManager with it, while newInstance builds one from an
 * ActivityTracker already in hand and create stores the provider.
 */
package app.dialogs;

import com.ixtafen.core.arch.dialogs.SnackbarManager;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SnackbarManagerFactory implements dagger.internal.Factory<SnackbarManager> {
    private final Provider<ActivityTracker> activityTrackerProvider;

    public SnackbarManagerFactory(Provider<ActivityTracker> activityTrackerProvider) {
        this.activityTrackerProvider = activityTrackerProvider;
    }

    public static SnackbarManagerFactory create(Provider<ActivityTracker> activityTrackerProvider) {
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
