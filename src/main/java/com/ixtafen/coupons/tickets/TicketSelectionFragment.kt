/*
 * Concrete ticket-selection screen: the list comes from the binding, and each view model comes
 * from an injected provider and is configured from navigation arguments.
 */
package com.ixtafen.coupons.tickets

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.listing.ChainAdapter
import javax.inject.Inject
import javax.inject.Provider

class TicketSelectionFragment : BaseTicketSelectionFragment<TicketSelectionViewModel>() {

    override val adapter = ChainAdapter.create()

    @Inject
    lateinit var viewModelProvider: Provider<TicketSelectionViewModel>

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun buildViewModel(): TicketSelectionViewModel {
        return viewModelProvider.get().apply {
            // The navArgs delegate reads the fragment's arguments on first use, so the ticket id
            // and colour are set on the fresh view model before it is returned.
            val args: TicketSelectionFragmentArgs by navArgs()
            ticketId = args.ticketId
            setToolbarBackgroundColor(args.colorTicketsBackground)
        }
    }
}
