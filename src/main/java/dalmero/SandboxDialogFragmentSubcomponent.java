/*
 * Declares an AndroidInjector for SandboxDialogFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.alerts.SandboxDialogFragment;
import dagger.android.AndroidInjector;

public interface SandboxDialogFragmentSubcomponent
    extends AndroidInjector<SandboxDialogFragment>
{

    interface Builder extends AndroidInjector.Factory<SandboxDialogFragment>
    { }
}
