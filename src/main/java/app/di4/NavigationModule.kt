/*
 * Contributes one deep-link resolver per feature into the Set<FeatureLinkResolver> multibinding:
 * bonus, directions, games, payment settings, POS check-in, receipts, shopping list and stamp
 * cards. AppComponent's ResolverSetProvider combines this set into the app-link router. Each
 * resolver is tied to its destination in one of two ways: through values read from the injected
 * AppNavigator, or through a fixed MainNavigation entry.
 */
package app.di4

import app.bonus2.BonusDeepLinkHandler
import app.deeplink.DirectionsDeepLinkHandler
import app.navigation2.FeatureLinkResolver
import app.navigation3.MainNavigation
import app.navigation3.NavigationColors
import app.navigation4.AppNavigator
import app.dalnevio.nav.DalneVioDeepLinkHandler
import app.receipts2.ReceiptDeepLinkResolver
import com.ixtafen.core.features.FeatureManager
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLinkHandler
import com.ixtafen.shoppinglist.navigation.ShoppingListNavConfig
import com.ixtafen.tellenia.domain.TelleNiaFeature
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import directions.DirectionProvider
import games.link.LegacyGamesLinkResolver
import providers.PaymentSettingsDeepLinkHandler
import tellenia.nav.TelleNiaDeepLinkHandler

@Module
class NavigationModule {

    @Provides
    @IntoSet
    fun provideAppDirections(appDirectionsProvider: AppNavigator): FeatureLinkResolver {
        // appDirections() is called once, when this binding is created, so the handler keeps that
        // returned value rather than asking the navigator again for each link.
        return BonusDeepLinkHandler(appDirectionsProvider.appDirections())
    }

    @Provides
    @IntoSet
    fun provideDirectionsSource(directionProvider: DirectionProvider): FeatureLinkResolver {
        return DirectionsDeepLinkHandler(directionProvider)
    }

    @Provides
    @IntoSet
    internal fun provideGamesDirections(factory: LegacyGamesLinkResolver.Factory): FeatureLinkResolver {
        return factory.create(MainNavigation.gamesDirections)
    }

    @Provides
    @IntoSet
    fun providePaymentSettingsDirections(appDirectionsProvider: AppNavigator): FeatureLinkResolver {
        // openPaymentSettings is read as a property when the binding is created, and the handler
        // keeps that value.
        return PaymentSettingsDeepLinkHandler(appDirectionsProvider.openPaymentSettings)
    }

    /**
     * Takes no dependencies and contributes the POS check-in handler, bound to
     * MainNavigation.dalneVioDirections.
     */
    @Provides
    @IntoSet
    fun provideShoppingListDirections(): FeatureLinkResolver {
        return DalneVioDeepLinkHandler(MainNavigation.dalneVioDirections)
    }

    @Provides
    @IntoSet
    fun provideReceiptsDirections(appDirectionsProvider: AppNavigator): FeatureLinkResolver {
        // The list directions are computed once, here. The details directions are built later, for
        // each link: the lambda calls openReceipt with whatever receiptId the resolver passes to
        // it.
        return ReceiptDeepLinkResolver(
            receiptListNavDirections = appDirectionsProvider.receiptListDirections(),
            receiptDetailsNavDirections = { receiptId -> appDirectionsProvider.openReceipt(receiptId) },
        )
    }

    @Provides
    @IntoSet
    fun provideShoppingListNavigation(
        featureManager: FeatureManager,
        factory: ShoppingListDeepLinkHandler.Factory,
    ): FeatureLinkResolver {
        // TelleNiaFeature is read when this binding is provided, not when a link is handled, so
        // a flag change affects only handlers created afterwards.
        val config = if (featureManager.isEnabled(TelleNiaFeature)) {
            ShoppingListNavConfig.create()
        } else {
            // With the flag off, the shopping-list screens get the inverted system UI appearance
            // and NavigationColors.background as their background. With the flag on, they use the
            // defaults from ShoppingListNavConfig.create().
            ShoppingListNavConfig.configure {
                appearance = SystemUiAppearance.Inverted
                backgroundColor = ColorResource.factory.of(NavigationColors.background)
            }
        }
        return factory.create(MainNavigation.shoppingListDirections, config)
    }

    @Provides
    @IntoSet
    fun provideTelleNiaDirections(featureManager: FeatureManager): FeatureLinkResolver {
        // Unlike the shopping-list provider above, this one reads no flag itself; it hands the
        // FeatureManager to the handler instead.
        return TelleNiaDeepLinkHandler(
            featureManager,
            MainNavigation.telleNiaDirections,
        )
    }
}
