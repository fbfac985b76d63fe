/*
 * Dagger Android subcomponent that injects ProfileEmailWebFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package profile.web;

import com.ixtafen.profile.web.email.ProfileEmailWebFragment;

import dagger.android.AndroidInjector;

public interface ProfileEmailWebFragmentSubcomponent extends AndroidInjector<ProfileEmailWebFragment> {
  interface Builder extends AndroidInjector.Factory<ProfileEmailWebFragment> {
  }
}
