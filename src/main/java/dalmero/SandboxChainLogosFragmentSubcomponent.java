/*
 * Declares an AndroidInjector for SandboxChainLogosFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.chainlogo.SandboxChainLogosFragment;
import dagger.android.AndroidInjector;

public interface SandboxChainLogosFragmentSubcomponent
    extends AndroidInjector<SandboxChainLogosFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxChainLogosFragment> {}
}
