package app.bonus.generated;

import com.pelnoren.store.R;

/** The drawable resources this package's files name, read from R. */
public final class BonusDrawables {
    private BonusDrawables() {
    }

    public static final int progressCompletedAnimation = R.drawable.loyalty_progress_completed_animation;
}
