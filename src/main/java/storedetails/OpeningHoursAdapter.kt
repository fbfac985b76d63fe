/*
 * Supplies a list adapter whose rows are inflated as title-item bindings and receive each
 * OpeningHoursItem through the item binding variable, with create() as a static factory.
 */
package storedetails

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TitleItemBinding
import app.storefinder.BindingFields
import listadapter.BaseListAdapter

class OpeningHoursAdapter : BaseListAdapter<OpeningHoursItem, TitleItemBinding>() {

    companion object
    {
        @JvmStatic
        fun create() : OpeningHoursAdapter = OpeningHoursAdapter()
    }

    override val bindingVariableId: Int = BindingFields.item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): TitleItemBinding {
        // Passing false leaves attaching the row view to the list machinery.
        return TitleItemBinding.inflate(inflater, parent, false)
    }
}
