/*
 * Declares an AndroidInjector for SandboxDeeplinksFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.deeplinks.SandboxDeeplinksFragment;
import dagger.android.AndroidInjector;

public interface SandboxDeeplinksFragmentSubcomponent
    extends AndroidInjector<SandboxDeeplinksFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxDeeplinksFragment> {}
}
