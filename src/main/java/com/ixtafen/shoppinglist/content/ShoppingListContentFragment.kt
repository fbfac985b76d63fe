/*
 * Shows a shopping list's content. The view model comes from the injected provider with the
 * navigation arguments applied, and one of two lists is picked by standalone mode and given
 * scroll, spacing and swipe handling. Events appear as styled snackbars anchored to the primary
 * button. Arguments arrive at creation through args and later through acceptArguments, and both
 * paths end in handleArguments. View-model listeners open or close the overflow popup and announce
 * name changes, and onDestroyView releases the popup, the snackbar and the scroll listener.
 */
package com.ixtafen.shoppinglist.content

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import app.binding2.resolveColor
import app.ext.getThemeAttribute
import app.listitems.GridSpacingDecoration
import app.listitems.SwipeOverlayCallback
import app.screen.ArgumentsConsumer
import app.screen.BaseFragment
import app.ui.ColorRes
import app.ui.DimensionResources
import app.ui.ThemeResources
import app.ui.databinding2.ShoppingListContentBaseBinding
import com.ixtafen.core.arch.mvvm.ViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode
import shoppinglist.ActionIds
import com.ixtafen.shoppinglist.BlobDimens
import shoppinglist.ErrorResourceIds
import shoppinglist.LayoutIds
import shoppinglist.ResStrings
import shoppinglist.StateConfig
import stores.tiles.TilesAdapter as TilesMenuAdapter
import ui.menu.PopupMenu
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

