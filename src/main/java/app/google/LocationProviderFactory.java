/*
 * Exposes a GoogleLocationProvider as the LocationProvider interface through
 * GoogleServicesModule.provideLocationProvider. get() takes the concrete instance from
 * sourceProvider and passes it through the static provideLocationProvider, which callers can also
 * use directly.
 */
package app.google;

import com.ixtafen.core.services.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LocationProvider> {
    private final GoogleServicesModule module;
    private final Provider<GoogleLocationProvider> sourceProvider;

    public LocationProviderFactory(GoogleServicesModule module, Provider<GoogleLocationProvider> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static LocationProviderFactory create(GoogleServicesModule module, Provider<GoogleLocationProvider> sourceProvider) {
        return new LocationProviderFactory(module, sourceProvider);
    }

    /**
     * A null return from the module becomes a NullPointerException instead of a null
     * LocationProvider.
     */
    public static LocationProvider provideLocationProvider(GoogleServicesModule module, GoogleLocationProvider provider) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationProvider(provider));
    }

    @Override
    public LocationProvider get() {
        return provideLocationProvider(module, sourceProvider.get());
    }

}
