/*
 * Hosts the home screen: a blob layout, a snapping scroll view and a news feed list inside a
 * bottom sheet, with subclasses supplying each piece through the abstract setup and provider
 * methods. After layout, each scroll offset updates both the blob positions and the sheet's peek
 * height, so the sheet rises as the blobs scroll away. The activity's handleFragmentAttached
 * answer pauses the view model in onStart and skips view setup in onViewCreated.
 */
package app.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtafen.blobs.BlobLayout
import com.ixtafen.blobs.BlobSlotMapper
import com.ixtafen.blobs.SnapScrollView
import com.ixtafen.blobs.scale
import com.ixtafen.core.ui.ScreenDisplayMode
import app.binding2.hideKeyboard
import app.binding2.runOnLayout
import dagger.android.support.AndroidSupportInjection as Injector
import app.feed.databinding.HomeBinding
import app.screen.BaseFragment
import app.screen.BaseVmActivity as BaseViewModelActivity
import app.screen.NavigationGuard
import app.tracking.TrackingPage

abstract class BaseHomeFragment<VM : BaseHomeViewModel<*>> : BaseFragment<VM, HomeBinding>(),
    NavigationGuard {

    override fun getAnalyticsScreen(): TrackingPage {
        return HomeScreen.homeScreen()
    }

    /**
     * Back is never blocked; an expanded sheet first gets the chance to scroll its feed up or
     * collapse.
     */
    override fun canNavigateBack(): Boolean {
        viewModel.collapseIfNeeded()
        return true
    }

    override fun onAttach(context: Context) {
        Injector.inject(this)
        // Binding and view model are prepared before super.onAttach, so they exist before any
        // later lifecycle callback touches viewModel or binding.
        initBinding(R.layout.home, BR.vm) { provideViewModel() }
        super.onAttach(context)
    }

    override fun onStart() {
        viewModel.setPaused((activity as BaseViewModelActivity<*, *>).handleFragmentAttached(this))
        super.onStart()
        hideKeyboard(binding.root)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setPaused(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        // When the activity reports that it handled this fragment, the blob, scroll and feed setup
        // is skipped.
        if ((activity as BaseViewModelActivity<*, *>).handleFragmentAttached(this)) return

        binding.blobLayout.blobPositioningManager = getBlobPositioningManager()
        setupBlobLayout(binding.blobLayout)
        // The peek offset depends on measured heights, so scroll setup waits for the blob layout's
        // runOnLayout callback.
        binding.blobLayout.runOnLayout {
            binding.scrollView.apply {
                setupScrollView(this)
                setPadding(paddingLeft, paddingTop, paddingRight, getPeekOffset())
                setCurrentZone(viewModel.blobsZone)
                updateSheetPeek(scrollY)

                setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    binding.blobLayout.updatePositions(scrollY)
                    updateSheetPeek(scrollY)
                })
            }
        }

        binding.newsFeed.run(::setupNewsFeed)
    }

    /**
     * The peek height grows one pixel for each pixel scrolled: with a peek offset of 600, a
     * collapsed offset of 400 and a scrollY of 100, top is 300 and peekHeight is 300.
     */
    private fun updateSheetPeek(scrollOffset: Int) {
        val top = getCollapsedOffset() - scrollOffset
        val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        sheetBehavior.peekHeight = getPeekOffset() - top
    }

    /**
     * This is the scroll view height minus the blob area's main height, scaled by its scale ratio;
     * the same value is used as the scroll view's bottom padding.
     */
    private fun getPeekOffset(): Int {
        return binding.scrollView.measuredHeight - binding.blobLayout.mainHeight.scale(
            binding.blobLayout.scaleRatio
        )
    }

    abstract fun setupBlobLayout(blobLayout: BlobLayout)

    abstract fun setupScrollView(scroller: SnapScrollView)

    abstract fun setupNewsFeed(newsFeed: RecyclerView)

    abstract fun provideViewModel(): VM

    abstract fun getBlobPositioningManager(): BlobSlotMapper

    abstract fun getCollapsedOffset(): Int
}
