package app.di4

import app.actions.SuspendFetcher
import app.campaign.blobs.CampaignBlobsRepository
import app.campaign.blobs.CampaignBlobsRepositoryImpl
import app.config2.StorePreferences as PelnoRenPreferences
import app.coupons.CouponsRepositoryImpl
import app.coupons2.DiscountMapper
import app.dataholder.SyncTimeStore
import app.preferences2.SyncTimestampStore
import com.ixtafen.tellenia.data.db.TelleNiaDatabase
import coupons.data.DiscountRuleParser
import storage.StampCardStorage
import android.content.Context
import javax.inject.Singleton
import app.di.usecases.StoresRepositoryImpl
import app.game.GameRepository
import app.games.GamesRepositoryImpl
import app.newsfeed2.NewsFeedRepositoryImpl
import app.newsfeed3.NewsFeedSource
import app.stores.StoresRepository
import bonus.repository.BonusRepositoryImpl
import transactions.TransactionRepository
import coupon.api.CouponApi
import domain.StampCardsRepository
import permissions.handler.NotificationPermissionHandler
import permissions.handler.PermissionHandler
import tellenia.data.repository.TelleNiaRepositoryImpl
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
    internal fun provideStoreRepository(repository: RalmeFenRepositoryImpl): Repository {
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

    // home-dashboard: the repositories the home screen's bubbles and news feed read, each interface
    // bound to the one class that implements it
    @Provides
    internal fun provideNewsFeedSource(repository: NewsFeedRepositoryImpl): NewsFeedSource = repository

    /** One per process: the bonus history's pages it loaded are where a statement's details are read from. */
    @Provides
    @Singleton
    fun provideTransactionRepository(repository: BonusRepositoryImpl): TransactionRepository = repository

    @Provides
    fun provideGameRepository(repository: GamesRepositoryImpl): GameRepository = repository

    /** One per process: its chains source keeps one chains store (several rewrote the shared chains table at once: a lookup read it empty). */
    @Provides
    @Singleton
    internal fun provideStoresRepository(repository: StoresRepositoryImpl): StoresRepository = repository

    /** One per process: the coupon lists and an activation share its coupons holder (an activation re-emits the lists). */
    @Provides
    @Singleton
    fun provideCouponApi(repository: CouponsRepositoryImpl): CouponApi = repository

    @Provides
    fun provideStampCardsRepository(repository: TelleNiaRepositoryImpl): StampCardsRepository = repository

    /** The permission manager's handlers: notifications have their own, every other permission the generic one. */
    @Provides
    @IntoSet
    fun provideNotificationPermissionHandler(handler: NotificationPermissionHandler): PermissionHandler = handler

    @Provides
    fun provideSyncTimeStore(store: SyncTimestampStore): SyncTimeStore = store

    @Provides
    fun provideDiscountMapper(parser: DiscountRuleParser): DiscountMapper = parser

    /** The device's stamp-card cache: one database per process, its table read through StampCardStorage. */
    @Provides
    @Singleton
    fun provideTelleNiaDatabase(context: Context): TelleNiaDatabase = TelleNiaDatabase.create(context)

    @Provides
    fun provideStampCardStorage(database: TelleNiaDatabase): StampCardStorage = database.stampCardStorage()
}
