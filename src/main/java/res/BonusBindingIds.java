package res;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int fragment_account_bonus_history = R.layout.bonus_history_screen;
    public static final int fragment_bonus_progress_info = R.layout.bonus_progress_info_fragment;
    public static final int fragment_partner_bonus_history = R.layout.bonus_partner_history_screen;
}
