package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

interface DialogContent {
    fun inflate(inflater: LayoutInflater, container: ViewGroup, dialogInterface: DialogController)

    /**
     * InputDialogContent returns false here while its input fails validation.
     */
    fun isCancelable(): Boolean = true

    /** Called when the dialog is dismissed. */
    fun onDismiss() {}
}
