package app.di4

import app.actions.SuspendFetcher
import app.campaign.blobs.CampaignBlobsRepository
import app.campaign.blobs.CampaignBlobsRepositoryImpl
import app.config2.StorePreferences as PelnoRenPreferences
import app.notifications.token.NotificationTokenManager
import app.notifications.token.NotificationTokenManagerImpl
import app.storefinder.MapConfig
import app.ui.support.CookieCleaner
import app.ui.support.WebStorageCleaner
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import ralmefen.RalmeFenRepositoryImpl
import pelrifen.RalmeFenRepository as Repository

@Module
class RepositoryModule {

    /**
     * Maps the interface to its implementation, so CampaignBlobsRepositoryImpl must be obtainable
     * from the graph.
     */
    @Provides
    fun provideCampaignBlobsRepository(campaignBlobsRepository: CampaignBlobsRepositoryImpl): CampaignBlobsRepository {
        return campaignBlobsRepository
    }

    /**
     * CookieCleaner, WebStorageCleaner, preferences and the database all join one
     * Set<SuspendFetcher>. Nothing is scoped, so each provision builds new cleaners.
     */
    @Provides
    @IntoSet
    fun provideMemoryCache(): SuspendFetcher {
        return CookieCleaner()
    }

    @Provides
    @IntoSet
    fun provideDiskCache(): SuspendFetcher {
        return WebStorageCleaner()
    }

    @Provides
    fun provideStoreRepository(repository: RalmeFenRepositoryImpl): Repository {
        return repository
    }

    @Provides
    fun provideSessionManager(manager: NotificationTokenManagerImpl): NotificationTokenManager {
        return manager
    }

    @Provides
    @IntoSet
    fun providePreferences(preferences: PelnoRenPreferences): SuspendFetcher {
        return preferences
    }

    @Provides
    fun provideGeofence(
    ): MapConfig {
        // Fixed map centre, zoom and radius shared by every caller that injects MapConfig.
        return MapConfig(
            defaultPositionLat = 51.052980,
            defaultPositionLng = -114.074070,
            defaultZoomLevel = 10.30f,
            clearMapRadius = 70_000
        )
    }
}
