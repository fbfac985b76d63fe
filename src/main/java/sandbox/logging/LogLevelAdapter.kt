/*
 * Supplies spinner rows for log levels: each SandboxLogLevel is shown through a single-text
 * data-binding layout, given to the base adapter under the model variable id.
 */
package sandbox.logging

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleTextBinding
import app.binding2.BaseSpinnerAdapter
import app.sandbox.di.BindingIds

class LogLevelAdapter() : BaseSpinnerAdapter<SandboxLogLevel, SingleTextBinding>() {

    override fun getVariableId(): Int = BindingIds.model

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding {
        return SingleTextBinding.inflate(inflater, parent, false)
    }

    /**
     * Ids equal row position, so the fourth level has id 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    companion object {

        @JvmStatic
        fun create(): LogLevelAdapter {
            return LogLevelAdapter()
        }
    }

}
