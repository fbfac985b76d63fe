package app.bonus

import android.view.ViewGroup
import com.ixtafen.bonus.view.CoopProgressView

/** Fills the progress card's gauge: progress towards the target. */
object BonusBindingAdapters {

    @JvmStatic
    fun setProgress(container: ViewGroup, target: Int, progress: Int) {
        container.findViewById<CoopProgressView>(BonusViewIds.progress)?.apply {
            max = target
            this.progress = progress
        }
    }
}
