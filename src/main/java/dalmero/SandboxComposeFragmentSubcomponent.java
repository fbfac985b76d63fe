/*
 * Declares an AndroidInjector for SandboxComposeFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeFragmentSubcomponent
    extends AndroidInjector<SandboxComposeFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeFragment> {}
}
