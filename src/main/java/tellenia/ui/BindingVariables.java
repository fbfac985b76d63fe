package tellenia.ui;

/** The data-binding variable ids this package's bindings and screens use (the BR ids of the same names). */
public final class BindingVariables {
    private BindingVariables() {
    }

    public static final int IsInProgress = 86; // the id of the bindable property isInProgress (BR.inProgress)
    public static final int _all = 0;
    public static final int chains = 1008;  // no BR id of this name: an id of these bindings alone
    public static final int empty = 52;
    public static final int emptyBody = 1009;  // no BR id of this name: an id of these bindings alone
    public static final int emptyTitle = 1010;  // no BR id of this name: an id of these bindings alone
    public static final int hasChains = 1011;  // no BR id of this name: an id of these bindings alone
    public static final int inProgress = 86;
    public static final int items = 175;
    public static final int onBackAction = 1012;  // no BR id of this name: an id of these bindings alone
    public static final int viewModel = 327;
}
