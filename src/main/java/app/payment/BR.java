package app.payment;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes). The names PaymentOptionsViewModel notifies
 * (isPaymentButtonEnabled, isPaymentButtonVisible, and hasItems with its items) have the ids of the properties
 * its binding observes (paymentButtonEnabled, paymentButtonVisible, titleResource: the summary of those options).
 */
public class BR {
  public static final int _all = 0;
  public static final int amountToPay = 9;
  public static final int amountToPayText = 10;
  public static final int hasItems = 157;
  public static final int chain = 75;
  public static final int inProgress = 86;
  public static final int isPaymentButtonEnabled = 115;
  public static final int isPaymentButtonVisible = 116;
  public static final int paymentButtonEnabled = 115;
  public static final int paymentButtonVisible = 116;
  public static final int pinCode = 120;
  public static final int primaryText = 123;
  public static final int shouldAddCard = 142;
  public static final int storeName = 150;
  public static final int text = 155;
  public static final int titleResource = 157;
  public static final int isInProgress = 161;
  public static final int items = 175;
  public static final int viewModel = 327;
}
