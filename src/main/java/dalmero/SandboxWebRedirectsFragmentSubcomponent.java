/*
 * Declares an AndroidInjector for SandboxWebRedirectsFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.web.SandboxWebRedirectsFragment;
import dagger.android.AndroidInjector;

public interface SandboxWebRedirectsFragmentSubcomponent
    extends AndroidInjector<SandboxWebRedirectsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxWebRedirectsFragment> {}
}
