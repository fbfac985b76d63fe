/*
 * Fills a LinearLayout with one square view per color, in list order, and clicking a view passes
 * its color back to the caller.
 */
package app.appearance

import android.widget.LinearLayout
import app.binding2.setBackgroundColorResource
import app.ui.DimensionResources
import com.ixtafen.core.resources.ColorResource

fun LinearLayout.bindColorSwatches(
    colors: List<ColorResource>,
    onColorClicked: (ColorResource) -> Unit
) {
    // Clears the old children first, so binding again replaces the swatches instead of adding a
    // second set.
    removeAllViews()

    colors.forEach { color ->
        addView(
            createSwatchView(
                color = color,
                context = context,
                onColorClicked = onColorClicked
            )
        )
    }
}

private fun createSwatchView(
    color: ColorResource,
    context: android.content.Context,
    onColorClicked: (ColorResource) -> Unit
): android.view.View {
    return android.view.View(context).apply {
        val swatchSize = resources.getDimensionPixelSize(DimensionResources.swatchSize)
        layoutParams = LinearLayout.LayoutParams(
            swatchSize,
            swatchSize
        ).apply {
            // Every swatch gets this bottom spacing, the last one included.
            bottomMargin = resources.getDimensionPixelSize(DimensionResources.swatchSpacing)
        }
        setBackgroundColorResource(color)
        // Each listener captures its own color.
        setOnClickListener {
            onColorClicked(color)
        }
    }
}
