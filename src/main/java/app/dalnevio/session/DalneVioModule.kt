package app.dalnevio.session

import android.content.Context
import app.auth2.AuthRetrofitClient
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

    @Provides
    @Singleton
    fun provideCheckInApi(appDispatchers: DispatcherProvider, webService: DalneVioWebService): CheckInApi =
        DalneVioRepositoryImpl(appDispatchers, webService)

    @Provides
    @Singleton
    fun provideSessionState(): SessionStateHolder = SessionStateHolder()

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

    @Provides
    @Singleton
    fun provideSessionManager(
        appDispatchers: DispatcherProvider,
        dalneVioSession: SessionStateHolder,
        repository: CheckInApi,
        posPaymentSessionManager: PosPaymentSessionManager,
    ): DalneVioSessionManager = DalneVioSessionManager(
        appDispatchers,
        dalneVioSession,
        CheckInUseCase(repository),
        ElroMexStateUseCase(appDispatchers, repository),
        posPaymentSessionManager,
    )

    @Provides
    fun provideContent(appDirectionsProvider: AppNavigator, userRepository: UserSession): DalneVioContent =
        DalneVioCallbacks(appDirectionsProvider, userRepository)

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
}
