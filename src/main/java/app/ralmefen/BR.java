package app.ralmefen;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int descriptionText = 124;
  public static final int detailsItems = 125;
  public static final int noteText = 206;
  public static final int titleText = 303;
}
