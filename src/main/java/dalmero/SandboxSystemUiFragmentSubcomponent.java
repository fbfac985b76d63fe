/*
 * Declares an AndroidInjector for SandboxSystemUiFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.systemUi.SandboxSystemUiFragment;
import dagger.android.AndroidInjector;

public interface SandboxSystemUiFragmentSubcomponent
    extends AndroidInjector<SandboxSystemUiFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxSystemUiFragment> {}
}
