/*
 * Shows stamp progress either as a row of icons or on a progress indicator, truncating both Float
 * inputs to whole numbers.
 */
@file:JvmName("StampViews")

package tellenia.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding2.resolveColor
import com.google.android.material.progressindicator.LinearProgressIndicator

fun LinearLayout.fillStamps(
    currentProgress: Float,
    totalValue: Float,
    size: Float,
) {
    // Clears earlier icons so that repeated calls replace the row instead of adding to it.
    removeAllViews()
    // Makes one icon per whole unit of totalValue: totalValue 5.9 gives five icons, and
    // currentProgress 2.7 selects the first two.
    for (i in 0 until totalValue.toInt()) {
        val view = ImageView(context)
        view.apply {
            layoutParams = LinearLayout.LayoutParams(
                size.toInt(),
                size.toInt()
            ).apply {
                // Side margins are a sixth of the size, so size 48 gives 8 on each side.
                this.setMargins((size / 6).toInt(), 0, (size / 6).toInt(), 0)
            }

        }
        view.setImageResource(R.drawable.stamp_icon)
        view.setImageTintList(ColorStateList.valueOf(
            context.resolveColor(R.color.stampHighlight)
        ))
        view.isSelected = i < currentProgress.toInt()
        view.id = View.generateViewId()
        addView(view)
    }
}

fun LinearProgressIndicator.bindProgress(currentProgress: Float, totalValue: Float) {
    this.max = totalValue.toInt()
    this.setProgressCompat(currentProgress.toInt(), true)
}
