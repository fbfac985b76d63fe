/*
 * Gathers payment-settings layout resource ids: eight raw numbered ints that stay reassignable,
 * then final fields copied from the app's R.layout under readable names.
 */
package app.paymentsettings.di;

public final class LayoutIds {
  /**
   * Not final, so any code may overwrite these at run time; the named fields below cannot change
   * once the class is initialised.
   */
  public static int layoutId0 = 2131558470;
  
  public static int layoutId1 = 2131558632;
  
  public static int layoutId2 = 2131558633;
  
  public static int layoutId3 = 2131558634;
  
  public static int layoutId4 = 2131558635;
  
  public static int layoutId5 = 2131558636;
  
  public static int layoutId6 = 2131558637;
  
  public static int layoutId7 = 2131558638;

  // The payment-settings layouts by name (R's fields).
  public static final int paymentSettings = com.pelnoren.store.R.layout.payment_settings_screen;

  public static final int changePin = com.pelnoren.store.R.layout.change_pin_code_screen;

  /**
   * These cell fields reuse the R layout name as the field name, unlike paymentSettings and
   * changePin.
   */
  public static final int payment_settings_cell_add_card = com.pelnoren.store.R.layout.payment_settings_cell_add_card;

  public static final int payment_settings_cell_credit_card = com.pelnoren.store.R.layout.payment_settings_cell_credit_card;

  public static final int payment_settings_cell_mobilepay = com.pelnoren.store.R.layout.payment_settings_cell_mobilepay;

  public static final int payment_settings_cell_change_pin = com.pelnoren.store.R.layout.payment_settings_cell_change_pin;

  public static final int payment_settings_biometric_toggle = com.pelnoren.store.R.layout.payment_settings_biometric_toggle;

  public static final int payment_settings_cell_block_card = com.pelnoren.store.R.layout.payment_settings_cell_block_card;
}
