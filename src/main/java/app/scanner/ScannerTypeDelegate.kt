/*
 * Adapter showing ScannerTypeItem entries as radio-button rows; each row's binding receives its
 * item through the variable named by bindingVariableId.
 */
package app.scanner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.scanner.databinding.RadioButtonBindingBase
import app.scanner.ui.BindingIds
import listadapter.BaseListAdapter

internal class ScannerTypeDelegate : BaseListAdapter<ScannerTypeItem, RadioButtonBindingBase>() {

  override val bindingVariableId: Int = BindingIds.item

  override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): RadioButtonBindingBase = RadioButtonBindingBase.inflate(inflater, parent, false)

  companion object {

    @JvmStatic
    fun create(): ScannerTypeDelegate = ScannerTypeDelegate()
  }
}
