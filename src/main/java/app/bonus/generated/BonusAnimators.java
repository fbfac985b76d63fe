package app.bonus.generated;

import com.pelnoren.store.R;

/** The animator resources this package's files name, read from R. */
public final class BonusAnimators {
    private BonusAnimators() {
    }

    public static final int cardStateListAnimator = R.animator.loyalty_card_state_list_animator;
}
