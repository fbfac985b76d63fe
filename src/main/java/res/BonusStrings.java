package res;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int bonus_history_no_items = R.string.loyalty_bonus_history_no_items;
    public static final int ic_collapse = R.string.loyalty_ic_collapse;
    public static final int ic_expand = R.string.loyalty_ic_expand;
}
