/*
 * Declares an AndroidInjector for SandboxBannersFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.banners.SandboxBannersFragment;
import dagger.android.AndroidInjector;

public interface SandboxBannersFragmentSubcomponent
    extends AndroidInjector<SandboxBannersFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxBannersFragment> {}
}
