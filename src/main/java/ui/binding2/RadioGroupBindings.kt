package ui.binding2

import android.content.Context
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.binding2.getLayoutInflater
import ui.binding3.BaseRadioBinding
import ui.binding3.RadioItemBinding
import ui.menu.CheckableViewModel
import ui.menu.SwitchRowItem
import ui.menu.ToggleItem

/**
 * Binds a list of [CheckableViewModel]s to a [RadioGroup].
 *
 * Any children the group already holds are removed first. Each item is inflated from
 * the layout matching its concrete type
 * of [CheckableViewModel] and gets its index as view id; items of other types get no view.
 * When the user selects a child, the corresponding item's
 * [CheckableViewModel.onCheckedChange] is invoked with `true`.
 *
 * @param group The [RadioGroup] to populate.
 * @param items The checkable view models to bind.
 */
@BindingAdapter("radioItems")
fun bindRadioItems(
    group: RadioGroup,
    items: List<CheckableViewModel>,
) {
    val context: Context = group.context

    // Existing views are removed, so the children always match the current items.
    if (group.childCount > 0) {
        group.removeAllViews()
    }

    items.forEachIndexed { index, item ->
        val viewBinding = when(item) {
            is SwitchRowItem -> {
                val binding: RadioItemBinding = RadioItemBinding.inflate(context.getLayoutInflater(), group, false)
                binding.setItem(item)
                // Applies the item now, so the view is already filled when it joins the group.
                binding.executePendingBindings()
                binding.root
            }
            is ToggleItem -> {
                val binding: BaseRadioBinding = BaseRadioBinding.inflate(context.getLayoutInflater(), group, false)
                binding.setViewModel(item)
                binding.executePendingBindings()
                binding.root
            }
            else -> null
        }
        // The item index becomes the view id, which the listener below uses to find the item.
        // Items of other types add no view, so their index has no child.
        viewBinding?.id = index
        viewBinding?.also {
            group.addView(it)
        }
    }
    // Replaces any earlier listener. checkedId is used directly as an index into items.
    group.setOnCheckedChangeListener { _, checkedId ->
        items[checkedId].onCheckedChange(true)
    }
}

/**
 * Binding adapter that shows a trailing (end) icon on a [TextView].
 *
 * Honors RTL layouts automatically because it relies on relative compound drawables.
 *
 * @param view The [TextView] to decorate.
 * @param drawableEnd Resource id of the end drawable; nothing changes when null.
 */
@BindingAdapter("drawableEnd")
fun setEndDrawable(view: TextView, drawableEnd: Int?) {
    if (drawableEnd != null) {
        // The zeros clear any start, top or bottom drawable, so only the end drawable remains.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, drawableEnd, 0)
    }
}
