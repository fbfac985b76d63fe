/*
 * Shows one bonus statement item, choosing an account or a partner view model from the navigation
 * arguments. onAttach injects both providers, then binds the account view model when accountItemId
 * is set, or else the partner one when partnerItemId is set. Each creator fills a fresh view model
 * with ids, turning the -1 sentinel into null. The analytics page is then picked by the type of
 * the view model that was bound.
 */
package com.ixtafen.bonus.history

import app.bonus.history.AccountBonusHistoryDetailPresenter
import android.content.Context
import androidx.navigation.fragment.navArgs
import ui.binding.ListToolbarBinding
import app.bonus.BonusDetailViewModel
import app.bonus.BonusDetailsFragmentArgs
import app.config.AppConfig
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import res.BR
import res.HalvedBlob
import app.screen.BaseFragment
import bonus.statement.ui.BonusStatementItemViewModel
import app.statements.LayoutIds
import app.tracking.TrackingPage

/**
 * Shows a bonus statement item from either the account or the partner history.
 */
class BonusDetailsFragment : BaseFragment<BonusDetailViewModel, ListToolbarBinding>() {

    @Inject
    lateinit var accountViewModelProvider: Provider<AccountBonusHistoryDetailPresenter>

    @Inject
    lateinit var partnerViewModelProvider: Provider<BonusStatementItemViewModel>

    private val args: BonusDetailsFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        // -1 marks an argument that was not passed
        when {
            // The account id wins when both ids are passed; when both are -1, no binding is
            // initialised here.
            args.accountItemId != -1L -> {
                initBinding(LayoutIds.fragment_bonus_details, BR.viewModel, this::bindAccountViewModel)
            }

            args.partnerItemId != -1L -> {
                initBinding(LayoutIds.fragment_bonus_details, BR.viewModel, this::bindPartnerViewModel)
            }
        }

        super.onAttach(context)
    }

    /**
     * Called by the base fragment as the view model creator; a new provider instance receives the
     * statement and item ids, each null when its argument was -1.
     */
    private fun bindAccountViewModel() = accountViewModelProvider
        .get()
        .apply {
            statementId = args.accountItemId.takeIf { it != -1L }
            itemId = args.transactionId.takeIf { it != -1L }
        }

    private fun bindPartnerViewModel() = partnerViewModelProvider
        .get()
        .apply {
            setStatementId(args.partnerItemId.takeIf { it != -1L })
            setAccountId(args.transactionId.takeIf { it != -1L })
        }

    override fun getAnalyticsScreen(): TrackingPage? {
        return when (this.viewModel) {
            is AccountBonusHistoryDetailPresenter -> HalvedBlob.accountBonusDetails()
            is BonusStatementItemViewModel -> HalvedBlob.partnerBonusDetails()
            else -> {
                // Outside production or in debug builds an unexpected view model type throws;
                // otherwise it is logged and no page is reported.
                IllegalStateException("Unknown viewModel $viewModel").let {
                    if (AppConfig.isNotProduction() || AppConfig.isDebug()) {
                        throw it
                    } else {
                        Logger.e(it)
                    }
                    null
                }
            }
        }
    }
}
