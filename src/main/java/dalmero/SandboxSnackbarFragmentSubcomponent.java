/*
 * Declares an AndroidInjector for SandboxSnackbarFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.snackbar.SandboxSnackbarFragment;
import dagger.android.AndroidInjector;

public interface SandboxSnackbarFragmentSubcomponent
    extends AndroidInjector<SandboxSnackbarFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxSnackbarFragment> {}
}
