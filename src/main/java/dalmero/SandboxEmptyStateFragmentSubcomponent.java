/*
 * Declares an AndroidInjector for SandboxEmptyStateFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.emptystate.SandboxEmptyStateFragment;
import dagger.android.AndroidInjector;

public interface SandboxEmptyStateFragmentSubcomponent
    extends AndroidInjector<SandboxEmptyStateFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxEmptyStateFragment> {}
}
