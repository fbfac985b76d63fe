package app.bonus;

import com.pelnoren.store.R;

/** The plurals resources this package's files name, read from R. */
public final class BonusPlurals {
    private BonusPlurals() {
    }

    public static final int monthsWithBonus = R.plurals.loyalty_months_with_bonus;
}
