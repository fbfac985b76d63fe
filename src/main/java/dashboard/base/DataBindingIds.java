package dashboard.base;

import com.pelnoren.store.R;

/** Layouts of the dashboard module's bindings, and its view-model variable. */
public final class DataBindingIds {
    public static final int dashboard_screen = R.layout.dashboard_screen;
    public static final int tabbar_item = R.layout.tabbar_item;
    /** The layout the view model is bound to (the dashboard screen). */
    public static final int viewModel = R.layout.dashboard_screen;

    private DataBindingIds() {
    }
}
