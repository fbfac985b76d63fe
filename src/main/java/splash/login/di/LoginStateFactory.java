package splash.login.di;

import app.webservice.ServiceDebugApi;

import ie.c_2;

import le.a_2;

/**
 * Factory for GetLoginWebRequestConfigUseCase, which needs only a ServiceDebugApi.
 */
public final class LoginStateFactory implements c_2<GetLoginWebRequestConfigUseCase> {
  private final a_2<ServiceDebugApi> provider;

  public LoginStateFactory(a_2<ServiceDebugApi> provider) {
    this.provider = provider;
  }

  public static LoginStateFactory create(a_2<ServiceDebugApi> provider) {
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
