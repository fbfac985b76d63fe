/*
 * Holds data-binding property ids as int constants that can be passed wherever a BR id is
 * expected. Where a name also appears in app.coupon.BR the value is the same (accentColor 1, chain
 * 75, title 156, viewModel 327), so either class addresses the same property. Several names share
 * one id, so notifying under any of them reaches the same property.
 */
package app.coupon;

/** Data-binding property ids (the same ids as the BR classes). */
public final class BindingVariables {
  /**
   * Private, so the class is only a holder of constants and is never instantiated.
   */
  private BindingVariables() {
  }

  public static final int _all = 0;
  /**
   * anyProperty shares id 0 with _all, the data-binding id that marks every property of an
   * observable as changed at once.
   */
  public static final int anyProperty = 0;
  public static final int accentColor = 1;
  public static final int backgroundColor = 19;
  public static final int chain = 75;
  public static final int inProgress = 86;
  public static final int primaryText = 123;
  public static final int descriptionText = 124;
  public static final int title = 156;
  public static final int isInProgress = 161;
  public static final int toolbarTitle = 162;
  public static final int M = 169;
  public static final int a = 170;
  /**
   * From 169 to 198 the ids rise by one per name with no gaps.
   */
  public static final int activatable = 171;
  public static final int activated = 172;
  public static final int activatedOffers = 173;
  public static final int activatedOffersCount = 174;
  public static final int items = 175;
  public static final int bottomSheetState = 176;
  public static final int c = 177;
  public static final int campaignId = 178;
  public static final int closeAction = 179;
  public static final int confirmAction = 180;
  public static final int confirmationButtonText = 181;
  public static final int couponId = 182;
  public static final int d = 183;
  public static final int discountText = 184;
  public static final int enabled = 185;
  public static final int expired = 186;
  public static final int hasActivatedOffers = 187;
  public static final int hideable = 188;
  public static final int isConfirmationButtonEnabled = 189;
  public static final int isLoading = 190;
  public static final int listVisible = 191;
  public static final int onCloseAction = 192;
  public static final int secondaryText = 193;
  public static final int sectionItems = 194;
  public static final int statusText = 195;
  public static final int termsText = 196;
  public static final int toolbarColor = 197;
  public static final int validity = 198;
  public static final int description = 326;
  /**
   * U, VIEW_MODEL, viewModel and viewModelVariable are all 327, so a layout's view model variable
   * is set the same way under any of these names.
   */
  public static final int U = 327;
  public static final int VIEW_MODEL = 327;
  public static final int viewModel = 327;
  public static final int viewModelVariable = 327;
}
