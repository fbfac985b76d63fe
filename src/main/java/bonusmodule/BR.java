package bonusmodule;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int amount = 7;
  public static final int amountText = 8;
  public static final int balanceText = 20;
  public static final int bonusAmount = 26;
  public static final int bonusProgress = 29;
  public static final int byCategoryItems = 31;
  public static final int byMonthItems = 33;
  public static final int isFreemium = 88;
  public static final int maxAmount = 98;
  public static final int membershipAlpha = 99;
  public static final int title = 156;
  public static final int totalBonusAmount = 163;
  public static final int viewModel = 327;
}
