package com.ixtafen.stores.ui

/**
 * value is the integer that the logoType attributes use, so existing numbers must not change.
 */
enum class ChainLogoType(val value: Int) {

    /**
     * Loads a Chain logo with no background
     */
    LOGO_TYPE_NORMAL(0),

    /**
     * Loads the white Chain logo with no background
     */
    LOGO_TYPE_WHITE(1),

    /**
     * Loads the white Chain logo with a solid color background
     */
    LOGO_TYPE_WHITE_WITH_BACKGROUND(2),


    /**
     * Loads the alias Chain logo (or the white logo when there
     * is no alias) with a width of 268% of its height and no
     * background.
     */
    LOGO_TYPE_ALIAS(3),

    /**
     * Loads the alias Chain logo (or the white logo when there
     * is no alias) with a width of 268% of its height and a
     * solid color background.
     */
    LOGO_TYPE_ALIAS_WITH_BACKGROUND(4);

    companion object {
        /**
         * Converts an integer value to its corresponding ChainLogoType.
         *
         * @param value The integer value to convert.
         * @return The corresponding ChainLogoType or null if not found.
         */
        fun fromValue(value: Int): ChainLogoType? {
            // Returns null for unknown values, and callers choose the fallback.
            return entries.firstOrNull { it.value == value }
        }
    }
}
