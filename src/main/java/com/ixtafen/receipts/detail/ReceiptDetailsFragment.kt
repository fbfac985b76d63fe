package com.ixtafen.receipts.detail

import androidx.navigation.fragment.navArgs
import app.receipts.di.ReceiptDetailsFragmentArgs
import app.receipts.di.ReceiptDetailsViewModel
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment
import javax.inject.Inject
import javax.inject.Provider
import receipts.toAnalyticsParams

/**
 * One receipt, shown as the authenticated web page the receipts API serves for it.
 */
internal class ReceiptDetailsFragment : BaseWebFragment<ReceiptDetailsViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: Provider<ReceiptDetailsViewModel>

    override fun onBindViewModel(viewModel: ReceiptDetailsViewModel) {
        val args by navArgs<ReceiptDetailsFragmentArgs>()
        viewModel.receiptId = args.receiptId
        viewModel.startForResult = args.startForResult
        viewModel.trackingParams = args.toAnalyticsParams().filterValues { it != null }.mapValues { it.value!! }
    }
}
