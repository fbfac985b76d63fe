package app.bonus.feature;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int balance_description = R.string.loyalty_balance_description;
    public static final int balance_title = R.string.loyalty_balance_title;
    public static final int benefits_title = R.string.loyalty_benefits_title;
}
