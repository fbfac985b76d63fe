/*
 * Makes GetCalgaryLoginWebRequestConfigUseCase objects for Dagger. The single stored provider is
 * read inside get and passed through newInstance to the use case constructor.
 */
package splash.login.di;

import app.webservice.ServiceDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for GetCalgaryLoginWebRequestConfigUseCase, which needs only a ServiceDebugApi.
 */
public final class LoginStateFactory implements Factory<GetCalgaryLoginWebRequestConfigUseCase> {
  private final Provider<ServiceDebugApi> provider;

  public LoginStateFactory(Provider<ServiceDebugApi> provider) {
    this.provider = provider;
  }

  public static LoginStateFactory create(Provider<ServiceDebugApi> provider) {
    return new LoginStateFactory(provider);
  }

  public static GetCalgaryLoginWebRequestConfigUseCase newInstance(ServiceDebugApi api) {
    return new GetCalgaryLoginWebRequestConfigUseCase(api);
  }

  @Override
  public GetCalgaryLoginWebRequestConfigUseCase get() {
    // A new use case is built on each call, and the ServiceDebugApi is fetched from the provider
    // every time.
    return newInstance(provider.get());
  }
}
