/*
 * Dagger module that binds Google-backed classes to the app's service interfaces. Most providers
 * return the injected instance unchanged as the interface type, so Dagger builds the concrete
 * class and callers see only the abstraction. Two providers choose by AppConfig.isNotProduction().
 * The update checker uses the demo resolver outside production. The ReviewManager is a
 * FakeReviewManager outside production and a Play review manager otherwise.
 */
package app.google

import android.content.Context
import app.config.AppConfig
import app.core.ComponentInitializer
import app.di.factories.ExternalMapUrlBuilder
import app.di.factories.MapController
import app.di.factories.MessagingTokenSource
import app.di.factories.NotificationTokenSource
import app.di.factories.UpdateChecker
import app.di.viewmodels.FakeReviewManager
import app.di.viewmodels.GoogleAppReviewManager
import app.dialogs.DialogManager
import app.review.AppReviewSource
import dagger.Module
import dagger.Provides
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixtafen.core.services.LocationProvider
import com.ixtafen.services.google.GoogleAppUpdateResolver

@Module
class GoogleServicesModule {

    @Provides
    fun provideReviewManager(googleAppReviewManager: GoogleAppReviewManager): AppReviewSource = googleAppReviewManager

    @Provides
    fun provideAppUpdateResolver(
        appUpdateResolver: GoogleAppUpdateResolver,
        demoAppUpdateResolver: GoogleDemoAppUpdateResolver
    ): UpdateChecker {
        // Dagger builds both resolvers before this body runs, so both must be injectable even
        // though only one is returned.
        return if (AppConfig.isNotProduction()) {
            demoAppUpdateResolver
        } else {
            appUpdateResolver
        }
    }

    /**
     * The injected CurrencyFormatter instance is what callers receive when they ask for an
     * ExternalMapUrlBuilder.
     */
    @Provides
    fun provideMapsUriBuilder(googleMapsUriBuilder: CurrencyFormatter): ExternalMapUrlBuilder =
        googleMapsUriBuilder

    @Provides
    fun provideMapsInitializer(googleMapsInitializer: GoogleMapsInitializer): ComponentInitializer =
        googleMapsInitializer

    /**
     * The GoogleInstanceIdProvider is exposed under the MessagingTokenSource interface.
     */
    @Provides
    fun provideAppDataProvider(provider: GoogleInstanceIdProvider): MessagingTokenSource = provider

    @Provides
    fun provideLocationProvider(provider: GoogleLocationProvider): LocationProvider = provider

    @Provides
    fun provideServicesProvider(provider: GoogleMapController): MapController = provider

    /**
     * Callers that need a NotificationTokenSource receive GoogleNotificationTokenProvider and its
     * Firebase token flow.
     */
    @Provides
    fun provideNotificationTokenProvider(provider: GoogleNotificationTokenProvider): NotificationTokenSource = provider

    @Provides
    fun provideAppUpdateManager(
        context: Context,
        dialogManager: DialogManager
    ): ReviewManager {
        // Outside production, FakeReviewManager is returned in place of the Play review manager
        // from ReviewManagerFactory, so the review flow stays within the app's own dialogs.
        return if (AppConfig.isNotProduction()) {
            // FakeReviewManager takes the DialogManager, which is why this provider asks for it
            // even though ReviewManagerFactory only needs the context.
            FakeReviewManager(context, dialogManager)
        } else {
            ReviewManagerFactory.create(context)
        }
    }
}
