package app.navigation3;

import com.pelnoren.store.R;

/** Titles of the member-earnings tabs, read from R. */
public final class StringIds {
    private StringIds() {
    }

    public static final int patronage = R.string.loyalty_tab_patronage;
    public static final int equity = R.string.loyalty_tab_equity;
}
