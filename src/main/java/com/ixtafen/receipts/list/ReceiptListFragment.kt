/*
 * Hosts a Compose screen. renderContent draws ReceiptListScreen from the view model, and
 * onViewModelReady, once that view model exists, copies the navigation arguments onto it and sets
 * the fragment's own screenDisplayMode.
 */
package com.ixtafen.receipts.list

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.compose.BaseComposeFragment
import app.receipts.ReceiptListFragmentArgs
import app.receipts.ReceiptListScreen
import app.receipts.ReceiptListViewModel

class ReceiptListFragment : BaseComposeFragment<ReceiptListViewModel>() {

    @Composable
    override fun renderContent(viewModel: ReceiptListViewModel) {
        ReceiptListScreen(viewModel)
    }

    override fun onViewModelReady(viewModel: ReceiptListViewModel) {
        // navArgs is a lazy delegate, so the arguments are parsed from the fragment's arguments
        // bundle on first access in the assignments below.
        val args by navArgs<ReceiptListFragmentArgs>()
        viewModel.systemUiAppearance = args.appearance
        viewModel.visible = args.withBackgroundImage
        viewModel.backActionEnabled = args.showCloseButton
        this.screenDisplayMode = args.screenDisplayMode
        viewModel.emptyMessage = args.toolbarTitle
    }
}
