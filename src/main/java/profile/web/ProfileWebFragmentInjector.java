package profile.web;

import com.ixtafen.profile.web.ProfileWebFragment;

import le.a_2;

public final class ProfileWebFragmentInjector {
  /**
   * Stores the provider rather than a view model, so the fragment decides when to build one.
   */
  public static void injectPresenter(ProfileWebFragment instance,
      a_2<ProfileWebViewModel> presenter) {
    instance.viewModelProvider = presenter;
  }
}
