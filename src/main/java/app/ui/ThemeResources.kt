/*
 * Names the shared drawables as Int constants. Each value is an R.drawable id, so an actual
 * drawable only comes from resolving the id through Resources or a Context, which applies the
 * current theme and configuration.
 */
package app.ui

import com.pelnoren.store.R

/** Drawables the screens share. */
object ThemeResources {
    const val itemDivider: Int = R.drawable.coreui_item_divider
    const val emptyImage: Int = R.drawable.coreui_empty_image
    const val bonusProgressIcon: Int = R.drawable.coreui_bonus_progress_icon
    const val toggleIcon: Int = R.drawable.coreui_toggle_icon
    /**
     * snackbarLoader and the upper-case LOADER are different drawable resources, not two names for
     * one.
     */
    const val snackbarLoader: Int = R.drawable.coreui_snackbar_loader
    const val snackbarListIcon: Int = R.drawable.coreui_snackbar_list_icon
    const val snackbarItemsAddedIcon: Int = R.drawable.coreui_snackbar_items_added_icon
    const val loyaltyIcon: Int = R.drawable.coreui_loyalty_icon
    const val icon: Int = R.drawable.coreui_icon
    const val ic_help: Int = R.drawable.coreui_ic_help
    const val helpLinkIcon: Int = R.drawable.coreui_help_link_icon
    const val gamesErrorIllustration: Int = R.drawable.coreui_games_error_illustration
    const val expandIcon: Int = R.drawable.coreui_expand_icon
    /**
     * error_image and errorImage hold the same resource id, so either name yields the same
     * drawable. errorStateImage is a separate resource.
     */
    const val error_image: Int = R.drawable.coreui_error_image
    const val errorStateImage: Int = R.drawable.coreui_error_state_image
    const val errorImage: Int = R.drawable.coreui_error_image
    const val divider: Int = R.drawable.coreui_divider
    const val customTabIcon: Int = R.drawable.coreui_custom_tab_icon
    /**
     * The chevron has one drawable id per state. Showing the other state means switching to the
     * other id, not transforming one image.
     */
    const val chevronExpanded: Int = R.drawable.coreui_chevron_expanded
    const val chevronCollapsed: Int = R.drawable.coreui_chevron_collapsed
    const val c: Int = R.drawable.coreui_c
    /**
     * The bonus overview image and its background are distinct resources, so each can be replaced
     * separately.
     */
    const val bonus_overview_image: Int = R.drawable.coreui_bonus_overview_image
    const val bonusOverviewBackground: Int = R.drawable.coreui_bonus_overview_background
    const val bonusIcon: Int = R.drawable.coreui_bonus_icon
    const val addCardIcon: Int = R.drawable.coreui_add_card_icon
    const val actionIcon: Int = R.drawable.coreui_action_icon
    /**
     * The upper-case names are plain drawable ids like the others; their case makes no difference
     * to how they resolve.
     */
    const val LOADER: Int = R.drawable.coreui_loader
    const val ERROR_ICON: Int = R.drawable.coreui_error_icon
    const val CLOSE_ICON: Int = R.drawable.coreui_close_icon
    const val CHAIN_BACKGROUND: Int = R.drawable.coreui_chain_background
    const val BACK_ICON: Int = R.drawable.coreui_back_icon
}
