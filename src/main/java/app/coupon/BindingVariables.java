package app.coupon;

/**
 * Data-binding property ids of the coupon screens, under the names their view models and bindings use:
 * the BR numbers (one id a name); names no BR holds yet get their own.
 */
public final class BindingVariables {
  private BindingVariables() {
  }

  public static final int _all = 0;
  public static final int activatedOffers = 930;
  public static final int activatedOffersCount = 931;
  public static final int backgroundColor = 19;
  public static final int bottomSheetState = 932;
  public static final int closeAction = 933;
  public static final int confirmAction = 934;
  public static final int confirmationButtonText = 935;
  public static final int description = 326;
  public static final int hasActivatedOffers = 936;
  public static final int hideable = 937;
  public static final int isConfirmationButtonEnabled = 938;
  public static final int isInProgress = 161;
  public static final int isLoading = 939;
  public static final int items = 175;
  public static final int listVisible = 940;
  public static final int onCloseAction = 941;
  public static final int sectionItems = 942;
  public static final int toolbarColor = 943;
  public static final int toolbarTitle = 162;
  public static final int viewModel = 327;
  public static final int VIEW_MODEL = viewModel;
  public static final int viewModelVariable = viewModel;
}
