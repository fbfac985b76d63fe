/*
 * Declares an AndroidInjector for SandboxScreenDisplayModeFragment, with a nested Builder that
 * serves as the injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.screenDisplayMode.SandboxScreenDisplayModeFragment;
import dagger.android.AndroidInjector;

public interface SandboxScreenDisplayModeFragmentSubcomponent
    extends AndroidInjector<SandboxScreenDisplayModeFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxScreenDisplayModeFragment> {}
}
