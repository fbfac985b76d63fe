/*
 * Collects constants of three kinds. R.color fields are colour resources resolved through a
 * Context. R.attr fields are theme attributes resolved against the current theme. snackbarTitle
 * and DEFAULT_CHAIN_COLOR are literal ARGB values that need no lookup. Passing one kind where
 * another is expected yields a wrong colour, or an id used as a colour.
 */
package app.ui

import com.pelnoren.store.R

/** Colours the screens share: colour resources and theme attributes (set in AppTheme), a menu item's text appearance among them. */
object ColorRes {
    const val primary: Int = R.color.coreui_primary
    const val success: Int = R.color.coreui_success
    const val snackbarBackground: Int = R.color.coreui_snackbar_background
    const val iconTint: Int = R.color.coreui_icon_tint
    const val error: Int = R.color.coreui_error
    const val color_destructive: Int = R.color.coreui_color_destructive
    const val white_100: Int = R.color.coreui_white_100
    const val uncheckedItem: Int = R.color.coreui_unchecked_item
    const val successButton: Int = R.color.coreui_success_button
    /** A colour value (ARGB), as the update snackbar reads it (ColorResource.ofColor): coreui_snackbar_title's white. */
    const val snackbarTitle: Int = 0xFFFFFFFF.toInt()
    const val snackbarTextColor: Int = R.color.coreui_snackbar_text_color
    const val processing_background: Int = R.color.coreui_processing_background
    const val onPrimary: Int = R.color.coreui_on_primary
    const val fallbackChainColor: Int = R.color.coreui_fallback_chain_color
    const val defaultChainColor: Int = R.color.coreui_default_chain_color
    const val `default`: Int = R.color.coreui_default
    const val customTabColor: Int = R.color.coreui_custom_tab_color
    const val couponDetailsColor: Int = R.color.coreui_coupon_details_color
    const val colorPrimary: Int = R.color.coreui_color_primary
    const val buttonBackground: Int = R.color.coreui_button_background
    /**
     * From here to the end, apart from item_checked, item_unchecked and DEFAULT_CHAIN_COLOR, the
     * values are attribute ids; resolve them through the theme, not getColor.
     */
    const val text: Int = R.attr.coreui_text
    const val accent: Int = R.attr.coreui_accent
    const val accentColor: Int = R.attr.coreui_accentColor
    const val backgroundColor: Int = R.attr.coreui_backgroundColor
    const val bonusFillColor: Int = R.attr.coreui_bonusFillColor
    const val hintArrowColor: Int = R.attr.coreui_hintArrowColor
    const val statusBarColor: Int = R.attr.coreui_statusBarColor
    const val navigationBarColor: Int = R.attr.coreui_navigationBarColor
    const val toolbarBackground: Int = R.attr.coreui_toolbarBackground
    /**
     * TEXT and ACCENT point at separate attributes from text and accent; they are not aliases of
     * them.
     */
    const val TEXT: Int = R.attr.coreui_TEXT
    const val ACCENT: Int = R.attr.coreui_ACCENT
    const val firstSwatchColor: Int = R.attr.coreui_firstSwatchColor
    const val secondSwatchColor: Int = R.attr.coreui_secondSwatchColor
    const val thirdSwatchColor: Int = R.attr.coreui_thirdSwatchColor
    const val fourthSwatchColor: Int = R.attr.coreui_fourthSwatchColor
    const val fifthSwatchColor: Int = R.attr.coreui_fifthSwatchColor
    const val snackbarTextAppearance: Int = R.attr.coreui_snackbarTextAppearance
    const val TITLE: Int = R.attr.coreui_titleColor
    /**
     * These two come from the shopping-list colours, not the coreui set; uncheckedItem above is a
     * different resource.
     */
    const val item_checked: Int = R.color.shoppinglist_item_title_checked
    const val item_unchecked: Int = R.color.shoppinglist_item_title_unchecked
    /**
     * Its attribute value is a style to apply as text appearance, not a colour.
     */
    const val text_appearance_menu_item: Int = R.attr.coreui_textAppearanceMenuItem
    /**
     * A literal ARGB value like snackbarTitle, unlike defaultChainColor, which is a resource id
     * under a similar name.
     */
    const val DEFAULT_CHAIN_COLOR: Int = 0xFF607D8B.toInt()
}
