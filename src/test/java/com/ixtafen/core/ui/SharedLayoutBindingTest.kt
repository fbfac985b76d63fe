package com.ixtafen.core.ui

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.databinding.AbstractSingleTextLayoutBinding
import app.ui.databinding.SingleTextLayoutBindingImpl
import com.pelnoren.store.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uiresources.UiLayoutIds

/**
 * A shared layout inflated through DataBindingUtil reaches its binding through the app's binder mapper
 * and the module mapper, and the binding applies its adapter: the PIN cell masks every digit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedLayoutBindingTest {

    @Test
    fun pinCellInflatesToItsBindingWhichMasksTheDigits() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), UiLayoutIds.pin_code_view_item, null, false
        )
        assertTrue(binding is SingleTextLayoutBindingImpl)
        binding as AbstractSingleTextLayoutBinding
        // The layout tag was read and cleared by the binding.
        assertNull(binding.root.tag)
        binding.executePendingBindings()

        binding.messageText.text = "12"
        val shown = binding.messageText.transformationMethod
            .getTransformation(binding.messageText.text, binding.messageText)
        assertEquals("\u2b24\u2b24", shown.toString())
    }
}
