package itembinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.items.ProgressItem
import app.navigation3.LayoutIds
import app.ralmefen.about.TierDetailsItem
import app.ralmefen.patronage2.PatronageDetailItem
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixtafen.core.resources.ColorResource
import pelrifen.Breakdown

/**
 * Binding adapters of the member-earnings rows that sit in a plain container (not a list): each item is
 * one row, inflated from its layout and bound as the row's view model (variable 327).
 */
object ItemBindingAdapters {

    /** Replaces the container's rows: a breakdown slice, a tier or a patronage detail each. */
    @JvmStatic
    fun setItems(container: ViewGroup, items: List<*>?) {
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (item in items.orEmpty()) {
            val (layout, model) = when (item) {
                is Breakdown -> LayoutIds.amount to ProgressItem(item.title, item.color, item.progress, item.amount)
                is TierDetailsItem -> LayoutIds.stats to item
                is PatronageDetailItem -> LayoutIds.TITLE_2 to item
                else -> throw UnsupportedOperationException("Invalid row model type")
            }
            val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, container, true)
            row.setVariable(327, model)
            row.executePendingBindings()
        }
    }

    @JvmStatic
    fun bindItems(container: ViewGroup, items: List<*>?) = setItems(container, items)

    @JvmStatic
    fun setProgressColor(indicator: LinearProgressIndicator, color: ColorResource?) {
        color?.let { indicator.setIndicatorColor(it.resolve(indicator.context)) }
    }

    @JvmStatic
    fun setIndicatorColor(indicator: LinearProgressIndicator, color: ColorResource?) = setProgressColor(indicator, color)
}
