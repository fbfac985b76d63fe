/*
 * Dagger-android injector for CreditCardFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.paymentsettings.di;

import com.ixtafen.paymentsettings.creditcard.CreditCardFragment;

import dagger.android.AndroidInjector;

public interface CreditCardSubcomponent extends AndroidInjector<CreditCardFragment> {

	public interface Builder extends AndroidInjector.Factory<CreditCardFragment> {

	}
}
