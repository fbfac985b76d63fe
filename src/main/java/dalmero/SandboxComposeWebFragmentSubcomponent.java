/*
 * Declares an AndroidInjector for SandboxComposeWebFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.web.SandboxComposeWebFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeWebFragmentSubcomponent
    extends AndroidInjector<SandboxComposeWebFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeWebFragment> {}
}
