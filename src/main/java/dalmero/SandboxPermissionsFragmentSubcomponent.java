/*
 * Declares an AndroidInjector for SandboxPermissionsFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.permissions.SandboxPermissionsFragment;
import dagger.android.AndroidInjector;

public interface SandboxPermissionsFragmentSubcomponent
    extends AndroidInjector<SandboxPermissionsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxPermissionsFragment> {}
}
