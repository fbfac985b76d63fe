/*
 * Declares an AndroidInjector for SandboxComposeFeatureSpecificThemeFragment; its nested Builder
 * extends AndroidInjector.Factory and creates that injector for a fragment instance.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeFeatureSpecificThemeFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeFeatureSpecificThemeFragmentSubcomponent
    extends AndroidInjector<SandboxComposeFeatureSpecificThemeFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeFeatureSpecificThemeFragment> {}
}
