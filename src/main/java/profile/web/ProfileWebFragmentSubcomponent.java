/*
 * Dagger Android subcomponent for injecting ProfileWebFragment, created through its nested
 * AndroidInjector.Factory Builder.
 */
package profile.web;

import com.ixtafen.profile.web.ProfileWebFragment;

import dagger.android.AndroidInjector;

public interface ProfileWebFragmentSubcomponent extends AndroidInjector<ProfileWebFragment> {
  interface Builder extends AndroidInjector.Factory<ProfileWebFragment> {
  }
}
