/*
 * Binds application-wide objects for the Dagger graph: the Application and its context from the
 * constructor argument, plus implementations behind the interfaces for the theme host, background
 * images, crash reporting, consents, logging, currency formatting, scanner, store names and text
 * fetching. The class is open and takes the Application when it is constructed, so SandboxModule
 * extends it and inherits every provider below. Most methods return their parameter unchanged, so
 * the concrete object comes from its own injection. The rest build a new instance on each call,
 * since no provider here is scoped.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.auth2.AuthService
import app.backgrounds.BackgroundImageSource
import app.config2.PelnoRenThemeHost
import app.consent.DataPrivacyManager
import app.consent.StaticDataPrivacyManager
import app.consent.consentsOf
import app.core.ComponentInitializer
import app.core.TextFetcher
import app.logging2.LogContributor
import app.model.color.ResourceLookup
import app.scanner.ui.ScannerController
import app.services.AppStateBackgroundImageSource
import app.services.DebugTextFetcher
import app.services.LogEnhancer
import com.ixtafen.core.dataprivacy.domain.ConsentType
import com.ixtafen.core.features.FeatureManager
import com.ixtafen.core.ui.compose.ComposeContentHost
import currency.CurrencyFormatter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import lifecycle.ForegroundTracker
import logging.crashlytics.CrashReporter
import money.CadMoneyFormatter
import payment.options.IdentityStoreNameMapper
import payment.options.StoreNameMapper
import scanner.ScannerRepository

@Module
open class ApplicationModule(application: Application) {
    /**
     * Kept as a property so provideApplication and provideAppContext can read it after
     * construction; the constructor parameter alone is not a property.
     */
    private val application = application

    @Provides
    fun provideComposeTheme(pelnoRenTheme: PelnoRenThemeHost): ComposeContentHost = pelnoRenTheme

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    fun provideAppStateTracker(
        appForegroundChecker: ForegroundTracker,
        metaResources: ResourceLookup,
    ): BackgroundImageSource {
        return AppStateBackgroundImageSource(
            foregroundChecker = appForegroundChecker,
            metaResources = metaResources,
        )
    }

    @Provides
    fun provideAppContext(): Context {
        // Every consumer that injects a plain Context, such as
        // SandboxModule.provideRequestInterceptor, receives this value.
        return application.applicationContext
    }

    /**
     * This is a plain binding, not a set contribution, so it is the only ComponentInitializer this
     * module supplies.
     */
    @Provides
    fun provideCrashReporter(crashReportingInitializer: CrashReporter): ComponentInitializer {
        return crashReportingInitializer
    }

    @Provides
    fun provideConsentManager(
        authenticationManager: AuthService,
        featureManager: FeatureManager,
    ): DataPrivacyManager {
        // The consents are fixed at construction: technical, statistical and marketing are all
        // granted. The auth service is passed as the repository and the feature manager as the
        // feature provider.
        return StaticDataPrivacyManager(
            repository = authenticationManager,
            featureProvider = featureManager,
            consents = consentsOf(
                ConsentType.TECHNICAL to true,
                ConsentType.STATISTICAL to true,
                ConsentType.MARKETING to true,
            ),
        )
    }

    @Provides
    @IntoSet
    fun provideLogger(logEnhancer: LogEnhancer): LogContributor {
        return logEnhancer
    }

    /**
     * Each injection of CurrencyFormatter gets a fresh CadMoneyFormatter.
     */
    @Provides
    fun provideTracker(): CurrencyFormatter {
        return CadMoneyFormatter()
    }

    @Provides
    fun provideScannerController(scannerManager: ScannerRepository): ScannerController {
        return scannerManager
    }

    @Provides
    fun provideTimeProvider (): StoreNameMapper {
        return IdentityStoreNameMapper()
    }

    @Provides
    fun provideDebugReporter (): TextFetcher {
        return DebugTextFetcher()
    }
}
