/*
 * Dagger wiring for the POS check-in. One DalneVioWebService, wrapped by DalneVioRepositoryImpl,
 * is the single CheckInApi that the check-in, state and check-in code use cases call. One
 * SessionStateHolder goes to both PosPaymentSessionManager and DalneVioSessionManager, so the two
 * managers read and write the same session state. The providers without @Singleton build fresh
 * callbacks, permission checks and view models on each injection. Each of them still receives the
 * singleton repository and session manager, so the check-in code screen and the scanner work on
 * one shared session. The scanner view model is completed after construction through setters.
 */
package app.dalnevio.session

import android.content.Context
import app.auth2.AuthRetrofitClient
import app.config2.StorePreferences
import app.dialogs.ActivityTracker
import app.dialogs.OverlayManager
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.permissions.PermissionManager
import app.permissions.PermissionPreferences
import app.permissions2.CameraPermissionCheck
import app.permissions2.GetPermissionUseCase
import app.permissions2.PermissionGrantCheck
import app.permissions2.PermissionRequestDetailsUseCase
import app.permissions2.PermissionRequestTypeUseCase
import app.permissions2.UpdatePermissionRequestDetailsUseCase
import app.preferences.PreferenceFlagReader
import app.preferences.PreferenceResetter
import app.scanner.ui.ScannerController
import app.tracking.Tracker
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.scanner.base.BaseScannerViewModelSetters
import com.pelnoren.store.R
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import permissions.handler.GenericPermissionHandler
import scanner.ScannerNavigator
import scanner.ScannerRepository
import scanner.ScannerViewModel
import app.callbacks.DalneVioCallbacks
import app.checkin.DalneVioContent
import app.checkin2.DalneVioRepositoryImpl
import app.dalnevio.mock.DalneVioWebService
import app.dialogs.DialogManager
import app.elromex.CheckInUseCase
import app.elromex.ElroMexStateUseCase
import app.elromex.LordaLixUseCase
import app.lordalix.LordaLixViewModel
import app.navigation4.AppNavigator
import app.network.logging.LoggingInterceptorFactory
import app.webservice.ServiceDebugApi
import auth.session.UserSession
import checkin.CheckInApi
import checkin2.ReversedCheckInPreferences
import com.ixtafen.core.features.FeatureManager
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import lifecycle.ForegroundTracker
import payment.core.PaymentWebService

/**
 * The POS check-in in the app's graph: its web service and repository, the one check-in session the
 * app runs (with the POS payment session it hands the till's payment to), the screens' callbacks and
 * the check-in code screen's view model.
 */
@Module
internal class DalneVioModule {

    /**
     * Singleton, so every CheckInApi call in this graph goes through one web service instance. It
     * is built from the debug service API, the auth Retrofit client, the app's Json and the
     * logging interceptor factory it is given.
     */
    @Provides
    @Singleton
    fun provideWebService(
        remoteConfigRepository: ServiceDebugApi,
        authServiceApiBuilder: AuthRetrofitClient,
        context: Context,
        featureManager: FeatureManager,
        json: Json,
        logInterceptorBuilder: LoggingInterceptorFactory,
    ): DalneVioWebService =
        DalneVioWebService(remoteConfigRepository, authServiceApiBuilder, context, featureManager, json, logInterceptorBuilder)

    /**
     * The repository is exposed only as CheckInApi. CheckInUseCase, ElroMexStateUseCase and
     * LordaLixUseCase below are all built over this one singleton.
     */
    @Provides
    @Singleton
    fun provideCheckInApi(appDispatchers: DispatcherProvider, webService: DalneVioWebService): CheckInApi =
        DalneVioRepositoryImpl(appDispatchers, webService)

    /**
     * Must stay a singleton. PosPaymentSessionManager and DalneVioSessionManager each take it, and
     * they see each other's state changes only while both hold this same instance.
     */
    @Provides
    @Singleton
    fun provideSessionState(): SessionStateHolder = SessionStateHolder()

    /**
     * Receives the shared session holder. DalneVioSessionManager later calls startPayment on this
     * instance and may hand it to the payment flow manager as that flow's session.
     */
    @Provides
    @Singleton
    fun providePosPaymentSessionManager(
        appDispatchers: DispatcherProvider,
        appForegroundChecker: ForegroundTracker,
        dialogManager: DialogManager,
        paymentWebService: PaymentWebService,
        dalneVioSession: SessionStateHolder,
    ): PosPaymentSessionManager =
        PosPaymentSessionManager(appDispatchers, appForegroundChecker, dialogManager, paymentWebService, dalneVioSession)

    /**
     * Both use cases wrap the same singleton CheckInApi. The trailing lambda becomes openPayment,
     * and it calls dashboardNavigator.get() only when it runs. The dashboard router is therefore
     * looked up when the payment screens open, not when this singleton is created.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        appDispatchers: DispatcherProvider,
        dalneVioSession: SessionStateHolder,
        repository: CheckInApi,
        posPaymentSessionManager: PosPaymentSessionManager,
        paymentFlowManager: com.ixtafen.payment.data.managers.PaymentFlowManager,
        dashboardNavigator: javax.inject.Provider<app.navigation4.NavGraphRouter>,
        appDirectionsProvider: AppNavigator,
    ): DalneVioSessionManager = DalneVioSessionManager(
        appDispatchers,
        dalneVioSession,
        CheckInUseCase(repository),
        ElroMexStateUseCase(appDispatchers, repository),
        posPaymentSessionManager,
        paymentFlowManager,
    ) { dashboardNavigator.get().navigate(appDirectionsProvider.openPaymentDestination()) }

    /**
     * Unscoped, so each injection gets a new DalneVioCallbacks. It is typed as the DalneVioContent
     * that the check-in code view model takes.
     */
    @Provides
    fun provideContent(appDirectionsProvider: AppNavigator, userRepository: UserSession): DalneVioContent =
        DalneVioCallbacks(appDirectionsProvider, userRepository)

