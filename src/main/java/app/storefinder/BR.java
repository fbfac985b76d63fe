package app.storefinder;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int addressText = 4;
  public static final int addressVisible = 5;
  public static final int backgroundColor = 19;
  public static final int hasAddressText = 63;
  public static final int hasContact = 64;
  public static final int hasMultipleChains = 69;
  public static final int hasOpeningHours = 70;
  public static final int hasPhoneNumber = 73;
  public static final int chain = 75;
  public static final int inProgress = 86;
  public static final int inZoomOut = 87;
  public static final int isInZoomOut = 89;
  public static final int locationBannerShown = 95;
  public static final int mapConfig = 97;
  public static final int openingHoursItems = 110;
  public static final int phoneNumber = 118;
  public static final int storeName = 150;
  public static final int isInProgress = 161;
  public static final int uiAppearance = 164;
  public static final int withBackgroundImage = 167;
  public static final int viewModel = 327;
}
