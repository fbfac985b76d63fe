package app.coupon;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int accentColor = 1;
  public static final int actionText = 2;
  public static final int couponValue = 38;
  public static final int coupons = 39;
  public static final int data = 44;
  public static final int footerText = 61;
  public static final int chain = 75;
  public static final int headerText = 80;
  public static final int inProgress = 86;
  public static final int logoBackgroundColor = 96;
  public static final int noOffers = 106;
  public static final int placeholderText = 121;
  public static final int priceModel = 122;
  public static final int selectable = 133;
  public static final int subtitle = 152;
  public static final int title = 156;
  public static final int description = 326;
  public static final int viewModel = 327;
}
