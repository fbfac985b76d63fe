/*
 * Configures the home screen's bubble layout, its two-position snapping scroll view and its news
 * feed on top of the shared home fragment base. The blob layout gets fixed sizes. The main and
 * zone heights are scaled by the layout's scale ratio. The zone height goes to both the
 * positioning manager and the scroll view's snap zones, so the two agree.
 */
package com.pelnoren.store.home

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemViewAdapter
import com.pelnoren.store.home.blobs.CalgaryBlobPositioningManager
import com.ixtafen.blobs.BlobLayout
import com.ixtafen.blobs.SnapScrollView
import com.ixtafen.blobs.scale
import app.feed.BaseHomeFragment
import store.home.HomeViewModel
import app.feed.databinding.HomeBinding
import javax.inject.Inject
import javax.inject.Provider

class HomeFragment : BaseHomeFragment<HomeViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<HomeViewModel>

    override fun getCollapsedOffset(): Int {
        // The collapsed offset is 80% of the scaled main height; a scaled height of 300 gives 240.
        return (scaledMainHeight * 0.8f).toInt()
    }

    override fun provideViewModel(): HomeViewModel = viewModelProvider.get()

    /**
     * The JVM name avoids a clash between this property's getter and the getBlobPositioningManager
     * override.
     */
    @get:JvmName("lazyBlobPositioningManager")
    private val blobPositioningManager: CalgaryBlobPositioningManager by lazy { CalgaryBlobPositioningManager() }

    override fun getBlobPositioningManager(): CalgaryBlobPositioningManager {
        return blobPositioningManager
    }

    private val canvasHeight: Int
        get() {
            return 650
        }

    override fun setupBlobLayout(blobLayout: BlobLayout) {
        blobLayout.canvasHeight = canvasHeight
        blobLayout.canvasWidth = 400
        blobLayout.topOvershootHeight = 100
        blobLayout.mainHeight = 450
    }

    val scaledMainHeight: Int
        get() {
            // Reads the binding, so this and scaledZoneHeight depend on the view binding being
            // present.
            return 200.scale((binding as HomeBinding).blobLayout.scaleRatio)
        }

    val scaledZoneHeight: Int
        get() {
            return 100.scale((binding as HomeBinding).blobLayout.scaleRatio)
        }

    override fun setupScrollView(snapScrollView: SnapScrollView) {
        // The scroll view rests at 0 (bubbles spread) or one zone height down (bubbles collapsed).
        blobPositioningManager.setZoneHeight(scaledZoneHeight)
        snapScrollView.setZones(listOf(0, scaledZoneHeight))
    }

    override fun setupNewsFeed(recyclerView: RecyclerView) {
        recyclerView.adapter = ItemViewAdapter()
    }

    companion object

}
