package app.payments;

import com.ixtafen.paymentsettings.overview.PaymentSettingsFragment;

import javax.inject.Provider;

import providers.Navigator;

/**
 * A helper class for injecting PaymentSettingsFragment.
 */
public final class PaymentSettingsInjector {

  /**
   * Writes the given Navigator straight into the fragment's navigator field, replacing any earlier
   * value. Nothing here checks for null.
   */
  public static void injectNavigator(
      final PaymentSettingsFragment paymentSettingsFragmentParam, final Navigator navigator) {
    paymentSettingsFragmentParam.navigator = navigator;
  }

  public static void injectPresenterProvider(
      final PaymentSettingsFragment paymentSettingsFragmentParam,
      final Provider<PaymentSettingsViewModel> viewModelProvider) {
    paymentSettingsFragmentParam.viewModelProvider = viewModelProvider;
  }
}
