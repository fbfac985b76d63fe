/*
 * Renders a mixed list in two layouts, chosen by each item's class. getItemViewType maps
 * ImageBoundsListener items to 0 and CouponGroupTitleViewModel items to 1; createBinding maps
 * those numbers back to a coupon binding with a tap handler, or a plain title binding. Any other
 * item or view type throws. A tap on a coupon's background measures the coupon image's on-screen
 * bounds and passes them to the item's view model.
 */
package com.ixtafen.coupons.appcoupons.coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding2.setDebouncedClickListener
import app.coupon.BindingVariables
import app.coupon.ViewIds
import app.coupons5.CouponGroupTitleViewModel
import app.coupons5.ImageBoundsListener
import app.offer.getBoundsOnScreen
import app.ui.binding.CouponItemBinding
import app.ui.binding.TitleTextBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

open class CouponsAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    companion object {

        @JvmStatic fun create() = CouponsAdapter()

    }

    /**
     * Holds the data-binding variable id that bindingVariableId reports.
     */
    private val layoutId = BindingVariables.viewModel

    private fun getViewModel(binding: CouponItemBinding): ImageBoundsListener? = binding.viewModel

    /**
     * The listener is called at tap time, so a binding with no view model yet does nothing; a
     * missing image view throws on the non-null assertion.
     */
    private fun dispatchClick(listener: () -> ImageBoundsListener?, view: View?) {
        listener()?.onImageBoundsMeasured(view!!.getBoundsOnScreen())
    }

    override val bindingVariableId: Int get() = layoutId

    /**
     * The numbers here must stay in step with the ones returned by getItemViewType.
     */
    final override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> inflateWithClick(inflater, parent)
        1 -> inflatePlain(inflater, parent)
        else -> throw UnsupportedOperationException("Invalid view type")
    }

    // On a tap, reports the on-screen bounds of the coupon image to the item's view model.
    protected fun ViewDataBinding.bindClickListener(viewModel: () -> ImageBoundsListener?) {
        // The background view is required, and the lookup fails fast if the layout lacks it.
        val backgroundView = root.findViewById<View>(ViewIds.couponBackground)!!
        val imageView = root.findViewById<View>(ViewIds.couponImage)
        // Taps closer together than 300 ms are dropped.
        backgroundView.setDebouncedClickListener(300L) {
            dispatchClick(viewModel, imageView)
        }
    }

    open fun inflateWithClick(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        val binding = CouponItemBinding.inflate(inflater, parent, false)
        // The lambda reads binding.viewModel on each tap, so a recycled row reports whichever
        // model is bound to it at that moment.
        binding.bindClickListener { getViewModel(binding) }
        return binding
    }

    open fun inflatePlain(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return TitleTextBinding.inflate(inflater, parent, false)
    }

    /**
     * Order matters: an item that is both an ImageBoundsListener and a CouponGroupTitleViewModel
     * gets type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(this.getItem(position)) {
            is ImageBoundsListener -> 0
            is CouponGroupTitleViewModel -> 1
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }
}
