package app.sandbox;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int autoUpdateEnabled = 17;
  public static final int availableSinceText = 18;
  public static final int deepLinks = 48;
  public static final int deeplinkItem = 49;
  public static final int editableLink = 51;
}
