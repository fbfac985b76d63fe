/*
 * Declares an AndroidInjector for SandboxComposeHintFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.hint.SandboxComposeHintFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeHintFragmentSubcomponent
    extends AndroidInjector<SandboxComposeHintFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeHintFragment> {}
}
