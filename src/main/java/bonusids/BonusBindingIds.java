/*
 * Gives each layout resource of the bonus screens a constant under its own name, read from R, so
 * code can refer to them through these fields. There are sixteen fields, covering item rows, the
 * expiry view, the progress info fragment and the overview, history and freemium screens.
 */
package bonusids;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * fields.
     */
    private BonusBindingIds() {
    }

    public static final int bonusBenefitItem = R.layout.bonus_benefit_item;
    public static final int bonusBenefitsListItem = R.layout.bonus_benefits_list_item;
    public static final int bonusByCategoryItem = R.layout.bonus_by_category_item;
    public static final int bonusByMonthItem = R.layout.bonus_by_month_item;
    public static final int bonusExpiryItem = R.layout.bonus_expiry_item;
    public static final int bonusExpiryView = R.layout.bonus_expiry_view;
    public static final int bonusFreemiumScreen = R.layout.bonus_freemium_screen;
    public static final int bonusHeaderItem = R.layout.bonus_header_item;
    public static final int bonusHistoryScreen = R.layout.bonus_history_screen;
    public static final int bonusInfoItem = R.layout.bonus_info_item;
    public static final int bonusOverviewScreen = R.layout.bonus_overview_screen;
    public static final int bonusPartnerHistoryScreen = R.layout.bonus_partner_history_screen;
    public static final int bonusProgressInfoFragment = R.layout.bonus_progress_info_fragment;
    /**
     * These two fields name the segmentation overview layouts, freemium and regular, under names
     * that differ from the resource names.
     */
    public static final int jalteVexFreemiumOverviewScreen = R.layout.bonus_segmentation_freemium_overview_screen;
    public static final int jalteVexOverviewScreen = R.layout.bonus_segmentation_overview_screen;
    public static final int listItemBonusProgress = R.layout.list_item_bonus_progress;
}
