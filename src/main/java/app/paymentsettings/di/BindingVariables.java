package app.paymentsettings.di;

/** The data-binding variable ids this package's bindings and screens use (the BR ids of the same names). */
public final class BindingVariables {
    private BindingVariables() {
    }

    public static final int _all = 0;
    public static final int appearance = 14;
    public static final int biometricPresenter = 1000;  // no BR id of this name: an id of these bindings alone
    public static final int cardListPresenter = 1001;  // no BR id of this name: an id of these bindings alone
    public static final int creditCardPresenter = 1002;  // no BR id of this name: an id of these bindings alone
    public static final int hint = 1003;  // no BR id of this name: an id of these bindings alone
    public static final int holderVisibility = 83;
    public static final int inProgress = 86;
    public static final int mobilePayEnabled = 1004;  // no BR id of this name: an id of these bindings alone
    public static final int mobilePayPresenter = 1005;  // no BR id of this name: an id of these bindings alone
    public static final int paymentButtonPresenter = 1006;  // no BR id of this name: an id of these bindings alone
    public static final int pinCode = 120;
    public static final int pinPresenter = 1007;  // no BR id of this name: an id of these bindings alone
    public static final int title = 156;
    public static final int toolbarTitle = 162;
    public static final int viewModel = 327;
    public static final int withBackgroundImage = 167;
}
