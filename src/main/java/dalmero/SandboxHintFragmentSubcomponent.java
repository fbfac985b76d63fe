/*
 * Declares an AndroidInjector for SandboxHintFragment; its nested Builder is the matching injector
 * factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.hint.SandboxHintFragment;
import dagger.android.AndroidInjector;

public interface SandboxHintFragmentSubcomponent
    extends AndroidInjector<SandboxHintFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxHintFragment> {}
}
