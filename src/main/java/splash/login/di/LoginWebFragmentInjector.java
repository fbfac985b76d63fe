package splash.login.di;

import com.pelnoren.store.splash.login.CalgaryLoginWebFragment;

import le.a_2;

public final class LoginWebFragmentInjector {
  /**
   * Stores the provider rather than a presenter, so the fragment controls when it is built.
   */
  public static void injectPresenter(CalgaryLoginWebFragment instance,
      a_2<LoginPresenter> presenter) {
    instance.viewModelProvider = presenter;
  }
}
