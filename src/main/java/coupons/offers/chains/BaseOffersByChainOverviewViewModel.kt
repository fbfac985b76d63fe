/*
 * Drives the chain selector above the offers list. onChainsLoaded turns domain chains into
 * ChainItem rows and picks a starting chain. A row click makes its chain current, writes it to the
 * shared flow if one was set, and rebuilds the rows so only that row is selected. Changes to
 * chains and currentChain notify their bound properties.
 */
package coupons.offers.chains

import android.graphics.Color
import app.coupon.BR
import app.coupon.R
import app.observable.bindableList
import app.offers.BaseActivatedOffersViewModel
import app.offers.CouponOffersViewModel
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.stores.domain.Chain
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import stores.chains.ChainItem

open class BaseOffersByChainOverviewViewModel(activatedOffersViewModel: BaseActivatedOffersViewModel) :
    CouponOffersViewModel(activatedOffersViewModel) {

    var selectedChainId: String? = null
    var chains: List<ChainItem> by bindableList(listOf(), intArrayOf(BR._all, BR.selectable))
        private set

    var currentChain: Chain? by bindableList(null, intArrayOf(BR.logoBackgroundColor, BR.noOffers))
        private set

    private fun onChainClick(chain: Chain) {
        currentChainState?.let {
            it.value = chain
        }
        currentChain = chain
        rebuildChainItems()
    }

    private fun rebuildChainItems() {
        // Each row's selected flag comes from equality with currentChain; with rows A, B and C and
        // a click on B, only B's row is selected.
        chains = chains.map { ChainItem(it.chain, ::onChainClick, currentChain == it.chain) }
    }

    open fun getChainColor(): ColorResource {
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        return currentChain?.color
            ?.let { ColorResource.ofColor(Color.parseColor(it)) }
            ?: ColorResource.ofRes(R.color.chain_default_color)
    }

    fun hasChainItems(): Boolean {
        return chains.isNotEmpty()
    }

    private var currentChainState: MutableStateFlow<Chain?>? = null

    fun setCurrentChainState(s: MutableStateFlow<Chain?>) {
        this.currentChainState = s
    }

    fun onChainsLoaded(newChains: List<Chain>) {
        Logger.log("Loaded chains ${newChains.size}")
        // New rows replace the old ones only when the new list is longer, so an equal or shorter
        // list leaves the current rows unchanged.
        if (newChains.size > chains.size) {
            chains = newChains.map { ChainItem(it, ::onChainClick, currentChain == it) }
        }
        if (currentChain == null) {
            // A preselected id picks its chain (or none); without one the first chain is taken
            val selectedChain = if (selectedChainId != null) {
                chains.find { it.chain.id == selectedChainId }
            } else {
                chains.firstOrNull()
            }
            selectedChain?.let {
                onChainClick(it.chain)
            }
        }
    }
}
