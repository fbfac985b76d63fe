package app.dialogs

import androidx.fragment.app.FragmentManager

/**
 * Generic dialog service that shows a dialog and suspends until it completes.
 */
interface DialogShower<T> {
    /**
     * Show a dialog, returning its result when it is completed.
     * @param fm FragmentManager who is managing this dialog.
     * @param themeId a theme resource id to apply to the dialog
     * @param dialogContent a content POJO containing the elements to show.
     */
    suspend fun show(fm: FragmentManager, themeId: Int?, dialogContent: T): DialogResult
}
