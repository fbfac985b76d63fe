/*
 * Backs a spinner with a list of items shown through data binding. setItems replaces the list and
 * refreshes the view. getView reuses or inflates a binding and sets the current item on the
 * subclass's variable id.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.ViewDataBinding

abstract class BaseSpinnerAdapter<T, B : ViewDataBinding> : BaseAdapter() {

    private val items = arrayListOf<T>()

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    final override fun getCount(): Int = items.size

    final override fun getItem(position: Int): T = items[position]

    final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context

        // A recycled view's tag holds the binding stored below, so only a view without one is
        // inflated.
        @Suppress("UNCHECKED_CAST")
        val binding = convertView?.let { it.tag as B } ?: createBinding(context.layoutInflater, parent)

        binding.setVariable(getVariableId(), getItem(position))
        binding.root.tag = binding

        return binding.root
    }

    abstract fun getVariableId(): Int
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): B
}
