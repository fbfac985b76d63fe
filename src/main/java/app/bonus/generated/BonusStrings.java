/*
 * Gives the R.string ids of the bonus expiry and progress status texts local names; it holds
 * constants only, so the class is never instantiated.
 */
package app.bonus.generated;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    private BonusStrings() {
    }

    public static final int expiringOnDate = R.string.loyalty_expiring_on_date;
    public static final int progressStatusDefault = R.string.loyalty_progress_status_default;
    /**
     * There is one id per progress status case: empty, default, reached, remaining close and
     * remaining start.
     */
    public static final int progressStatusEmpty = R.string.loyalty_progress_status_empty;
    public static final int progressStatusReached = R.string.loyalty_progress_status_reached;
    public static final int progressStatusRemainingClose = R.string.loyalty_progress_status_remaining_close;
    public static final int progressStatusRemainingStart = R.string.loyalty_progress_status_remaining_start;
}
