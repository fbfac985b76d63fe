/*
 * Re-exports the R.id view ids of the bonus filler, freemium progress, member card and summary
 * views, so this package reads them from one constant holder.
 */
package app.bonus.generated;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class BonusViewIds {
    private BonusViewIds() {
    }

    /**
     * Each constant copies the R.id of the same name, so renaming a view id in a layout means
     * renaming it here too.
     */
    public static final int bonusFillerDescription = R.id.bonusFillerDescription;
    public static final int bonusFillerFill = R.id.bonusFillerFill;
    public static final int bonusFillerMask = R.id.bonusFillerMask;
    public static final int bonusFillerMoneyTextView = R.id.bonusFillerMoneyTextView;
    public static final int freemiumProgressBar = R.id.freemiumProgressBar;
    public static final int freemiumProgressLabel = R.id.freemiumProgressLabel;
    /**
     * These are the member card ids, seven views in all.
     */
    public static final int memberCard = R.id.memberCard;
    public static final int memberContent = R.id.memberContent;
    public static final int memberIcon = R.id.memberIcon;
    public static final int memberLoading = R.id.memberLoading;
    public static final int memberProgress = R.id.memberProgress;
    public static final int memberStatus = R.id.memberStatus;
    public static final int memberTitle = R.id.memberTitle;
    /**
     * These are the summary ids: balance, icon and text.
     */
    public static final int summaryBalance = R.id.summaryBalance;
    public static final int summaryIcon = R.id.summaryIcon;
    public static final int summaryText = R.id.summaryText;
}
