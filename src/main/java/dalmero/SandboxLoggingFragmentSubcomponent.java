/*
 * Declares an AndroidInjector for SandboxLoggingFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.logging.SandboxLoggingFragment;
import dagger.android.AndroidInjector;

public interface SandboxLoggingFragmentSubcomponent
    extends AndroidInjector<SandboxLoggingFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxLoggingFragment> {}
}
