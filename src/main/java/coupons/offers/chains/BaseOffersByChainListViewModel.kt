/*
 * Holds the chain list and the selected chain shared between a chain overview screen and its
 * offers list. setChains stores a copy of the chains and pushes it to at most one listener. The
 * selected chain lives in a MutableStateFlow that other code gets and writes.
 */
package coupons.offers.chains

import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.dialogs.DialogManager
import app.offers.BaseOfferCouponsListViewModel
import com.ixtafen.stores.domain.Chain
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseOffersByChainListViewModel(
    activateCouponUseCase: ActivateCouponUseCase,
    dialogManager: DialogManager,
    observeCouponsUseCase: ObserveCouponsUseCase
) :
    BaseOfferCouponsListViewModel<Any>(activateCouponUseCase, dialogManager, observeCouponsUseCase) {

    private var chainsListener: ((List<Chain>) -> Unit)? = null
    private val chainsState = MutableStateFlow(emptyList<Chain>())
    private val currentChainState = MutableStateFlow<Chain?>(null)

    /**
     * The new listener is called at once with the current list, so one set after setChains still
     * receives the chains; passing null clears it.
     */
    fun setChainsListener(value: ((List<Chain>) -> Unit)?) {
        this.chainsListener = value
        if (value != null) {
            value(chainsState.value)
        }
    }

    fun setChains(chains: List<Chain>) {
        chainsState.value = chains.toList()
        chainsListener?.invoke(chainsState.value)
    }


    fun getCurrentChainState() = currentChainState
}
