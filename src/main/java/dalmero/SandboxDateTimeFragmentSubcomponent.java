/*
 * Declares an AndroidInjector for SandboxDateTimeFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.datetime.SandboxDateTimeFragment;
import dagger.android.AndroidInjector;

public interface SandboxDateTimeFragmentSubcomponent
    extends AndroidInjector<SandboxDateTimeFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxDateTimeFragment> {}
}
