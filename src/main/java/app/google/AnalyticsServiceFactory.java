/*
 * Supplies a MapController by taking a GoogleMapController from the held provider and passing it
 * to GoogleServicesModule.provideServicesProvider. get() delegates to the static
 * provideAnalyticsService, which callers already holding a controller can also call directly; both
 * paths reject a null module result.
 */
package app.google;

import app.di.factories.MapController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsServiceFactory implements Factory<MapController> {
    private final GoogleServicesModule module;
    private final Provider<GoogleMapController> sourceProvider;

    public AnalyticsServiceFactory(GoogleServicesModule module, Provider<GoogleMapController> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static AnalyticsServiceFactory create(GoogleServicesModule module, Provider<GoogleMapController> sourceProvider) {
        return new AnalyticsServiceFactory(module, sourceProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so a
     * MapController from here is never null.
     */
    public static MapController provideAnalyticsService(GoogleServicesModule module, GoogleMapController controller) {
        return Preconditions.checkNotNullFromProvides(module.provideServicesProvider(controller));
    }

    @Override
    public MapController get() {
        // sourceProvider.get() runs on every call, so whether the controller is shared depends on
        // how that provider is scoped.
        return provideAnalyticsService(module, sourceProvider.get());
    }

}
