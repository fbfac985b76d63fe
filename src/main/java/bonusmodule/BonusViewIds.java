package bonusmodule;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class BonusViewIds {
    private BonusViewIds() {
    }

    public static final int contentLayout = R.id.contentLayout;
}
