package common;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class CommonStrings {
    private CommonStrings() {
    }

    public static final int footerLabel = R.string.loyalty_footer_label;
}
