/*
 * Spinner adapter that binds each SandboxPermission into an inflated HeaderBaseBinding under the
 * BR.permission variable. The row position serves as the item id.
 */
package sandbox.permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HeaderBaseBinding
import app.binding2.BaseSpinnerAdapter
import app.sandbox.di.BR

/** The permissions sandbox's spinner: one row (sandbox_permission_item) per permission. */
class SandboxPermissionAdapter : BaseSpinnerAdapter<SandboxPermission, HeaderBaseBinding>() {

    override fun getVariableId(): Int = BR.permission

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): HeaderBaseBinding =
        HeaderBaseBinding.inflate(inflater, parent, false)

    /**
     * Ids are positions, so an id names the same permission only while the list keeps its order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    companion object {
        @JvmStatic
        fun createAdapter(): SandboxPermissionAdapter = SandboxPermissionAdapter()
    }
}
