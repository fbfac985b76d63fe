/*
 * Declares an AndroidInjector for SandboxComposeColorsFragment, with a nested Builder acting as
 * its injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeColorsFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeColorsFragmentSubcomponent
    extends AndroidInjector<SandboxComposeColorsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeColorsFragment> {}
}
