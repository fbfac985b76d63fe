package app.paymentsettings.di;

/** Data-binding property ids (the same ids as the BR classes). */
public final class BindingVariables {
  private BindingVariables() {
  }

  public static final int _all = 0;
  public static final int appearance = 14;
  public static final int holderVisibility = 83;
  public static final int inProgress = 86;
  public static final int pinCode = 120;
  public static final int title = 156;
  public static final int toolbarTitle = 162;
  public static final int withBackgroundImage = 167;
  public static final int biometricPresenter = 236;
  public static final int cardListPresenter = 237;
  public static final int creditCardPresenter = 238;
  public static final int hint = 239;
  public static final int mobilePayEnabled = 240;
  public static final int mobilePayPresenter = 241;
  public static final int paymentButtonPresenter = 242;
  public static final int pinPresenter = 243;
  public static final int viewModel = 327;
}
