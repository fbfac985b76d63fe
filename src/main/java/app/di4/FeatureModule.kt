/*
 * Supplies the feature-flag setup: the ordered list of flag providers, the fixed set of Feature
 * objects the app knows, and the connection values for the Unleash provider. provideUnleashConfig
 * depends on ApiClient, which SandboxModule builds, so the Unleash proxy address outside
 * production follows the same base URL as the rest of the API traffic.
 */
package app.di4

import app.config.AppConfig
import app.config2.FeatureConfigurator
import app.remoteconfig.ApiClient
import com.pelnoren.store.CombinedCheckInFeature
import com.pelnoren.store.DocumentsFeature
import com.pelnoren.store.LeafletsFeature
import com.pelnoren.store.RalmeFenFeature
import com.pelnoren.store.PharmacyFeature
import com.pelnoren.store.ProfileFeature
import com.pelnoren.store.QualtricsFeedbackFeature
import com.ixtafen.biometric.domain.BiometricsFeature
import com.ixtafen.biometric.domain.BiometricsPromptAfterLoginFeature
import com.ixtafen.biometric.domain.BiometricsPromptAfterValidationFeature
import com.ixtafen.bonus.BonusExpiryFeature
import com.ixtafen.bonus.BonusProgressViewFeature
import com.ixtafen.core.dataprivacy.DataPrivacyPromptFeature
import com.ixtafen.core.features.Feature
import com.ixtafen.core.notifications.SandboxNotificationsFeature
import com.ixtafen.core.services.AppReviewFeature
import com.ixtafen.core.updater.AppUpdaterFeature
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.devicebinding.domain.DeviceBindingFeature
import com.ixtafen.payment.data.ExternalPaymentFeature
import com.ixtafen.payment.data.MobilePayFeature
import com.ixtafen.paymentsettings.BlockCardFeature
import com.ixtafen.paymentsettings.PaymentDisclaimerFeature
import com.ixtafen.paymentsettings.PaymentSettingsFeature
import com.ixtafen.permissions.PrePermissionDialogFeature
import com.ixtafen.shoppinglist.domain.ShoppingListFeature
import com.ixtafen.tellenia.domain.TelleNiaFeature
import dagger.Module
import dagger.Provides
import featureflags.FeatureProvider
import flagging.unleash.UnleashFeatureProvider

@Module
class FeatureModule {
    @Provides
    fun provideFeatureProviders(
        localFeatureProvider: FeatureConfigurator,
        unleashFeatureProvider: UnleashFeatureProvider
    ): List<@JvmSuppressWildcards FeatureProvider> {
        // listOf keeps the order. The Unleash provider is at index 0 and the local configurator at
        // index 1, so a consumer that walks the list in order reaches Unleash first.
        return listOf(
            unleashFeatureProvider,
            localFeatureProvider,
        )
    }

    @Provides
    fun provideFeatures(): Set<Feature> {
        // A Feature left out of this set is absent from the injected Set<Feature>, so adding a
        // feature flag means adding its object here. Because these are objects in a set, a
        // duplicate entry collapses into one.
        return setOf(
            AppReviewFeature,
            AppUpdaterFeature,
            BiometricsFeature,
            BiometricsPromptAfterLoginFeature,
            BiometricsPromptAfterValidationFeature,
            BlockCardFeature,
            BonusExpiryFeature,
            BonusProgressViewFeature,
            CombinedCheckInFeature,
            DataPrivacyPromptFeature,
            DeviceBindingFeature,
            DocumentsFeature,
            ExternalPaymentFeature,
            PaymentDisclaimerFeature,
            PharmacyFeature,
            LeafletsFeature,
            RalmeFenFeature,
            MobilePayFeature,
            MockDataFeature,
            PaymentSettingsFeature,
            PrePermissionDialogFeature,
            ProfileFeature,
            QualtricsFeedbackFeature,
            SandboxNotificationsFeature,
            ShoppingListFeature,
            TelleNiaFeature,
        )
    }

    /**
     * The Unleash client key is constant. Outside production the proxy endpoint follows the API base
     * URL the developer setting selects (SandboxModule's switch); production keeps its fixed endpoint.
     */
    @Provides
    fun provideUnleashConfig(apiClient: ApiClient): UnleashFeatureProvider.UnleashConfigValues {
        return UnleashFeatureProvider.UnleashConfigValues(
            clientKey = "YOUR_UNLEASH_API_KEY",
            proxyUrl = if (AppConfig.isNotProduction) "${apiClient.baseUrl}unleash/client/proxy/all"
                else "https://unleash.shop.example/client/proxy/all",
        )
    }
}
