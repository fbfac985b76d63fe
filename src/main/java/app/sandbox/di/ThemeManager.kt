/*
 * Holds the app-wide theme id, which starts as the default style and switches between the default
 * and custom styles through applyTheme.
 */
package app.sandbox.di

object ThemeManager {

    val instance: ThemeManager
        get() = this

    var themeId: Int? = null
    private val defaultThemeId = R.style.DefaultTheme
    private val customThemeId = R.style.CustomTheme

    /**
     * This block runs after the style ids above are set; placed before them, it would read them
     * uninitialized.
     */
    init {
        applyTheme(false)
    }

    fun applyTheme(useCustomTheme: Boolean) {
        themeId = if (useCustomTheme) customThemeId else defaultThemeId
    }
}
