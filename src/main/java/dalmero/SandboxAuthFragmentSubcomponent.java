/*
 * Declares an AndroidInjector for SandboxAuthFragment; its nested Builder is the matching injector
 * factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.auth.SandboxAuthFragment;
import dagger.android.AndroidInjector;

public interface SandboxAuthFragmentSubcomponent
    extends AndroidInjector<SandboxAuthFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxAuthFragment> {}
}
