/*
 * Declares an AndroidInjector for SandboxComposeButtonsFragment, with a nested Builder acting as
 * its injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeButtonsFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeButtonsFragmentSubcomponent
    extends AndroidInjector<SandboxComposeButtonsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeButtonsFragment> {}
}
