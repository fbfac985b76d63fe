package app.bonus;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int errorMessage = R.string.loyalty_error_message;
    public static final int errorTitle = R.string.loyalty_error_title;
    public static final int noMonthsWithBonus = R.string.loyalty_no_months_with_bonus;
}
