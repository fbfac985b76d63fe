/*
 * Integer constants the data-binding runtime passes to setVariable and notifyPropertyChanged to
 * name a variable or property. A binding matches them by value, so each must equal the id the same
 * name has in every other BR class.
 */
package app.bonus;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  /**
   * 0 is the data-binding id for all properties at once: notifyPropertyChanged with it refreshes
   * every binding expression.
   */
  public static final int _all = 0;
  public static final int allItems = 6;
  public static final int bonusBalance = 27;
  public static final int bonusInProgress = 28;
  public static final int bonusProgress = 29;
  public static final int bonusProgressViewEnabled = 30;
  public static final int byCategoryItems = 31;
  public static final int byMonthGraphPosition = 32;
  public static final int byMonthItems = 33;
  public static final int errorContent = 55;
  public static final int expiringBalance = 57;
  public static final int expiringBalanceVisible = 58;
  public static final int hasExpiringBalance = 65;
  public static final int hasPartnerBonusBalance = 72;
  public static final int helpAction = 81;
  public static final int helpActionIfEnabled = 82;
  public static final int inProgress = 86;
  public static final int item = 92;
  public static final int monthsWithBonus = 102;
  public static final int monthsWithBonusLabel = 103;
  public static final int nextPageIndex = 104;
  public static final int partnerBonusBalance = 113;
  public static final int partnerBonusVisible = 114;
  public static final int readyToShow = 128;
  public static final int showToolbar = 146;
  public static final int systemUiAppearance = 154;
  public static final int totalBonusAmount = 163;
  public static final int items = 175;
  /**
   * The id setVariable checks for a layout's view model variable.
   */
  public static final int viewModel = 327;
}
