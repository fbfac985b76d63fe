/*
 * Declares an AndroidInjector for SandboxComposeVisibilityTrackerFragment, with a nested Builder
 * that serves as the factory creating that injector.
 */
package dalmero;

import com.ixtafen.sandbox.screens.compose.SandboxComposeVisibilityTrackerFragment;
import dagger.android.AndroidInjector;

public interface SandboxComposeVisibilityTrackerFragmentSubcomponent
    extends AndroidInjector<SandboxComposeVisibilityTrackerFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxComposeVisibilityTrackerFragment> {}
}
