package splash.login.di;

import app.webservice.ServiceDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for GetLoginWebRequestConfigUseCase, which needs only a ServiceDebugApi.
 */
public final class LoginStateFactory implements Factory<GetLoginWebRequestConfigUseCase> {
  private final Provider<ServiceDebugApi> provider;

  public LoginStateFactory(Provider<ServiceDebugApi> provider) {
    this.provider = provider;
  }

  public static LoginStateFactory create(Provider<ServiceDebugApi> provider) {
    return new LoginStateFactory(provider);
  }

  public static GetLoginWebRequestConfigUseCase newInstance(ServiceDebugApi api) {
    return new GetLoginWebRequestConfigUseCase(api);
  }

  /**
   * Each call fetches the API from the provider and returns a new use case.
   */
  @Override
  public GetLoginWebRequestConfigUseCase get() {
    return newInstance(provider.get());
  }
}
