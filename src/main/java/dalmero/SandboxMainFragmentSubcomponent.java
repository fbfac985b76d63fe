/*
 * Declares an AndroidInjector for SandboxMainFragment; its nested Builder is the matching injector
 * factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.main.SandboxMainFragment;
import dagger.android.AndroidInjector;

public interface SandboxMainFragmentSubcomponent
    extends AndroidInjector<SandboxMainFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxMainFragment> {}
}
