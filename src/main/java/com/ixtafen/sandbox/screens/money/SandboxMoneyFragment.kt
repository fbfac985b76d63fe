/*
 * Shows the money sandbox screen, binding AmountPreviewViewModel to MoneyPairBinding, and adds
 * click handlers to try out its views: tapping the amount sets a random target value and tapping
 * the fee flips its selected state.
 */
package com.ixtafen.sandbox.screens.money

import app.amounts.AmountPreviewViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.MoneyPairBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import kotlin.random.Random
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxMoneyFragment : BaseFragment<AmountPreviewViewModel, MoneyPairBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<AmountPreviewViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_sandbox_money, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole part is 0..999 and the fraction is nextInt(100)/100f, which is 0.00..0.99, so
        // draws of 437 and 58 give 437.58, and the sum never reaches 1000.
        binding.amountText.setOnClickListener {
            // Set fake value:
            binding.amountText.setTargetValue(Random.nextInt(1000) + Random.nextInt(100) / 100f)
        }

        binding.feeText.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }
}
