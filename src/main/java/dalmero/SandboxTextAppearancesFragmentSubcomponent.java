/*
 * Declares an AndroidInjector for SandboxTextAppearancesFragment, with a nested Builder acting as
 * its injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.SandboxTextAppearancesFragment;
import dagger.android.AndroidInjector;

public interface SandboxTextAppearancesFragmentSubcomponent
    extends AndroidInjector<SandboxTextAppearancesFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxTextAppearancesFragment> {}
}
