/*
 * Exposes a GoogleMapsInitializer as a ComponentInitializer through
 * GoogleServicesModule.provideMapsInitializer. get() takes the initializer from the field named
 * contextProvider, which yields a GoogleMapsInitializer rather than a Context, and passes it to
 * the static provideSettings.
 */
package app.google;

import app.core.ComponentInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<ComponentInitializer> {
    private final GoogleServicesModule module;
    private final Provider<GoogleMapsInitializer> contextProvider;

    public SettingsFactory(GoogleServicesModule module, Provider<GoogleMapsInitializer> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SettingsFactory create(GoogleServicesModule module, Provider<GoogleMapsInitializer> contextProvider) {
        return new SettingsFactory(module, contextProvider);
    }

    /**
     * A null result from the module is turned into a NullPointerException.
     */
    public static ComponentInitializer provideSettings(GoogleServicesModule module, GoogleMapsInitializer initializer) {
        return Preconditions.checkNotNullFromProvides(module.provideMapsInitializer(initializer));
    }

    @Override
    public ComponentInitializer get() {
        return provideSettings(module, contextProvider.get());
    }

}
