package app.di4

import android.app.Application
import android.content.Context
//PENDING import app.auth2.AuthService
//PENDING import app.backgrounds.BackgroundImageSource
//PENDING import app.config2.PelnoRenThemeHost
//PENDING import app.consent.DataPrivacyManager
//PENDING import app.consent.StaticDataPrivacyManager
//PENDING import app.consent.consentsOf
//PENDING import app.core.ComponentInitializer
//PENDING import app.core.TextFetcher
//PENDING import app.logging2.LogContributor
//PENDING import app.model.color.ResourceLookup
import app.scanner.ui.ScannerController
//PENDING import app.services.AppStateBackgroundImageSource
//PENDING import app.services.DebugTextFetcher
//PENDING import app.services.LogEnhancer
//PENDING import com.ixtafen.core.dataprivacy.domain.ConsentType
//PENDING import com.ixtafen.core.features.FeatureManager
//PENDING import com.ixtafen.core.ui.compose.ComposeContentHost
//PENDING import currency.CurrencyFormatter
import dagger.Module
import dagger.Provides
//PENDING import lifecycle.ForegroundTracker
//PENDING import logging.crashlytics.CrashReporter
//PENDING import money.CadMoneyFormatter
import payment.options.IdentityStoreNameMapper
import payment.options.StoreNameMapper
import scanner.ScannerRepository

/**
 * Open so SandboxModule can extend it. AppComponent does not list it, so its bindings reach the
 * graph only through that subclass.
 */
@Module
open class ApplicationModule(application: Application) {
    /**
     * Kept private; both Application and Context are handed out from it.
     */
    private val application = application

//PENDING     @Provides
//PENDING     fun provideComposeTheme(pelnoRenTheme: PelnoRenThemeHost): ComposeContentHost = pelnoRenTheme

    @Provides
    fun provideApplication(): Application {
        return application
    }

//PENDING     @Provides
//PENDING     fun provideAppStateTracker(
//PENDING         appForegroundChecker: ForegroundTracker,
//PENDING         metaResources: ResourceLookup,
//PENDING     ): BackgroundImageSource {
//PENDING         return AppStateBackgroundImageSource(
//PENDING             foregroundChecker = appForegroundChecker,
//PENDING             metaResources = metaResources,
//PENDING         )
//PENDING     }

    /**
     * Hands out the application context, so holders of this Context keep no Activity alive.
     */
    @Provides
    fun provideAppContext(): Context {
        return application.applicationContext
    }

//PENDING     /**
//PENDING      * The crash reporter is the only ComponentInitializer bound here.
//PENDING      */
//PENDING     @Provides
//PENDING     fun provideCrashReporter(crashReportingInitializer: CrashReporter): ComponentInitializer {
//PENDING         return crashReportingInitializer
//PENDING     }

//PENDING     /**
//PENDING      * Every listed consent type is fixed to granted, and the rest comes from the auth service and
//PENDING      * feature flags.
//PENDING      */
//PENDING     @Provides
//PENDING     fun provideConsentManager(
//PENDING         authenticationManager: AuthService,
//PENDING         featureManager: FeatureManager,
//PENDING     ): DataPrivacyManager {
//PENDING         return StaticDataPrivacyManager(
//PENDING             repository = authenticationManager,
//PENDING             featureProvider = featureManager,
//PENDING             consents = consentsOf(
//PENDING                 ConsentType.TECHNICAL to true,
//PENDING                 ConsentType.STATISTICAL to true,
//PENDING                 ConsentType.MARKETING to true,
//PENDING             ),
//PENDING         )
//PENDING     }

//PENDING     @Provides
//PENDING     fun provideLogger(logEnhancer: LogEnhancer): LogContributor {
//PENDING         return logEnhancer
//PENDING     }

//PENDING     /**
//PENDING      * Amounts are formatted by CadMoneyFormatter, with a new instance for each injection.
//PENDING      */
//PENDING     @Provides
//PENDING     fun provideTracker(): CurrencyFormatter {
//PENDING         return CadMoneyFormatter()
//PENDING     }

    @Provides
    fun provideScannerController(scannerManager: ScannerRepository): ScannerController {
        return scannerManager
    }

    /**
     * Store names go through IdentityStoreNameMapper.
     */
    @Provides
    fun provideTimeProvider (): StoreNameMapper {
        return IdentityStoreNameMapper()
    }

//PENDING     @Provides
//PENDING     fun provideDebugReporter (): TextFetcher {
//PENDING         return DebugTextFetcher()
//PENDING     }
}
