/*
 * Gathers the loyalty string resource ids under short names, so code in this package can name them
 * without reaching into R; each constant holds exactly the R.string id it is set to.
 */
package common;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    /**
     * Holds only static constants, so no instance is ever needed.
     */
    private BonusStrings() {
    }

    public static final int bonusItemTitle = R.string.loyalty_bonus_item_title;
    /**
     * The guest constants here and the member ones below pair up one for one over the same eight
     * texts: history header and title, and progress error, header, loading, message, small amount
     * and success.
     */
    public static final int guestHistoryHeader = R.string.loyalty_guest_history_header;
    public static final int guestHistoryTitle = R.string.loyalty_guest_history_title;
    public static final int guestProgressError = R.string.loyalty_guest_progress_error;
    public static final int guestProgressHeader = R.string.loyalty_guest_progress_header;
    public static final int guestProgressLoading = R.string.loyalty_guest_progress_loading;
    public static final int guestProgressMessage = R.string.loyalty_guest_progress_message;
    public static final int guestProgressSmallAmount = R.string.loyalty_guest_progress_small_amount;
    public static final int guestProgressSuccess = R.string.loyalty_guest_progress_success;
    /**
     * These two and progressFooter carry no guest or member prefix and have no paired variant.
     */
    public static final int historyHeader = R.string.loyalty_history_header;
    public static final int historyTitle = R.string.loyalty_history_title;
    public static final int memberHistoryHeader = R.string.loyalty_member_history_header;
    public static final int memberHistoryTitle = R.string.loyalty_member_history_title;
    public static final int memberProgressError = R.string.loyalty_member_progress_error;
    public static final int memberProgressHeader = R.string.loyalty_member_progress_header;
    public static final int memberProgressLoading = R.string.loyalty_member_progress_loading;
    public static final int memberProgressMessage = R.string.loyalty_member_progress_message;
    public static final int memberProgressSmallAmount = R.string.loyalty_member_progress_small_amount;
    public static final int memberProgressSuccess = R.string.loyalty_member_progress_success;
    public static final int progressFooter = R.string.loyalty_progress_footer;
}
