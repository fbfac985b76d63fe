/*
 * Declares an AndroidInjector for SandboxMoneyFragment; its nested Builder is the factory that
 * creates one.
 */
package dalmero;

import com.ixtafen.sandbox.screens.money.SandboxMoneyFragment;
import dagger.android.AndroidInjector;

public interface SandboxMoneyFragmentSubcomponent
    extends AndroidInjector<SandboxMoneyFragment> {

  interface Builder extends AndroidInjector.Factory<SandboxMoneyFragment> {}
}
