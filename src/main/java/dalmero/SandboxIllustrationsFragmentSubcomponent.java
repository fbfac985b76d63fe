/*
 * Declares an AndroidInjector for SandboxIllustrationsFragment, with a nested Builder acting as
 * its injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.illustrations.SandboxIllustrationsFragment;
import dagger.android.AndroidInjector;

public interface SandboxIllustrationsFragmentSubcomponent
    extends AndroidInjector<SandboxIllustrationsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxIllustrationsFragment> {}
}
