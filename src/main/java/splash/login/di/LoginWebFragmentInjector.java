/*
 * Places a Provider of LoginWebViewModel into the CalgaryLoginWebFragment's viewModelProvider
 * field, from which the fragment later gets view models.
 */
package splash.login.di;

import com.pelnoren.store.splash.login.CalgaryLoginWebFragment;

import javax.inject.Provider;

import login.LoginWebViewModel;

public final class LoginWebFragmentInjector {
  public static void injectPresenter(CalgaryLoginWebFragment instance,
      Provider<LoginWebViewModel> presenter) {
    instance.viewModelProvider = presenter;
  }
}
