/*
 * Builds the biometric use cases for injection. The prompter and key store come from StubFactory.
 * The rest are assembled from storage, cipher, dispatchers and the messaging-token source, with
 * ClearBiometricsUseCase feeding both the key and the disable cases.
 */
package app.biometric.usecases

import app.di.factories.MessagingTokenSource
import app.stub.StubFactory
import biometric.BiometricCipher
import biometric.BiometricConfig
import biometric.BiometricKeyStore
import biometric.BiometricPrompter
import biometric.BiometricStorage
import com.ixtafen.core.features.FeatureProvider
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides

/**
 * The biometric use cases the login page's JS bridge and the after-login prompt run (auth.JsInterfaceModule), over
 * the app's biometric stubs (app.stub: the prompt and the key service answer not implemented).
 */
@Module
class BiometricUseCasesModule {

    /**
     * Unscoped, so each injection point gets a fresh StubFactory product.
     */
    @Provides
    fun providePrompter(): BiometricPrompter = StubFactory().createActions()

    @Provides
    fun provideKeyStore(): BiometricKeyStore = StubFactory().createInstances()

    @Provides
    fun provideClear(storage: BiometricStorage, cipher: BiometricCipher) = ClearBiometricsUseCase(storage, cipher)

    /**
     * Storage goes in twice: once wrapped in BlobView, which answers whether an encrypted key is
     * saved, and once as itself.
     */
    @Provides
    fun provideGetKey(
        dispatchers: DispatcherProvider,
        prompter: BiometricPrompter,
        clear: ClearBiometricsUseCase,
        cipher: BiometricCipher,
        storage: BiometricStorage,
    ) = GetBiometricKeyUseCase(dispatchers, prompter, clear, cipher, BlobView(storage), storage)

    @Provides
    fun provideDisable(
        dispatchers: DispatcherProvider,
        tokens: MessagingTokenSource,
        keyStore: BiometricKeyStore,
        clear: ClearBiometricsUseCase,
    ) = DisableBiometricsUseCase(dispatchers, tokens, keyStore, clear)

    @Provides
    fun provideAvailability(config: BiometricConfig, features: FeatureProvider) =
        CheckBiometricAvailabilityUseCase(config, features)

    /**
     * Needs no cipher or prompter: it works from storage, the token source and the key store.
     */
    @Provides
    fun provideEnabled(
        dispatchers: DispatcherProvider,
        storage: BiometricStorage,
        tokens: MessagingTokenSource,
        keyStore: BiometricKeyStore,
    ) = IsBiometricsEnabledUseCase(dispatchers, storage, tokens, keyStore)
}
