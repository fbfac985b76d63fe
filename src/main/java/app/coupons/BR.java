package app.coupons;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int coupons = 39;
  public static final int couponsList = 40;
  public static final int inProgress = 86;
  public static final int isInProgress = 161;
}
