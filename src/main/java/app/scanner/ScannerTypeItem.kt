/*
 * Row model for one scanner type, whose id is the name's hash widened to Long, so names with equal
 * hashes share an id. Content comparison checks only id, isActive and isEnabled and ignores
 * onClick.
 */
package app.scanner

import listadapter.DiffItem
import listadapter.StableIdItem

class ScannerTypeItem constructor(
  private val scannerType: ScannerType,
  val isActive: Boolean,
  val isEnabled: Boolean,
  val onClick: () -> Unit
) : StableIdItem {

  private val nameHash: Long = scannerType.name.hashCode().toLong()

  val upperName: String = scannerType.name.uppercase()

  override val id: Long
    get() = nameHash

  override fun hasSameContentAs(other: DiffItem): Boolean =
    other is ScannerTypeItem
      && other.id == id
      && other.isActive == isActive
      && other.isEnabled == isEnabled
}
