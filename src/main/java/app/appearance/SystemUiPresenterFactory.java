/*
 * Dagger factory that builds an AppearanceViewModel from a SettingsNavigator. get() takes a
 * navigator from the stored provider on every call and passes it to newInstance, so each call
 * yields a new view model.
 */
package app.appearance;

import app.sandbox.di.SettingsNavigator;

import javax.inject.Provider;

public final class SystemUiPresenterFactory implements dagger.internal.Factory<AppearanceViewModel> {
    private final Provider<SettingsNavigator> provider;

    public SystemUiPresenterFactory(Provider<SettingsNavigator> provider) {
        this.provider = provider;
    }

    public static SystemUiPresenterFactory create(Provider<SettingsNavigator> provider) {
        return new SystemUiPresenterFactory(provider);
    }

    public static AppearanceViewModel newInstance(SettingsNavigator settingsNavigator) {
        return new AppearanceViewModel(settingsNavigator);
    }

    @Override
    public AppearanceViewModel get() {
        return newInstance(this.provider.get());
    }
}
