/*
 * Holds the R.layout ids of the bonus layouts under this package's own field names; the private
 * constructor keeps the class a pure constant holder.
 */
package app.bonus.generated;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int bonusFiller = R.layout.bonus_filler;
    public static final int bonusProgressFreemium = R.layout.bonus_progress_freemium;
    public static final int bonusProgressMember = R.layout.bonus_progress_member;
    public static final int bonusSummary = R.layout.bonus_summary;
    /**
     * These two field names differ from the segmentation layout names they point at.
     */
    public static final int jalteVexFreemiumOverview = R.layout.bonus_segmentation_freemium_overview_screen;
    public static final int jalteVexOverview = R.layout.bonus_segmentation_overview_screen;
}
