/*
 * Declares an AndroidInjector for SandboxNotificationsFragment, with a nested Builder acting as
 * its injector factory.
 */
package dalmero;

import com.ixtafen.sandbox.screens.notifications.SandboxNotificationsFragment;
import dagger.android.AndroidInjector;

public interface SandboxNotificationsFragmentSubcomponent
    extends AndroidInjector<SandboxNotificationsFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxNotificationsFragment> {}
}
