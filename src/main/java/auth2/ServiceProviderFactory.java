/*
 * Builds AuthCallbackHandler instances for Dagger. get() takes an AuthWebService from the stored
 * provider on every call and passes it to newInstance, which runs the handler's constructor.
 * create and newInstance let callers build the factory or a handler without going through get().
 */
package auth2;

import app.auth.AuthWebService;

import dagger.internal.Factory;

public final class ServiceProviderFactory implements Factory<AuthCallbackHandler> {
  private final javax.inject.Provider<AuthWebService> authWebServiceProvider;

  public ServiceProviderFactory(javax.inject.Provider<AuthWebService> authWebServiceProvider) {
    this.authWebServiceProvider = authWebServiceProvider;
  }

  public static ServiceProviderFactory create(javax.inject.Provider<AuthWebService> authWebServiceProvider) {
    return new ServiceProviderFactory(authWebServiceProvider);
  }

  public static AuthCallbackHandler newInstance(AuthWebService authWebService) {
    return new AuthCallbackHandler(authWebService);
  }

  @Override
  public AuthCallbackHandler get() {
    return newInstance(authWebServiceProvider.get());
  }
}
