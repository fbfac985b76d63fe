/*
 * Produces BiometricsJsInterface objects from two use cases, one for getting a biometric key and
 * one for disabling biometrics. The constructor or create stores both providers. get() reads them
 * in the order newInstance expects, key first and then disable, and builds a fresh interface each
 * time.
 */
package app.auth.biometrics;

import app.biometric.usecases.DisableBiometricsUseCase;
import app.biometric.usecases.GetBiometricKeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderPairFactory implements Factory<BiometricsJsInterface> {
  private final Provider<GetBiometricKeyUseCase> getBiometricKeyUseCaseProvider;

  private final Provider<DisableBiometricsUseCase> disableBiometricsUseCaseProvider;

  public ProviderPairFactory(
      Provider<GetBiometricKeyUseCase> getBiometricKeyUseCaseProvider,
      Provider<DisableBiometricsUseCase> disableBiometricsUseCaseProvider) {
    this.getBiometricKeyUseCaseProvider = getBiometricKeyUseCaseProvider;
    this.disableBiometricsUseCaseProvider = disableBiometricsUseCaseProvider;
  }

  public static ProviderPairFactory create(
      Provider<GetBiometricKeyUseCase> getBiometricKeyUseCaseProvider,
      Provider<DisableBiometricsUseCase> disableBiometricsUseCaseProvider) {
    return new ProviderPairFactory(getBiometricKeyUseCaseProvider, disableBiometricsUseCaseProvider);
  }

  public static BiometricsJsInterface newInstance(
      GetBiometricKeyUseCase getBiometricKeyUseCase,
      DisableBiometricsUseCase disableBiometricsUseCase) {
    return new BiometricsJsInterface(getBiometricKeyUseCase, disableBiometricsUseCase);
  }

  @Override
  public BiometricsJsInterface get() {
    // Both providers are queried on every call and nothing is cached, so repeated get() calls
    // never share a BiometricsJsInterface.
    return newInstance(
        getBiometricKeyUseCaseProvider.get(), disableBiometricsUseCaseProvider.get());
  }
}
