package bonusmodule;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int bonusExpiryList = R.layout.bonus_expiry_view;
    public static final int moneyTextItem = R.layout.bonus_header_item;
    public static final int progressMoneyItem = R.layout.bonus_by_month_item;
    public static final int textResourceItem = R.layout.bonus_expiry_item;
}