    /**
     * Each call builds a new view model with its own LordaLixUseCase and
     * ReversedCheckInPreferences. The repository and session manager it receives are the
     * singletons above, the same ones the scanner view model gets.
     */
    @Provides
    fun provideLordaLixViewModel(
        appDispatchers: DispatcherProvider,
        dialogManager: DialogManager,
        featureCallbacks: DalneVioContent,
        repository: CheckInApi,
        dalneVioSessionManager: DalneVioSessionManager,
        context: Context,
    ): LordaLixViewModel = LordaLixViewModel(
        appDispatchers,
        dialogManager,
        featureCallbacks,
        LordaLixUseCase(repository),
        dalneVioSessionManager,
        ReversedCheckInPreferences(context),
    )

    /** The scanner the in-store screen uses: the camera's, or the mock scanner while its feature is on. */
    @Provides
    @Singleton
    fun provideScannerRepository(context: Context, featureManager: FeatureManager): ScannerRepository =
        ScannerRepository(context, featureManager)

    /** The in-store graph's navigator: the dashboard's router hands it the graph's directions. */
    @Provides
    @Singleton
    fun provideScannerNavigator(appDirectionsProvider: AppNavigator): ScannerNavigator = ScannerNavigator(appDirectionsProvider)

    /**
     * Puts the singleton navigator, typed as BaseNavigationViewModel, into an int-keyed map under
     * the in-store graph's resource id. Readers of that map find it by graph id, and a second
     * entry with the same key would fail Dagger's build.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.in_store_nav_graph)
    fun provideInStoreNavigator(navigator: ScannerNavigator): BaseNavigationViewModel = navigator

    /** The camera permission check the scanner runs before it starts. */
    @Provides
    fun provideCameraPermissionCheck(
        appDispatchers: DispatcherProvider,
        context: Context,
        activityTracker: ActivityTracker,
        dialogManager: DialogManager,
        tracker: Tracker,
    ): CameraPermissionCheck {
        // One overlay manager is passed both to the permission manager and to
        // GetPermissionUseCase, so both act on the same instance.
        val overlayManager = OverlayManager(appDispatchers)
        // This single permission manager serves the request-type use case, GetPermissionUseCase
        // and the grant check.
        val permissionManager = PermissionManager(
            activityTracker, dialogManager, GenericPermissionHandler(activityTracker), overlayManager, emptySet(), tracker,
        )
        // The details use case reads, and the update use case writes, through this one
        // PermissionPreferences instance.
        val preferences = PermissionPreferences(appDispatchers, context)
        // The details use case is passed twice: directly to GetPermissionUseCase and inside
        // PermissionRequestTypeUseCase.
        val details = PermissionRequestDetailsUseCase(preferences)
        return CameraPermissionCheck(
            GetPermissionUseCase(
                details,
                PermissionRequestTypeUseCase(details, permissionManager),
                overlayManager,
                permissionManager,
                tracker,
                UpdatePermissionRequestDetailsUseCase(preferences),
            ),
            PermissionGrantCheck(permissionManager),
        )
    }

    /**
     * The in-store scanner's view model, with what its base classes take as members (as the scanner's
     * setters hand them in) and the check-in session it shares with the check-in code screen.
     */
    @Provides
    fun provideScannerViewModel(
        appDispatchers: DispatcherProvider,
        networkStatusChecker: NetworkStatusChecker,
        userRepository: UserSession,
        dialogManager: DialogManager,
        navigator: ScannerNavigator,
        context: Context,
        externalNavigator: LinkOpener,
        cameraPermission: CameraPermissionCheck,
        scannerManager: ScannerController,
        repository: CheckInApi,
        dalneVioSessionManager: DalneVioSessionManager,
    ): ScannerViewModel {
        // The flag reader and the resetter share this one StorePreferences built from the given
        // context.
        val preferences = StorePreferences(context)
        return ScannerViewModel(
            appDispatchers,
            networkStatusChecker,
            userRepository,
            dialogManager,
            navigator,
            PreferenceFlagReader(preferences),
            PreferenceResetter(preferences),
        ).also {
            // The scanner, the permission check and the scanner state are set on the new instance
            // rather than passed to its constructor. They are in place once this block has run,
            // which is before the provider returns the view model.
            BaseScannerViewModelSetters.setScanner(it, externalNavigator)
            BaseScannerViewModelSetters.setCallback(it, cameraPermission)
            BaseScannerViewModelSetters.setState(it, scannerManager)
            // A new LordaLixUseCase over the singleton CheckInApi. The session manager assigned
            // next is the same singleton the check-in code view model receives.
            it.lordaLix = LordaLixUseCase(repository)
            it.dalneVioSessionManager = dalneVioSessionManager
        }
    }
}
