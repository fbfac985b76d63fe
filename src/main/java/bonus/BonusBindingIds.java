package bonus;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int titleSubtitleLayout = R.layout.bonus_info_item;
}
