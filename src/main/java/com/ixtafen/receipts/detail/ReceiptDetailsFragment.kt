package com.ixtafen.receipts.detail

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.receipts.di.ReceiptDetailsFragmentArgs
import app.receipts.di.ReceiptDetailsViewModel
import app.screen.ArgumentsConsumer
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment
import javax.inject.Inject
import javax.inject.Provider
import receipts.toAnalyticsParams

/**
 * One receipt, shown as the authenticated web page the receipts API serves for it. Another receipt asked for
 * while this one shows (a receipt link; the app's navigator hands its arguments here rather than opening the
 * same screen again) takes this screen's place.
 */
internal class ReceiptDetailsFragment : BaseWebFragment<ReceiptDetailsViewModel, WebPageBinding>(), ArgumentsConsumer {

    @Inject
    override lateinit var viewModelProvider: Provider<ReceiptDetailsViewModel>

    override fun onBindViewModel(viewModel: ReceiptDetailsViewModel) {
        val args by navArgs<ReceiptDetailsFragmentArgs>()
        viewModel.receiptId = args.receiptId
        viewModel.startForResult = args.startForResult
        viewModel.trackingParams = args.toAnalyticsParams().filterValues { it != null }.mapValues { it.value!! }
    }

    override fun acceptArguments(arguments: Bundle) {
        if (ReceiptDetailsFragmentArgs.fromBundle(arguments).receiptId == navArgs<ReceiptDetailsFragmentArgs>().value.receiptId) return
        val destination = findNavController().currentDestination?.id ?: return
        findNavController().navigate(destination, arguments, navOptions { popUpTo(destination) { inclusive = true } })
    }
}
