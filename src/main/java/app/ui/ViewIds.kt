/*
 * Names the shared view ids as Int constants. Each value is an R.id value, whether it marks a view
 * in a layout or serves as a key.
 */
package app.ui

import com.pelnoren.store.R

/** View ids (and view tag keys) of the shared views and layouts. */
object ViewIds {
    const val BACKGROUND_IMAGE: Int = R.id.background_image
    const val BACKGROUND_OVERLAY: Int = R.id.background_overlay
    const val BACK_BUTTON: Int = R.id.back_button
    const val CLOSE_BUTTON: Int = R.id.close_button
    const val COLLAPSING_TOOLBAR: Int = R.id.collapsing_toolbar
    const val SHADOW_VIEW: Int = R.id.shadow_view
    const val SYSTEM_UI_CONTROLLER: Int = R.id.system_ui_controller
    const val TAB_LAYOUT: Int = R.id.tab_layout
    /**
     * This is a view id. DataBindingKeys has a layout id with the same name, and the two resources
     * are distinct.
     */
    const val TAB_LAYOUT_WRAPPER: Int = R.id.tab_layout_wrapper
    /**
     * TITLE and titleText are two different ids, so a lookup must use the one that the layout
     * actually declares.
     */
    const val TITLE: Int = R.id.title
    const val TOOLBAR: Int = R.id.toolbar
    const val VIEW_PAGER: Int = R.id.view_pager
    const val bodyText: Int = R.id.bodyText
    const val footerText: Int = R.id.footerText
    const val headerText: Int = R.id.headerText
    const val iconImage: Int = R.id.iconImage
    /**
     * These three ids are named as tag keys. A key passed to View.setTag(int, Object) must be a
     * resource id, which these are.
     */
    const val initialHeightTag: Int = R.id.initialHeightTag
    const val initialMarginTag: Int = R.id.initialMarginTag
    const val initialPaddingTag: Int = R.id.initialPaddingTag
    const val labelText: Int = R.id.labelText
    const val leftButtonContainer: Int = R.id.leftButtonContainer
    const val negativeButton: Int = R.id.negativeButton
    const val positiveButton: Int = R.id.positiveButton
    const val primaryButton: Int = R.id.primaryButton
    const val secondaryButton: Int = R.id.secondaryButton
    const val subtitleText: Int = R.id.subtitleText
    const val titleText: Int = R.id.titleText
}
