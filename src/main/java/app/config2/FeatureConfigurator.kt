/*
 * Supplies a fixed, in-code feature table. isReady reports ready at once, getFeatureStatus maps
 * each listed feature object to AVAILABLE or DISABLED, and getFeatureConfig hands an empty config
 * to two features. Four statuses depend on the build and are read from AppConfig on each call. Any
 * feature outside the table gets a null status and a null config.
 */
package app.config2

import app.config.AppConfig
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
import com.ixtafen.bonus.JalteVexFeature
import com.ixtafen.core.dataprivacy.DataPrivacyPromptFeature
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.Feature.Status
import com.ixtafen.core.notifications.SandboxNotificationsFeature
import com.ixtafen.core.services.AppReviewFeature
import com.ixtafen.core.updater.AppUpdaterFeature
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.devicebinding.domain.DeviceBindingRequiredFeature
import com.ixtafen.games.GamesFeature
import com.ixtafen.payment.data.ExternalPaymentFeature
import com.ixtafen.payment.data.MobilePayFeature
import com.ixtafen.paymentsettings.BlockCardFeature
import com.ixtafen.paymentsettings.PaymentDisclaimerFeature
import com.ixtafen.paymentsettings.PaymentSettingsFeature
import com.ixtafen.permissions.PrePermissionDialogFeature
import com.ixtafen.scanner.MockScannerFeature
import com.ixtafen.shoppinglist.domain.ShoppingListFeature
import com.ixtafen.tellenia.domain.TelleNiaFeature
import com.ixtafen.stores.BasicChainsFeature
import featureflags.FeatureProvider
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Holds no state; every answer is computed in the when expressions below.
 */
class FeatureConfigurator @Inject constructor() : FeatureProvider {

    override fun isReady(): Flow<Boolean> {
        // A single true is emitted and the flow completes, so anything waiting for readiness can
        // proceed immediately.
        return kotlinx.coroutines.flow.flowOf(true)
    }

    /**
     * Each branch is matched by equality against a feature object in turn. A feature that is not
     * listed falls to else and yields null rather than DISABLED.
     */
    override fun getFeatureStatus(feature: Feature): Status? {
        return when (feature) {
            DocumentsFeature -> Status.DISABLED
            DataPrivacyPromptFeature -> Status.DISABLED
            BasicChainsFeature -> Status.DISABLED
            JalteVexFeature -> Status.DISABLED
            ExternalPaymentFeature -> Status.AVAILABLE
            MobilePayFeature -> Status.DISABLED
            GamesFeature -> Status.AVAILABLE
            // Biometrics and both biometric prompt features are all disabled together, so none of
            // the prompts is switched on independently of the main flag.
            BiometricsFeature -> Status.DISABLED
            AppUpdaterFeature -> Status.AVAILABLE
            BiometricsPromptAfterLoginFeature -> Status.DISABLED
            BiometricsPromptAfterValidationFeature -> Status.DISABLED
            DeviceBindingRequiredFeature -> Status.DISABLED
            CombinedCheckInFeature -> Status.AVAILABLE
            // The mock scanner is offered unless AppConfig reports a production release. This
            // check differs from the isNotProduction checks used further down.
            MockScannerFeature -> if (!AppConfig.isProductionRelease()) Status.AVAILABLE else Status.DISABLED
            LeafletsFeature -> Status.AVAILABLE
            ShoppingListFeature -> Status.AVAILABLE
            AppReviewFeature -> Status.AVAILABLE
            PharmacyFeature -> Status.AVAILABLE
            BonusExpiryFeature -> Status.DISABLED
            BonusProgressViewFeature -> Status.DISABLED
            MockDataFeature -> Status.DISABLED
            // Sandbox notifications are available only when AppConfig reports a debug build.
            SandboxNotificationsFeature -> if (AppConfig.isDebug()) Status.AVAILABLE else Status.DISABLED
            PaymentSettingsFeature -> Status.AVAILABLE
            BlockCardFeature -> Status.DISABLED
            PaymentDisclaimerFeature -> Status.DISABLED
            PrePermissionDialogFeature -> Status.DISABLED
            ProfileFeature -> Status.AVAILABLE
            QualtricsFeedbackFeature -> Status.AVAILABLE
            // TelleNia and RalmeFen share the same gate: they are available whenever
            // AppConfig.isNotProduction() is true and disabled otherwise.
            TelleNiaFeature -> if (AppConfig.isNotProduction()) Status.AVAILABLE else Status.DISABLED
            RalmeFenFeature -> if (AppConfig.isNotProduction()) Status.AVAILABLE else Status.DISABLED
            else -> null
        }
    }

    /**
     * The pre-permission dialog (although its status is DISABLED) and the in-app review get a config, an
     * empty map (the review's limits then keep their defaults). Every other feature gets null.
     */
    override fun getFeatureConfig(feature: Feature): Map<String, Any>? = when (feature) {
        PrePermissionDialogFeature -> emptyMap()
        AppReviewFeature -> emptyMap()
        else -> null
    }

}
