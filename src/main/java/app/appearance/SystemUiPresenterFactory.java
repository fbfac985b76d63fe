package app.appearance;

import app.sandbox.di.SettingsNavigator;

import le.a_2;

/**
 * Builds a new AppearanceViewModel on every get(), taking a SettingsNavigator from the provider
 * each time.
 */
public final class SystemUiPresenterFactory implements ie.c_2<AppearanceViewModel> {
    private final a_2<SettingsNavigator> provider;

    public SystemUiPresenterFactory(a_2<SettingsNavigator> provider) {
        this.provider = provider;
    }

    public static SystemUiPresenterFactory create(a_2<SettingsNavigator> provider) {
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
