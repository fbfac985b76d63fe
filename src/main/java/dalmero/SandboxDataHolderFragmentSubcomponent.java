/*
 * Declares an AndroidInjector for SandboxDataHolderFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.data.SandboxDataHolderFragment;
import dagger.android.AndroidInjector;

public interface SandboxDataHolderFragmentSubcomponent
    extends AndroidInjector<SandboxDataHolderFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxDataHolderFragment> {}
}
