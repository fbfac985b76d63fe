/*
 * Inflates the radio-group layout through DataBindingUtil in the app's own Application and theme,
 * binds a GroupItem of SwitchRowItems, and inspects the RadioGroup's children. Each setItem is
 * followed by executePendingBindings, so rows are built synchronously before the assertions. The
 * tests cover titles and the initial check, a click writing back to its item, and rebinding with
 * groups of the same and of another size.
 */
package ui.binding2

import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixtafen.core.resources.TextResource
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding3.RadioGroupBindingImpl
import ui.menu.GroupItem
import ui.menu.SwitchRowItem

/**
 * A settings radio group, inflated in the running app through its binder mapper: one radio row a choice,
 * titled from the item; checking a row checks that item; a new group of the same size replaces the rows.
 */
@RunWith(RobolectricTestRunner::class)
class RadioGroupBindingTest {

    /**
     * With no parent and attachToParent false, the binding's root stays detached.
     */
    private fun inflate(layoutId: Int): ViewDataBinding {
        val app = RuntimeEnvironment.getApplication()
        // Fails early if Robolectric started some other Application than the app's own.
        assertTrue(app is CalgaryApp)
        // Wrapped in AppTheme so the theme attributes the layout refers to can resolve.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
    }

    @Test
    fun rowsFollowTheItemsAndCheckingOneChecksItsItem() {
        val binding = inflate(LayoutIds.radioGroup)
        // The assertion gives a clear failure; the cast on the next line then smart-casts binding
        // for the rest of the test.
        assertTrue(binding is RadioGroupBindingImpl)
        binding as RadioGroupBindingImpl
        val light = SwitchRowItem(TextResource.ofText("Light"), checked = true)
        val dark = SwitchRowItem(TextResource.ofText("Dark"))
        binding.setItem(GroupItem(listOf(light, dark)))
        // Without this, the bound item waits for the next frame and the group would still have no
        // rows.
        binding.executePendingBindings()

        val group = binding.radioGroup
        assertEquals(2, group.childCount)
        val second = group.getChildAt(1) as RadioButton
        assertEquals("Dark", second.text.toString())
        // The first row is checked because light was built with checked = true.
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)

        // A click on the row writes back to its item, so dark.checked turns true.
        second.performClick()
        assertTrue(dark.checked)
        // The expected id 1 is the second row's index, so the test expects rows to take their
        // position as their id.
        assertEquals(1, group.checkedRadioButtonId)
    }

    @Test
    fun aNewGroupOfTheSameSizeReplacesTheRows() {
        val binding = inflate(LayoutIds.radioGroup) as RadioGroupBindingImpl
        binding.setItem(GroupItem(listOf(SwitchRowItem(TextResource.ofText("A")), SwitchRowItem(TextResource.ofText("B")))))
        binding.executePendingBindings()
        // Same size as before, yet the rows must show C and D, not keep A and B.
        binding.setItem(GroupItem(listOf(SwitchRowItem(TextResource.ofText("C")), SwitchRowItem(TextResource.ofText("D")))))
        binding.executePendingBindings()

        assertEquals(2, binding.radioGroup.childCount)
        assertEquals("C", (binding.radioGroup.getChildAt(0) as RadioButton).text.toString())
    }

    @Test
    fun aNewGroupOfAnotherSizeReplacesTheRows() {
        val binding = inflate(LayoutIds.radioGroup) as RadioGroupBindingImpl
        binding.setItem(GroupItem(listOf(SwitchRowItem(TextResource.ofText("A")), SwitchRowItem(TextResource.ofText("B")))))
        binding.executePendingBindings()
        // Shrinking from two items to one must drop the extra row, leaving one child titled C.
        binding.setItem(GroupItem(listOf(SwitchRowItem(TextResource.ofText("C")))))
        binding.executePendingBindings()

        assertEquals(1, binding.radioGroup.childCount)
        assertEquals("C", (binding.radioGroup.getChildAt(0) as RadioButton).text.toString())
    }
}
