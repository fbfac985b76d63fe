package feature;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int fragmentBonusFreemium = R.layout.bonus_freemium_screen;
    public static final int fragmentBonusOverview = R.layout.bonus_overview_screen;
}
