/*
 * Declares an AndroidInjector for SandboxAppReviewrFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.appreview.SandboxAppReviewrFragment;
import dagger.android.AndroidInjector;

public interface SandboxAppReviewFragmentSubcomponent
    extends AndroidInjector<SandboxAppReviewrFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxAppReviewrFragment> {}
}
