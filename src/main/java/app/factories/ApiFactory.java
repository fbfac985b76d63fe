package app.factories;

import auth.session.UserSession;

import ie.c_2;

import le.a_2;

/**
 * Produces LoginWebRequestConfigBuilder. Each get() call builds a new builder.
 */
public final class ApiFactory implements c_2<LoginWebRequestConfigBuilder> {
  private final a_2<UserSession> userSessionProvider;

  public ApiFactory(a_2<UserSession> provider) {
    this.userSessionProvider = provider;
  }

  public static ApiFactory create(a_2<UserSession> provider) {
    return new ApiFactory(provider);
  }

  /**
   * Static path for callers that already hold a UserSession.
   */
  public static LoginWebRequestConfigBuilder newInstance(UserSession userSession) {
    return new LoginWebRequestConfigBuilder(userSession);
  }

  @Override
  public LoginWebRequestConfigBuilder get() {
    return newInstance(this.userSessionProvider.get());
  }
}
