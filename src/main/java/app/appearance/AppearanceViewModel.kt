/*
 * Holds the appearance screen's state: the current system UI appearance, seven swatch colors and
 * the toolbar color. The light and dark selectors store an appearance and notify its binding id as
 * well as the label's, because the label is rebuilt from it on every read. A swatch click sets
 * toolbarColor through colorClickListener.
 */
package app.appearance

import app.observable.resettingBindable
import app.sandbox.di.BindingIds
import app.sandbox.di.SettingsNavigator
import app.ui.ColorRes
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.toColorResource

class AppearanceViewModel @javax.inject.Inject constructor(
    private val navigator: SettingsNavigator
) : BaseViewModel<Any>() {

    /**
     * Starts as Inverted, the same appearance whose color is colors.last(), the toolbar's initial
     * value.
     */
    var systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Inverted
        private set

    // Immutable list of available colors.
    val colors: List<ColorResource> = listOf(
        ColorResource.ofAttr(ColorRes.firstSwatchColor),
        ColorResource.ofAttr(ColorRes.secondSwatchColor),
        ColorResource.ofAttr(ColorRes.thirdSwatchColor),
        ColorResource.ofAttr(ColorRes.fourthSwatchColor),
        ColorResource.ofAttr(ColorRes.fifthSwatchColor),
        SystemUiAppearance.Regular.toColorResource(),
        SystemUiAppearance.Inverted.toColorResource()
    )

    // Bindable property: Updates the UI when the toolbar color changes.
    var toolbarColor by resettingBindable(
        colors.last(), // Initial color
        BindingIds.toolbarColor
    )
        private set

    // Label text derived from systemUiAppearance.
    val appearanceLabel: TextResource
        get() = TextResource.ofText("Appearance $systemUiAppearance")

    // Invoked when a color swatch is clicked.
    val colorClickListener: (ColorResource) -> Unit = { color ->
        toolbarColor = color
    }

    fun selectLightAppearance() {
        applyAppearance(SystemUiAppearance.Inverted)
    }

    fun selectDarkAppearance() {
        applyAppearance(SystemUiAppearance.Regular)
    }

    /**
     * Notifies even when the value is unchanged. The label has no backing field, so without its
     * own notification a bound label would keep showing the old text.
     */
    private fun applyAppearance(value: SystemUiAppearance) {
        systemUiAppearance = value
        notifyPropertyChanged(BindingIds.systemUiAppearance)
        notifyPropertyChanged(BindingIds.appearanceLabel)
    }

    fun goBack() {
        navigator.shouldPopBackStack()
    }
}
