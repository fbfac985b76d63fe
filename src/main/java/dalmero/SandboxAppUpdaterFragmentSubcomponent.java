/*
 * Declares an AndroidInjector for SandboxAppUpdaterFragment, with a nested Builder acting as its
 * injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.appupdater.SandboxAppUpdaterFragment;
import dagger.android.AndroidInjector;

public interface SandboxAppUpdaterFragmentSubcomponent
    extends AndroidInjector<SandboxAppUpdaterFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxAppUpdaterFragment> {}
}
