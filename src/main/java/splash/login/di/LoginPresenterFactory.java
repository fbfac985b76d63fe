package splash.login.di;

import app.core.TextFetcher;
import app.dialogs.DialogManager;
import app.navigation5.LinkOpener;
import app.splash.Navigator;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

import login.LoginWebViewModel;

/**
 * Factory for LoginWebViewModel. Field names do not match the types they hold, such as a
 * DialogManager in mgrProvider or a TextFetcher in storeProvider. Only position and type bind each
 * dependency.
 */
public final class LoginPresenterFactory implements Factory<LoginWebViewModel> {
  private final Provider<DialogManager> mgrProvider;

  private final Provider<Navigator> sessionProvider;

  private final Provider<NetworkStatusChecker> networkCheckerProvider;

  private final Provider<LinkOpener> apiProvider;

  private final Provider<TextFetcher> storeProvider;

  /**
   * The order is fixed: DialogManager, Navigator, NetworkStatusChecker, LinkOpener, TextFetcher.
   * It matches the LoginWebViewModel constructor.
   */
  public LoginPresenterFactory(Provider<DialogManager> mgrProvider,
      Provider<Navigator> sessionProvider, Provider<NetworkStatusChecker> networkCheckerProvider,
      Provider<LinkOpener> apiProvider, Provider<TextFetcher> storeProvider) {
    this.mgrProvider = mgrProvider;
    this.sessionProvider = sessionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  public static LoginPresenterFactory create(
      Provider<DialogManager> mgrProvider,
      Provider<Navigator> sessionProvider,
      Provider<NetworkStatusChecker> networkCheckerProvider,
      Provider<LinkOpener> apiProvider, Provider<TextFetcher> storeProvider) {
    return new LoginPresenterFactory(mgrProvider, sessionProvider, networkCheckerProvider, apiProvider, storeProvider);
  }

  /**
   * Passes the arguments through in the order received.
   */
  public static LoginWebViewModel newInstance(DialogManager dialogManager, Navigator navigator,
      NetworkStatusChecker networkStatusChecker, LinkOpener linkOpener, TextFetcher textFetcher) {
    return new LoginWebViewModel(dialogManager, navigator, networkStatusChecker, linkOpener, textFetcher);
  }

  /**
   * Every call reads all five providers and builds a new presenter.
   */
  @Override
  public LoginWebViewModel get() {
    return newInstance(mgrProvider.get(), sessionProvider.get(), networkCheckerProvider.get(), apiProvider.get(), storeProvider.get());
  }
}
