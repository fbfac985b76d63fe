/*
 * Declares an AndroidInjector for SandboxComposeSystemUiFragment, with a nested Builder that
 * serves as the injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeSystemUiFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeSystemUiFragmentSubcomponent
    extends AndroidInjector<SandboxComposeSystemUiFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeSystemUiFragment> {}
}
