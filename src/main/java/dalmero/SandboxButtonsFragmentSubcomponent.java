/*
 * Declares an AndroidInjector for SandboxButtonsFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.SandboxButtonsFragment;
import dagger.android.AndroidInjector;

public interface SandboxButtonsFragmentSubcomponent
    extends AndroidInjector<SandboxButtonsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxButtonsFragment> {}
}
