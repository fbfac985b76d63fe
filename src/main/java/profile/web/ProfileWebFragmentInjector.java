/*
 * Stores a Provider of ProfileWebViewModel in the fragment's viewModelProvider field, so the
 * fragment can obtain view models from it later.
 */
package profile.web;

import com.ixtafen.profile.web.ProfileWebFragment;

import javax.inject.Provider;

public final class ProfileWebFragmentInjector {
  public static void injectPresenter(ProfileWebFragment instance,
      Provider<ProfileWebViewModel> presenter) {
    instance.viewModelProvider = presenter;
  }
}