class ShoppingListContentFragment :
    BaseFragment<ShoppingListContentViewModel, ShoppingListContentBaseBinding>(),
    ArgumentsConsumer,
    ShoppingListContentViewModel.ContentView {

    @Inject
    lateinit var viewModelProvider: Provider<ShoppingListContentViewModel>

    override fun getLayoutResId(): Int? = BlobDimens.layoutResId()

    // Falls back to default arguments when the fragment was created without any
    private val args by lazy {
        // Computed once on first access and then cached. Bundles passed later to acceptArguments
        // do not change it, so provideViewModel and adjustLayout always see the creation-time
        // values.
        if (arguments == null) {
            ShoppingListContentFragmentArgs()
        } else {
            val navArgs: ShoppingListContentFragmentArgs by navArgs()
            navArgs
        }
    }

    private var snackbar: Snackbar? = null
    private var popupController: PopupMenu? = null

    // Space between the toolbar and the primary button while the list is active
    override fun listHeight(): Int =
        if (viewModel.state == ViewModel.State.ACTIVE) {
            // For example, a toolbar bottom at 120 px and a button top at 1500 px give 1380. Any
            // other view-model state reports 0.
            val fromTop = binding.toolbar.bottom
            val fromBottom = binding.primaryFab.top
            fromBottom - fromTop
        } else {
            0
        }

    private lateinit var recyclerView: RecyclerView

    override fun acceptArguments(arguments: Bundle) {
        // An empty bundle is ignored, so the current view-model settings and snackbar stay as they
        // are.
        if (arguments.isEmpty) return

        val fragmentArgs = ShoppingListContentFragmentArgs.fromBundle(arguments)

        viewModel.applyArgs(fragmentArgs)

        // Flushes the data-binding updates caused by the new view-model values right away, before
        // the snackbar and the join request follow.
        binding.executePendingBindings()

        handleArguments(fragmentArgs)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.shoppingListContent, StateConfig.viewModel, ::provideViewModel)

        super.onAttach(context)
    }

    override fun onDestroyView() {
        popupController?.dismiss()
        popupController = null

        snackbar?.dismiss()
        snackbar = null

        recyclerView.clearOnScrollListeners()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        // isEmptyStateEnabled comes from args.isStandalone through applyArgs. All later list setup
        // targets the list chosen here.
        recyclerView = if (viewModel.isEmptyStateEnabled) {
            binding.secondaryList
        } else {
            binding.itemList
        }

        updatePopup()
        setupRecyclerView()
        handleArguments(args)

        adjustLayout()
    }

    private fun updatePopup() {
        // Each time showMoreMenu turns true, a new PopupMenu is built from the current
        // settingsMenuItems and shown on the toolbar. When it turns false, the last popup is
        // dismissed.
        viewModel.bindListener(StateConfig.showMoreMenu) {
            if (viewModel.showMoreMenu) {
                popupController =
                    PopupMenu(binding.container, viewModel, viewModel.settingsMenuItems)
                        .apply { setMenuAdapter(TilesMenuAdapter()) }
                popupController?.show(binding.toolbar)
            } else {
                popupController?.dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // A negative direction asks whether the list can still scroll up, so the view
                // model receives false exactly when the list rests at its top.
                private val direction = -1

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    viewModel.onScrolled(recyclerView.canScrollVertically(direction))
                }

            }
        )
        recyclerView.addItemDecoration(GridSpacingDecoration(requireContext()))
        val itemTouchHelper = ItemTouchHelper(
            SwipeOverlayCallback(
                requireContext(),
                LayoutIds.shoppingListSwipeOverlay
            )
        )
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Whenever shoppingListName changes, any visible snackbar is replaced by one whose message
        // contains the resolved name.
        viewModel.bindListener(StateConfig.shoppingListName) {
            snackbar?.dismiss()
            snackbar = createSnackbar(
                TextResource.format(
                    ResStrings.shoppingListNameMessage,
                    viewModel.shoppingListName.resolve(requireContext())
                ),
                ThemeResources.snackbarListIcon,
                ColorRes.snackbarBackground,
            )
            snackbar?.show()
        }

    }

    private fun handleArguments(args: ShoppingListContentFragmentArgs) {
        // This runs on every argument delivery, so an earlier snackbar is dismissed even when no
        // new one is shown.
        snackbar?.dismiss()

        // For example, addedItemsAmount 3 selects the plural form for 3 and also fills in 3 as the
        // format argument. A value of 0 or less shows nothing.
        if (args.addedItemsAmount > 0) {
            snackbar = createSnackbar(
                TextResource.plurals(
                    ErrorResourceIds.itemsAdded,
                    args.addedItemsAmount,
                    args.addedItemsAmount
                ),
                ThemeResources.snackbarItemsAddedIcon,
                ColorRes.snackbarBackground
            )
            snackbar?.show()
        }

        // A non-null joinUrl is passed to joinSharedShoppingList, and null skips the join.
        args.joinUrl?.let {
            viewModel.joinSharedShoppingList(it)
        }
    }

    private fun provideViewModel(): ShoppingListContentViewModel {
        return viewModelProvider
            .get()
            .apply {
                applyArgs(args)
            }
    }

    /**
     * Copies navigation arguments onto view-model properties. The nullable appearance and
     * backgroundColor overwrite only when present, so absent values keep the view model's current
     * ones.
     */
    private fun ShoppingListContentViewModel.applyArgs(arguments: ShoppingListContentFragmentArgs) {
        isListNeedsRefresh = arguments.showCloseButton
        arguments.appearance?.let { appearance = it }
        isEmptyStateEnabled = arguments.isStandalone
        openAddItemsOnLoad = arguments.showAddItems
        arguments.backgroundColor?.let { backgroundColor = it }
    }

    private fun createSnackbar(
        resource: TextResource,
        leadingDrawableRes: Int,
        containerColorRes: Int
    ): Snackbar {
        // Anchoring to the primary button places the long-duration snackbar above it instead of
        // over it.
        return Snackbar.make(binding.root, resource.resolve(requireContext()), Snackbar.LENGTH_LONG)
            .setAnchorView(binding.primaryFab)
            .apply {
                // The message view is found through Material's snackbar_text id so that it can be
                // restyled. The icon goes in the left drawable slot, and 0 leaves the top, right
                // and bottom slots empty.
                val messageTextView = view.findViewById<TextView>(MaterialR.id.snackbar_text)
                messageTextView.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(DimensionResources.snackbarDrawablePadding)
                messageTextView.gravity = Gravity.CENTER_VERTICAL
                messageTextView.setTextAppearance(
                    requireContext().getThemeAttribute(ColorRes.snackbarTextAppearance)
                )
                messageTextView.setTextColor(requireContext().resolveColor(ColorRes.snackbarTextColor))
                messageTextView.setCompoundDrawablesWithIntrinsicBounds(
                    leadingDrawableRes,
                    0,
                    0,
                    0
                )

                view
                    .setBackgroundColor(requireContext().resolveColor(containerColorRes))
                view
                    .setMinimumHeight(
                        requireContext().resources.getDimensionPixelSize(
                            DimensionResources.snackbarMinHeight
                        )
                    )
            }
    }

    private fun adjustLayout() {
        // The start constraint is removed only outside standalone mode, and the cached args decide
        // this.
        if (!args.isStandalone) {
            ConstraintSet().apply {
                val cl: ConstraintLayout = binding.root
                clone(cl)
                // 6 = start side
                clear(ActionIds.startAlignedView, 6)
                applyTo(cl)
            }
        }
    }
}
