package app.bonus.feature;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int benefits = 21;
  public static final int bonusBalance = 27;
  public static final int inProgress = 86;
  public static final int sections = 132;
}
