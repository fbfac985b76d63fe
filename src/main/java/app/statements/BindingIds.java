package app.statements;

/**
 * Data-binding variable ids the list screens and cards bind (the BR numbers, one id a name across
 * all BR classes).
 */
public final class BindingIds {
    private BindingIds() {
    }

    public static final int _all = 0;
    public static final int inProgress = 86;
    public static final int item = 92;
    public static final int title = 156;
    public static final int items = 175;
    public static final int viewModel = 327;
}
