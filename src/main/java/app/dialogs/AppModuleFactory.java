/*
 * Dependency-free Dagger factory: create hands back one lazily created shared factory, while get
 * and newInstance build a new ActivityTracker on every call.
 */
package app.dialogs;

@SuppressWarnings("unchecked")
public final class AppModuleFactory implements dagger.internal.Factory<ActivityTracker> {
    public static AppModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ActivityTracker newInstance() {
        return new ActivityTracker();
    }

    @Override
    public ActivityTracker get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final AppModuleFactory INSTANCE = new AppModuleFactory();
    }
}
