/*
 * Concrete multi-type adapter whose view type 2 (campaign rows) inflates a price binding without
 * attaching it to the parent; create gives Java callers a static factory.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding as n_2
import app.ui.binding.PriceBinding

class ChainAdapter : MultiTypeAdapter() {

    override fun inflateSpecialBinding(inflater: LayoutInflater, parent: ViewGroup): n_2 =
        PriceBinding.inflate(inflater, parent, false)

    companion object {
        @JvmStatic
        fun create(): ChainAdapter = ChainAdapter()
    }
}
