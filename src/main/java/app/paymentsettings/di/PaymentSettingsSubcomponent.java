/*
 * Dagger-android injector for PaymentSettingsFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.paymentsettings.di;

import com.ixtafen.paymentsettings.overview.PaymentSettingsFragment;

import dagger.android.AndroidInjector;

public interface PaymentSettingsSubcomponent extends AndroidInjector<PaymentSettingsFragment> {

	public interface Builder extends AndroidInjector.Factory<PaymentSettingsFragment> {

	}
}
