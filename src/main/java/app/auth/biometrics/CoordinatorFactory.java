/*
 * Supplies SetupAuthBiometricsManagerImpl objects for dependency injection. Four providers are
 * stored at construction, and each get() pulls one value from each of them and passes the values
 * in a fixed order to newInstance, which calls the constructor. create is a static shortcut for
 * the constructor. newInstance lets callers that already hold the four dependencies build the
 * object without providers. Nothing is cached here, so every get() returns a new manager.
 */
package app.auth.biometrics;

import biometric.BiometricPrompter;

import app.biometric.usecases.CheckBiometricAvailabilityUseCase;
import app.biometric.usecases.IsBiometricsEnabledUseCase;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are kept rather than values, so each dependency is fetched only when get() runs.
 * Whether those values are shared depends on the providers passed in.
 */
public final class CoordinatorFactory implements Factory<SetupAuthBiometricsManagerImpl> {
  private final Provider<BiometricPrompter> biometricPrompterProvider;

  private final Provider<FeatureProvider> featureProvider;

  private final Provider<CheckBiometricAvailabilityUseCase> checkBiometricAvailabilityUseCaseProvider;

  private final Provider<IsBiometricsEnabledUseCase> isBiometricsEnabledUseCaseProvider;

  public CoordinatorFactory(Provider<BiometricPrompter> biometricPrompterProvider,
      Provider<FeatureProvider> featureProvider,
      Provider<CheckBiometricAvailabilityUseCase> checkBiometricAvailabilityUseCaseProvider,
      Provider<IsBiometricsEnabledUseCase> isBiometricsEnabledUseCaseProvider) {
    this.biometricPrompterProvider = biometricPrompterProvider;
    this.featureProvider = featureProvider;
    this.checkBiometricAvailabilityUseCaseProvider = checkBiometricAvailabilityUseCaseProvider;
    this.isBiometricsEnabledUseCaseProvider = isBiometricsEnabledUseCaseProvider;
  }

  public static CoordinatorFactory create(Provider<BiometricPrompter> biometricPrompterProvider,
      Provider<FeatureProvider> featureProvider,
      Provider<CheckBiometricAvailabilityUseCase> checkBiometricAvailabilityUseCaseProvider,
      Provider<IsBiometricsEnabledUseCase> isBiometricsEnabledUseCaseProvider) {
    return new CoordinatorFactory(biometricPrompterProvider, featureProvider, checkBiometricAvailabilityUseCaseProvider, isBiometricsEnabledUseCaseProvider);
  }

  public static SetupAuthBiometricsManagerImpl newInstance(BiometricPrompter biometricPrompter,
      FeatureProvider featureProvider, CheckBiometricAvailabilityUseCase biometricAvailabilityUseCase,
      IsBiometricsEnabledUseCase isBiometricsEnabledUseCase) {
    return new SetupAuthBiometricsManagerImpl(biometricPrompter, featureProvider, biometricAvailabilityUseCase, isBiometricsEnabledUseCase);
  }

  @Override
  public SetupAuthBiometricsManagerImpl get() {
    // All four providers are asked again on each call, so a provider that builds fresh objects
    // gives each manager its own instances.
    return newInstance(biometricPrompterProvider.get(), featureProvider.get(), checkBiometricAvailabilityUseCaseProvider.get(), isBiometricsEnabledUseCaseProvider.get());
  }
}
