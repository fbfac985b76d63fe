package profile.web;

import app.auth2.AuthService;
import app.core.TextFetcher;
import app.dialogs.DialogManager;
import app.factories.GetProfilePersonalOffersConsentWebRequestConfigUseCase;
import app.factories.GetProfileWebRequestConfigUseCase;
import app.factories.UpdateStoreByIdUseCase;
import app.navigation5.LinkOpener;
import app.profile2.ProfileWebBridge;
import app.profile2.ProfileWebHost;
import app.stores.GetChainIdsUseCase;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import ie.c_2;

import le.a_2;

/**
 * Factory for ProfileWebViewModel with eleven dependencies. Field and parameter names do not
 * follow the types they hold, so each provider is identified by its position and type, not its
 * name.
 */
public final class ProfilePresenterFactory implements c_2<ProfileWebViewModel> {
  private final a_2<AuthService> profileRepositoryProvider;

  private final a_2<DialogManager> profileStoreProvider;

  private final a_2<LinkOpener> profileApiProvider;

  private final a_2<ProfileWebBridge> profileCacheProvider;

  private final a_2<GetChainIdsUseCase> profileSessionProvider;

  private final a_2<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider;

  private final a_2<GetProfileWebRequestConfigUseCase> profileMapperProvider;

  private final a_2<ProfileWebHost> profileValidatorProvider;

  private final a_2<NetworkStatusChecker> networkCheckerProvider;

  private final a_2<UpdateStoreByIdUseCase> profileSettingsProvider;

  private final a_2<TextFetcher> profileUserProvider;

  /**
   * The order is fixed: AuthService, DialogManager, LinkOpener, ProfileWebBridge,
   * GetChainIdsUseCase, the consent config use case, the profile config use case, ProfileWebHost,
   * NetworkStatusChecker, UpdateStoreByIdUseCase, TextFetcher.
   */
  public ProfilePresenterFactory(a_2<AuthService> profileRepositoryProvider,
      a_2<DialogManager> profileStoreProvider, a_2<LinkOpener> profileApiProvider,
      a_2<ProfileWebBridge> profileCacheProvider,
      a_2<GetChainIdsUseCase> profileSessionProvider,
      a_2<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider,
      a_2<GetProfileWebRequestConfigUseCase> profileMapperProvider,
      a_2<ProfileWebHost> profileValidatorProvider,
      a_2<NetworkStatusChecker> networkCheckerProvider,
      a_2<UpdateStoreByIdUseCase> profileSettingsProvider,
      a_2<TextFetcher> profileUserProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.profileApiProvider = profileApiProvider;
    this.profileCacheProvider = profileCacheProvider;
    this.profileSessionProvider = profileSessionProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.profileMapperProvider = profileMapperProvider;
    this.profileValidatorProvider = profileValidatorProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.profileUserProvider = profileUserProvider;
  }

  /**
   * Takes the same eleven providers in the same order as the constructor. Swapping two parameters
   * of the same type would go undetected.
   */
  public static ProfilePresenterFactory create(
      a_2<AuthService> profileRepositoryProvider,
      a_2<DialogManager> profileStoreProvider,
      a_2<LinkOpener> profileApiProvider,
      a_2<ProfileWebBridge> profileCacheProvider,
      a_2<GetChainIdsUseCase> profileSessionProvider,
      a_2<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider,
      a_2<GetProfileWebRequestConfigUseCase> profileMapperProvider,
      a_2<ProfileWebHost> profileValidatorProvider,
      a_2<NetworkStatusChecker> networkCheckerProvider,
      a_2<UpdateStoreByIdUseCase> profileSettingsProvider,
      a_2<TextFetcher> profileUserProvider) {
    return new ProfilePresenterFactory(profileRepositoryProvider, profileStoreProvider, profileApiProvider, profileCacheProvider, profileSessionProvider, profileAnalyticsProvider, profileMapperProvider, profileValidatorProvider, networkCheckerProvider, profileSettingsProvider, profileUserProvider);
  }

  /**
   * Passes the arguments to ProfileWebViewModel in the order received. The ProfileWebViewModel
   * constructor must keep this order, since names give no hint of the type.
   */
  public static ProfileWebViewModel newInstance(AuthService profileRepository,
      DialogManager profileStore, LinkOpener profileApi, ProfileWebBridge profileCache,
      GetChainIdsUseCase profileSession,
      GetProfilePersonalOffersConsentWebRequestConfigUseCase profileAnalytics,
      GetProfileWebRequestConfigUseCase profileMapper, ProfileWebHost profileValidator,
      NetworkStatusChecker networkChecker, UpdateStoreByIdUseCase profileSettings,
      TextFetcher profileUser) {
    return new ProfileWebViewModel(profileRepository, profileStore, profileApi, profileCache, profileSession, profileAnalytics, profileMapper, profileValidator, networkChecker, profileSettings, profileUser);
  }

  /**
   * Reads all eleven providers on every call and returns a new view model each time.
   */
  @Override
  public ProfileWebViewModel get() {
    return newInstance(profileRepositoryProvider.get(), profileStoreProvider.get(), profileApiProvider.get(), profileCacheProvider.get(), profileSessionProvider.get(), profileAnalyticsProvider.get(), profileMapperProvider.get(), profileValidatorProvider.get(), networkCheckerProvider.get(), profileSettingsProvider.get(), profileUserProvider.get());
  }
}
