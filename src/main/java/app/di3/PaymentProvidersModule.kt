/*
 * Dagger module for payment. It binds repository, gateway and device-binding interfaces to their
 * implementations. It adds payment objects to the multibound ParameterProvider, SuspendFetcher and
 * LogContributor sets and to a navigator map keyed by navigation graph id. It also supplies the
 * biometric parts from StubFactory.
 */
package app.di3

import app.actions.SuspendFetcher
import app.logging2.LogContributor
import app.navigation5.BaseNavigationViewModel
import app.tracking.ParameterProvider
import com.ixtafen.payment.data.managers.PaymentFlowManager
import com.pelnoren.store.R
import app.stub.StubFactory
import dagger.Module
import javax.inject.Singleton
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import mobilepay.DefaultMobilePayGateway
import mobilepay.MobilePayGateway
import payment.card.CardRepository
import payment.card.PaymentCardRepositoryImpl
import payment.flow.PaymentStatePresenter
import payment.options.PaymentOptionsManager
import payment.options.PaymentOptionsRepository
import payment.pincode.PinCodeRepository
import payment.pincode.PinCodeRepositoryImpl

@Module
class PaymentProvidersModule {

    /**
     * The binding is unscoped, so each time the set is provided the repository is wrapped in a new
     * CreditCardExtraParams.
     */
    @Provides
    @IntoSet
    fun provideRepository(repository: CardRepository): ParameterProvider =
        CreditCardExtraParams(repository)

    /**
     * PaymentPreferences itself joins the SuspendFetcher set, with no wrapper.
     */
    @Provides
    @IntoSet
    fun providePreferences(preferences: PaymentPreferences): SuspendFetcher = preferences

    /**
     * PaymentFlowManager itself is added to the LogContributor set.
     */
    @Provides
    @IntoSet
    fun providePaymentFlow(paymentFlowManager: PaymentFlowManager): LogContributor = paymentFlowManager

    @Provides
    fun provideBinding(implementation: DefaultMobilePayGateway): MobilePayGateway = implementation

    /**
     * The selector is constructed here directly and takes the MobilePayGateway bound above, which
     * resolves to DefaultMobilePayGateway.
     */
    @Provides
    fun providePaymentMethodSelector(mobilePayGateway: MobilePayGateway, preferences: PaymentPreferences): app.modules.PaymentMethodSelector =
        app.modules.PaymentMethodSelector(mobilePayGateway, preferences)

    /**
     * These three bindings expose implementations under their interfaces. Because they are
     * unscoped, whether instances are shared depends on the implementations' own scopes.
     */
    @Provides
    fun provideCardRepository(repository: PaymentCardRepositoryImpl): CardRepository = repository

    @Provides
    fun providePinCodeRepository(repository: PinCodeRepositoryImpl): PinCodeRepository = repository

    @Provides
    fun providePaymentOptionsRepository(manager: PaymentOptionsManager): PaymentOptionsRepository = manager

    /** The payment graph's navigator: the dashboard's router hands it the graph's directions. */
    @Provides
    @IntoMap
    @IntKey(R.id.payment_nav_graph)
    fun providePaymentNavigator(navigator: PaymentStatePresenter): BaseNavigationViewModel = navigator

    /** The payment-settings graph's navigator. */
    @Provides
    @IntoMap
    @IntKey(R.id.payment_settings_nav_graph)
    fun providePaymentSettingsNavigator(navigator: providers.Navigator): BaseNavigationViewModel = navigator

    /** The device binding payment settings remove on card changes: its key data and its Keystore key. */
    @Provides
    fun provideKeyStorage(storage: devicebinding.PreferencesKeyStorage): devicebinding.KeyStorage = storage

    /**
     * DeviceBinding resolves to the Keystore-based implementation.
     */
    @Provides
    fun provideDeviceBinding(binding: devicebinding.KeystoreDeviceBinding): devicebinding.DeviceBinding = binding

    /** Biometrics as the app's biometric stubs give them (switched off): payment settings read them. */
    @Provides
    @Singleton
    fun provideBiometricStorage(): biometric.BiometricStorage = StubFactory().createSettingsStore()

    /**
     * Unlike the storage above, the config and the cipher are unscoped, so each injection makes a
     * new StubFactory and a new stub.
     */
    @Provides
    fun provideBiometricConfig(): biometric.BiometricConfig = StubFactory().createFlag()

    @Provides
    fun provideBiometricCipher(): biometric.BiometricCipher = StubFactory().createCipher()
}
