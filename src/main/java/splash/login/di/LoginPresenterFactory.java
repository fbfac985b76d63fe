package splash.login.di;

import app.core.TextFetcher;
import app.dialogs.DialogManager;
import app.navigation5.LinkOpener;
import app.splash.Navigator;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import ie.c_2;

import le.a_2;

/**
 * Factory for LoginPresenter. Field names do not match the types they hold, such as a
 * DialogManager in mgrProvider or a TextFetcher in storeProvider. Only position and type bind each
 * dependency.
 */
public final class LoginPresenterFactory implements c_2<LoginPresenter> {
  private final a_2<DialogManager> mgrProvider;

  private final a_2<Navigator> sessionProvider;

  private final a_2<NetworkStatusChecker> networkCheckerProvider;

  private final a_2<LinkOpener> apiProvider;

  private final a_2<TextFetcher> storeProvider;

  /**
   * The order is fixed: DialogManager, Navigator, NetworkStatusChecker, LinkOpener, TextFetcher.
   * It matches the LoginPresenter constructor.
   */
  public LoginPresenterFactory(a_2<DialogManager> mgrProvider,
      a_2<Navigator> sessionProvider, a_2<NetworkStatusChecker> networkCheckerProvider,
      a_2<LinkOpener> apiProvider, a_2<TextFetcher> storeProvider) {
    this.mgrProvider = mgrProvider;
    this.sessionProvider = sessionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  public static LoginPresenterFactory create(
      a_2<DialogManager> mgrProvider,
      a_2<Navigator> sessionProvider,
      a_2<NetworkStatusChecker> networkCheckerProvider,
      a_2<LinkOpener> apiProvider, a_2<TextFetcher> storeProvider) {
    return new LoginPresenterFactory(mgrProvider, sessionProvider, networkCheckerProvider, apiProvider, storeProvider);
  }

  /**
   * Passes the arguments through in the order received.
   */
  public static LoginPresenter newInstance(DialogManager dialogManager, Navigator navigator,
      NetworkStatusChecker networkStatusChecker, LinkOpener linkOpener, TextFetcher textFetcher) {
    return new LoginPresenter(dialogManager, navigator, networkStatusChecker, linkOpener, textFetcher);
  }

  /**
   * Every call reads all five providers and builds a new presenter.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(mgrProvider.get(), sessionProvider.get(), networkCheckerProvider.get(), apiProvider.get(), storeProvider.get());
  }
}
