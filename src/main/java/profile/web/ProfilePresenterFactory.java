/*
 * Builds ProfileWebViewModel objects for Dagger from eleven providers. The constructor and create
 * only store them. get resolves every provider and passes the values positionally through
 * newInstance into the view model constructor. Only position and type bind each dependency,
 * because the field names do not follow the types they hold.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfileWebViewModel> {
  /**
   * This field holds the AuthService despite its name; likewise profileStoreProvider holds the
   * DialogManager and profileApiProvider holds the LinkOpener.
   */
  private final Provider<AuthService> profileRepositoryProvider;

  private final Provider<DialogManager> profileStoreProvider;

  private final Provider<LinkOpener> profileApiProvider;

  /**
   * This field holds the ProfileWebBridge. profileSessionProvider holds GetChainIdsUseCase, and
   * profileAnalyticsProvider holds the personal-offers consent config use case.
   */
  private final Provider<ProfileWebBridge> profileCacheProvider;

  private final Provider<GetChainIdsUseCase> profileSessionProvider;

  private final Provider<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider;

  /**
   * This field holds GetProfileWebRequestConfigUseCase. profileValidatorProvider holds the
   * ProfileWebHost, profileSettingsProvider holds UpdateStoreByIdUseCase, and profileUserProvider
   * holds the TextFetcher.
   */
  private final Provider<GetProfileWebRequestConfigUseCase> profileMapperProvider;

  private final Provider<ProfileWebHost> profileValidatorProvider;

  private final Provider<NetworkStatusChecker> networkCheckerProvider;

  private final Provider<UpdateStoreByIdUseCase> profileSettingsProvider;

  private final Provider<TextFetcher> profileUserProvider;

  /**
   * The parameter order is fixed: AuthService, DialogManager, LinkOpener, ProfileWebBridge,
   * GetChainIdsUseCase, consent config use case, web request config use case, ProfileWebHost,
   * NetworkStatusChecker, UpdateStoreByIdUseCase, TextFetcher.
   */
  public ProfilePresenterFactory(Provider<AuthService> profileRepositoryProvider,
      Provider<DialogManager> profileStoreProvider, Provider<LinkOpener> profileApiProvider,
      Provider<ProfileWebBridge> profileCacheProvider,
      Provider<GetChainIdsUseCase> profileSessionProvider,
      Provider<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider,
      Provider<GetProfileWebRequestConfigUseCase> profileMapperProvider,
      Provider<ProfileWebHost> profileValidatorProvider,
      Provider<NetworkStatusChecker> networkCheckerProvider,
      Provider<UpdateStoreByIdUseCase> profileSettingsProvider,
      Provider<TextFetcher> profileUserProvider) {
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

  public static ProfilePresenterFactory create(
      Provider<AuthService> profileRepositoryProvider,
      Provider<DialogManager> profileStoreProvider,
      Provider<LinkOpener> profileApiProvider,
      Provider<ProfileWebBridge> profileCacheProvider,
      Provider<GetChainIdsUseCase> profileSessionProvider,
      Provider<GetProfilePersonalOffersConsentWebRequestConfigUseCase> profileAnalyticsProvider,
      Provider<GetProfileWebRequestConfigUseCase> profileMapperProvider,
      Provider<ProfileWebHost> profileValidatorProvider,
      Provider<NetworkStatusChecker> networkCheckerProvider,
      Provider<UpdateStoreByIdUseCase> profileSettingsProvider,
      Provider<TextFetcher> profileUserProvider) {
    // Arguments go to the constructor in the same order they arrive; two adjacent parameters of
    // the same type would be silently swapped, but here every type differs, so the compiler
    // rejects a swap.
    return new ProfilePresenterFactory(profileRepositoryProvider, profileStoreProvider, profileApiProvider, profileCacheProvider, profileSessionProvider, profileAnalyticsProvider, profileMapperProvider, profileValidatorProvider, networkCheckerProvider, profileSettingsProvider, profileUserProvider);
  }

  /**
   * The parameters follow the same fixed order as the constructor, and each is forwarded unchanged
   * to the ProfileWebViewModel constructor in that position.
   */
  public static ProfileWebViewModel newInstance(AuthService profileRepository,
      DialogManager profileStore, LinkOpener profileApi, ProfileWebBridge profileCache,
      GetChainIdsUseCase profileSession,
      GetProfilePersonalOffersConsentWebRequestConfigUseCase profileAnalytics,
      GetProfileWebRequestConfigUseCase profileMapper, ProfileWebHost profileValidator,
      NetworkStatusChecker networkChecker, UpdateStoreByIdUseCase profileSettings,
      TextFetcher profileUser) {
    // Changing the ProfileWebViewModel constructor order requires changing this call,
    // newInstance's parameters and get together, or the call stops compiling.
    return new ProfileWebViewModel(profileRepository, profileStore, profileApi, profileCache, profileSession, profileAnalytics, profileMapper, profileValidator, networkChecker, profileSettings, profileUser);
  }

  @Override
  public ProfileWebViewModel get() {
    // Providers are asked left to right in field order, from the AuthService to the TextFetcher.
    // If one throws, the later providers are not asked and no view model is returned. Every call
    // builds a new view model.
    return newInstance(profileRepositoryProvider.get(), profileStoreProvider.get(), profileApiProvider.get(), profileCacheProvider.get(), profileSessionProvider.get(), profileAnalyticsProvider.get(), profileMapperProvider.get(), profileValidatorProvider.get(), networkCheckerProvider.get(), profileSettingsProvider.get(), profileUserProvider.get());
  }
}
