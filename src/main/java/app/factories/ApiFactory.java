/*
 * Injection factory that builds a LoginWebRequestConfigBuilder around the UserSession its provider
 * yields, creating a new builder on each get() call. ChainListFactory, ChainRepositoryFactory and
 * StoreFactory take this builder type as input.
 */
package app.factories;

import auth.session.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiFactory implements Factory<LoginWebRequestConfigBuilder> {
  private final Provider<UserSession> userSessionProvider;

  public ApiFactory(Provider<UserSession> provider) {
    this.userSessionProvider = provider;
  }

  public static ApiFactory create(Provider<UserSession> provider) {
    return new ApiFactory(provider);
  }

  public static LoginWebRequestConfigBuilder newInstance(UserSession userSession) {
    return new LoginWebRequestConfigBuilder(userSession);
  }

  @Override
  public LoginWebRequestConfigBuilder get() {
    return newInstance(this.userSessionProvider.get());
  }
}
