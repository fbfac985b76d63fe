package com.ixtafen.coupons.tickets

/** The ticket selection screens' view model (the one FooterActionBinding binds). */
typealias BaseTicketSelectionViewModel<CampaignContentType> = coupons.tickets.BaseTicketSelectionViewModel<CampaignContentType>
