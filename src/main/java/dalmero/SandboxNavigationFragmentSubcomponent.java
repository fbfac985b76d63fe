/*
 * Declares an AndroidInjector for SandboxNavigationFragment; its nested Builder is the factory
 * that creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.SandboxNavigationFragment;
import dagger.android.AndroidInjector;

public interface SandboxNavigationFragmentSubcomponent
    extends AndroidInjector<SandboxNavigationFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxNavigationFragment> {}
}
