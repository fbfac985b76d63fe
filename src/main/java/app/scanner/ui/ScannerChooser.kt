/*
 * Attaches a click listener that opens a single-choice dialog of the available scanner types, with
 * the active one checked, and activates the picked entry through its view model.
 */
package app.scanner.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixtafen.scanner.base.BaseScannerViewModel

fun setupScannerSwitch(view: View, vm: BaseScannerViewModel<*>) {
    view.setOnClickListener {
        vm.showScannerPicker(it)
    }
}

private fun BaseScannerViewModel<*>.showScannerPicker(view: View) {
    val scannerNames = availableScannerTypeViewModels.map { it.upperName }.toTypedArray()
    // If no entry is active this is -1, and the dialog shows nothing checked.
    val selectedIndex = availableScannerTypeViewModels.indexOfFirst { it.isActive }
    AlertDialog.Builder(view.context)
        .setSingleChoiceItems(scannerNames, selectedIndex) { dialog, which -> onScannerPicked(dialog, which) }
        .show()
}

/**
 * The index is taken from the same list the dialog was built from, so that list must not change
 * while the dialog is open.
 */
private fun BaseScannerViewModel<*>.onScannerPicked(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    availableScannerTypeViewModels[which].onClick()
}
