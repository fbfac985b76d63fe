/*
 * Declares an AndroidInjector for SandboxThemesFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.themes.SandboxThemesFragment;
import dagger.android.AndroidInjector;

public interface SandboxThemesFragmentSubcomponent
    extends AndroidInjector<SandboxThemesFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxThemesFragment> {}
}
