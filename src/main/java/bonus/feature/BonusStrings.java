package bonus.feature;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int benefitsTitle = R.string.loyalty_benefits_title;
    public static final int bonusBalanceTitle = R.string.loyalty_bonus_balance_title;
    public static final int bonusBalanceUnit = R.string.loyalty_bonus_balance_unit;
}
