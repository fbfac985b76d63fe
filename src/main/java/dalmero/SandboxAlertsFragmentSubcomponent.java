/*
 * Declares an AndroidInjector for SandboxAlertsFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.alerts.SandboxAlertsFragment;
import dagger.android.AndroidInjector;

public interface SandboxAlertsFragmentSubcomponent
    extends AndroidInjector<SandboxAlertsFragment>
{

    interface Builder extends AndroidInjector.Factory<SandboxAlertsFragment>
    { }
}
