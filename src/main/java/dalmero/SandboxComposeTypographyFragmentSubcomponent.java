/*
 * Declares an AndroidInjector for SandboxComposeTypographyFragment, with a nested Builder that
 * serves as the injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeTypographyFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeTypographyFragmentSubcomponent
    extends AndroidInjector<SandboxComposeTypographyFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeTypographyFragment> {}
}
