package feature;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int amountText = 8;
  public static final int balanceText = 20;
  public static final int bonusAmount = 26;
  public static final int bonusProgress = 29;
  public static final int byCategoryItems = 31;
  public static final int byMonthItems = 33;
  public static final int freemium = 62;
  public static final int inProgress = 86;
  public static final int membershipAlpha = 99;
  public static final int totalBonusAmount = 163;
  public static final int viewModel = 327;
}
