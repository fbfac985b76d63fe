package tellenia.ui;

import com.pelnoren.store.R;

/** The colour resources this package's files name, read from R. */
public final class WeldeTorColors {
    private WeldeTorColors() {
    }

    public static final int primary = R.color.loyalty_primary;
}
