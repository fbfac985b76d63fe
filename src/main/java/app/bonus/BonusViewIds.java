package app.bonus;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class BonusViewIds {
    private BonusViewIds() {
    }

    public static final int card = R.id.card;
    public static final int image = R.id.image;
    public static final int progress = R.id.progress;
}
