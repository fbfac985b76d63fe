/*
 * Names the shared dimension resources as Int constants. Each value is an R.dimen id, not a
 * length. A pixel size only comes from resolving the id through Resources for the current
 * configuration, so nothing here changes with screen density.
 */
package app.ui

import com.pelnoren.store.R

/** Dimensions the screens share. */
object DimensionResources {
    /**
     * The vertical and horizontal menu item paddings are two separate resources, one per axis, so
     * each can be changed on its own.
     */
    const val menu_item_padding_vertical: Int = R.dimen.coreui_menu_item_padding_vertical
    const val menu_item_padding_horizontal: Int = R.dimen.coreui_menu_item_padding_horizontal
    const val listBottomPadding: Int = R.dimen.coreui_list_bottom_padding
    const val gridSpacing: Int = R.dimen.coreui_grid_spacing
    const val swatchSpacing: Int = R.dimen.coreui_swatch_spacing
    const val swatchSize: Int = R.dimen.coreui_swatch_size
    const val stampSize: Int = R.dimen.coreui_stamp_size
    const val snackbarProgress: Int = R.dimen.coreui_snackbar_progress
    const val snackbarMinHeight: Int = R.dimen.coreui_snackbar_min_height
    const val snackbarDrawablePadding: Int = R.dimen.coreui_snackbar_drawable_padding
    const val offerLabelStrokeWidth: Int = R.dimen.coreui_offer_label_stroke_width
    const val navBarHeight: Int = R.dimen.coreui_nav_bar_height
    const val itemVerticalPadding: Int = R.dimen.coreui_item_vertical_padding
    const val iconHeightInactive: Int = R.dimen.coreui_icon_height_inactive
    const val iconHeightActive: Int = R.dimen.coreui_icon_height_active
    const val hintArrowWidth: Int = R.dimen.coreui_hint_arrow_width
    const val drawablePadding: Int = R.dimen.coreui_drawable_padding
    const val dividerLine: Int = R.dimen.coreui_divider_line
    const val detailsStampSize: Int = R.dimen.coreui_details_stamp_size
    /**
     * bottom_sheet_top_margin and bottomSheetTopMargin hold the same resource id, as do the two
     * peek-height names, so either spelling yields the same dimension.
     */
    const val bottom_sheet_top_margin: Int = R.dimen.coreui_bottom_sheet_top_margin
    const val bottom_sheet_peek_height: Int = R.dimen.coreui_bottom_sheet_peek_height
    const val bottomSheetTopMargin: Int = R.dimen.coreui_bottom_sheet_top_margin
    const val bottomSheetPeekHeight: Int = R.dimen.coreui_bottom_sheet_peek_height
    /**
     * The icon size, the expanded width and the compact width of the amount switcher are three
     * distinct resources. Changing one leaves the other two as they are.
     */
    const val amountSwitcherIconSize: Int = R.dimen.coreui_amount_switcher_icon_size
    const val amountSwitcherExpandedWidth: Int = R.dimen.coreui_amount_switcher_expanded_width
    const val amountSwitcherCompactWidth: Int = R.dimen.coreui_amount_switcher_compact_width
    /**
     * The upper-case names are ordinary dimension ids like the rest; their case makes no
     * difference to how they resolve.
     */
    const val TOOLBAR_MIN_HEIGHT: Int = R.dimen.coreui_toolbar_min_height
    const val CHAIN_MARGIN: Int = R.dimen.coreui_chain_margin
    const val ANCHOR_PADDING: Int = R.dimen.coreui_anchor_padding
}
