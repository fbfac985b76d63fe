package bonusmodule

import android.widget.ImageView

/** A month's bar shows its share of the bonus (0..1) as the image's opacity. */
object BindingAdapters {

    @JvmStatic
    fun setImageAlpha(view: ImageView, percentage: Float) {
        view.imageAlpha = (percentage.coerceIn(0f, 1f) * 255).toInt()
    }
}
