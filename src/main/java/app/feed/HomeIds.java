package app.feed;

import com.pelnoren.store.R;

/** Layouts of the home module's bindings. */
public final class HomeIds {
    public static final int home_screen = R.layout.home;

    private HomeIds() {
    }
}
