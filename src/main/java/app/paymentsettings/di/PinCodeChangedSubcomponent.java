/*
 * Dagger-android injector for PinCodeChangedFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.paymentsettings.di;

import com.ixtafen.paymentsettings.pin.PinCodeChangedFragment;

import dagger.android.AndroidInjector;

public interface PinCodeChangedSubcomponent extends AndroidInjector<PinCodeChangedFragment> {

	public interface Builder extends AndroidInjector.Factory<PinCodeChangedFragment> {

	}
}
