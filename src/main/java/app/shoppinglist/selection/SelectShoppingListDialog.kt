/*
 * Shows a dialog for picking a shopping list and turns its outcome into a suspending result. The
 * companion's show packs the lists and the active id into arguments, installs a listener that
 * resumes the waiting coroutine, and shows the fragment. onCreate then unpacks the arguments into
 * the view model and hands it the same listener. The view model reports a selection or a
 * dismissal, and a system cancel reports Cancelled. The listener lives only in memory, so a
 * recreated dialog has none and closes at once.
 */
package app.shoppinglist.selection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import dagger.android.support.AndroidSupportInjection as Injector
import app.dialogs.DialogResult
import app.dialogs.DialogShower
import app.screen.BaseDialogFragment
import app.screen.BindingVariables
import app.ui.databinding2.SelectShoppingListBinding
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import shoppinglist.LayoutIds

class SelectShoppingListDialog : BaseDialogFragment<SelectShoppingListViewModel, SelectShoppingListBinding>() {
    @Inject
    lateinit var viewModelProvider: Provider<SelectShoppingListViewModel>
    lateinit var listener: SelectShoppingListListener

    override fun onAttach(context: Context) {
        // Injection must come first: the bound reference viewModelProvider::get reads the lateinit
        // field when the reference is created, and that would throw before injection.
        Injector.inject(this)
        setupViewModel(LayoutIds.dialogSelectShoppingList, BindingVariables.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside touch ends up here and resumes the caller with Cancelled; the
        // framework is already dismissing the dialog.
        listener.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored by the system has no caller waiting for its result, so it closes.
        if (!::listener.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewModel.listener = listener

        // The keys must match the ones written in show; a missing list becomes empty, and a
        // missing id reads as 0 from getLong.
        val shoppingLists = requireArguments().getParcelableArrayList<ShoppingList>("SHOPPING_LISTS")
            ?.toList() ?: emptyList()
        val activeListId = requireArguments().getLong("ACTIVE_SHOPPING_LIST_ID")
        viewModel.loadLists(shoppingLists, activeListId)
    }

    companion object : DialogShower<SelectShoppingListDialogContent> {
        override suspend fun show(fm: FragmentManager, themeId: Int?, dialogContent: SelectShoppingListDialogContent): DialogResult {
            return suspendCancellableCoroutine { continuation ->
                val dialog = SelectShoppingListDialog()

                val args = BaseDialogFragment.themeBundle(themeId).apply {
                    putParcelableArrayList("SHOPPING_LISTS", ArrayList(dialogContent.shoppingLists))
                    putLong("ACTIVE_SHOPPING_LIST_ID", dialogContent.activeListId)
                }
                dialog.arguments = args

                dialog.listener = object : SelectShoppingListListener {
                    override fun onDismissed() {
                        continuation.resume(SelectShoppingListResult.Dismissed)
                        dialog.dismissAllowingStateLoss()
                    }

                    override fun onCancelled() {
                        continuation.resume(SelectShoppingListResult.Cancelled)
                    }

                    override fun onShoppingListSelected(shoppingList: ShoppingList) {
                        continuation.resume(SelectShoppingListResult.Primary(shoppingList))
                        dialog.dismissAllowingStateLoss()
                    }
                }

                dialog.show(fm, "SelectShoppingListDialog")

                // If the awaiting coroutine is cancelled, the dialog is closed so that it does not
                // stay on screen with no one waiting for it.
                continuation.invokeOnCancellation {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
