/*
 * Loyalty string resource ids, copied from R.string into static final fields of a class that
 * cannot be instantiated, so this package names them without going through R.
 */
package app.generated;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int cancelledAt = R.string.loyalty_cancelled_at;
    public static final int cancelledAtFormat = R.string.loyalty_cancelled_at_format;
    public static final int cancelledTitle = R.string.loyalty_cancelled_title;
    public static final int defaultTitle = R.string.loyalty_default_title;
    public static final int footer = R.string.loyalty_footer;
}
