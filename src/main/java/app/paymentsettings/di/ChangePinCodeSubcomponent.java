/*
 * Dagger-android injector for ChangePinCodeFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.paymentsettings.di;

import com.ixtafen.paymentsettings.pin.ChangePinCodeFragment;

import dagger.android.AndroidInjector;

public interface ChangePinCodeSubcomponent extends AndroidInjector<ChangePinCodeFragment> {

	public interface Builder extends AndroidInjector.Factory<ChangePinCodeFragment> {
	}
}
