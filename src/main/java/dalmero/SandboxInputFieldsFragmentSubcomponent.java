/*
 * Declares an AndroidInjector for SandboxInputFieldsFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.inputfields.SandboxInputFieldsFragment;
import dagger.android.AndroidInjector;

public interface SandboxInputFieldsFragmentSubcomponent
    extends AndroidInjector<SandboxInputFieldsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxInputFieldsFragment> {}
}
