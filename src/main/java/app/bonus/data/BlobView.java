package app.bonus.data;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BlobView {
    private BlobView() {
    }

    public static final int fixedBonusLabel = R.string.loyalty_fixed_bonus_label;
}
