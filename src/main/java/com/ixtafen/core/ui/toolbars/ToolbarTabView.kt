/*
 * Builds a collapsing app bar with a title, back and close buttons, an optional themed background
 * image and a tab strip, all inflated from one layout whose children are looked up once in init.
 * Init reads the XML attributes and pushes them through the property setters, so each setter also
 * updates its child view. The system UI appearance drives both the controller state and the tint
 * of the title and icons. Attaching and detaching pair up the scroll-offset fade listener and the
 * background image subscription, and updateTabVisibility can hide the tab strip for single-page
 * pagers.
 */
package com.ixtafen.core.ui.toolbars

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding2.getLayoutInflater
import app.binding2.getStatusBarHeight
import app.binding2.loadImage
import app.binding2.runOnLayout
import app.binding2.setImageDrawableResource
import app.binding2.setTextColorFromColor
import app.ext.getThemeAttribute
import app.logging.Logger
import app.model.color.DrawableResource
import app.ui.ColorRes
import app.ui.CoreUiComponent
import app.ui.DataBindingKeys
import app.ui.DimensionResources
import app.ui.ThemeResources
import app.ui.ToolbarTabViewAttrs
import app.ui.ViewIds
import app.ui.applyWindowInsetsPadding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.AlignmentCropImageView
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.SystemUiController
import com.ixtafen.core.ui.toColorResource
import io.reactivex.disposables.Disposable
import kotlin.math.abs

/**
 * Toolbar for use with CoordinatorLayout which will allow it to collapse on scroll
 */
class ToolbarTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyle: Int = 0) :
    AppBarLayout(context, attrs) {

    /**
     * Held while the themed image stream is observed. Null means no live subscription, which
     * updateBackgroundImage checks so it never subscribes twice.
     */
    private var backgroundSubscription: Disposable? = null

    val collapsingToolbar: CollapsingToolbarLayout
    private val backgroundImage: AlignmentCropImageView
    private val backgroundOverlay: ImageView
    private val titleView: TextView
    private val backButton: ImageView
    private val closeButton: ImageView
    val toolbarTabView: TabLayoutWrapperView

    val toolbar: View

    /**
     * Lazy, so the controller is created only on the first read or write of appearance; when the
     * appearance attribute is absent, init leaves it untouched.
     */
    private val systemUiController: SystemUiController by lazy { SystemUiController.forView(this,
        SystemUiAppearance.Inverted) }

    /**
     * The initial false does not run this setter, so the image and overlay keep their inflated
     * visibility until init assigns the attribute, which is skipped in edit mode.
     */
    var withBackgroundImage: Boolean = false
        set(value) {
            field = value
            backgroundImage.visibility = if (value) View.VISIBLE else View.GONE
            backgroundOverlay.visibility = if (value) View.VISIBLE else View.GONE
            updateBackgroundImage()
        }

    /**
     * No backing field: the controller holds the value, and each write also retints the title and
     * icons.
     */
    var appearance: SystemUiAppearance
        set(value) {
            systemUiController.appearance = value
            applyIconTint(value)
        }
        get() = systemUiController.appearance

    var backIcon: DrawableResource = DrawableResource.fromResId(ThemeResources.BACK_ICON)
        set(value) {
            field = value
            backButton.setImageDrawableResource(value)
        }
    var closeIcon: DrawableResource = DrawableResource.fromResId(ThemeResources.CLOSE_ICON)
        set(value) {
            field = value
            closeButton.setImageDrawableResource(value)
        }

    // Variables for custom attributes
    var toolbarTitle: TextResource = TextResource.empty
        set(value) {
            field = value
            titleView.text = value.resolve(context)
        }
    var backContentDescription: TextResource?
        set(value) {
            backButton.contentDescription = value?.resolve(context)
        }
        get() {
            return backButton.contentDescription?.toTextResource()
        }
    var closeContentDescription: String?
        set(value) {
            closeButton.contentDescription = value
        }
        get() {
            return closeButton.contentDescription?.toString()
        }
    /**
     * The equality guard skips reassigning the same lambda. Null makes the button INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    var onBackAction: (() -> Unit)? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            backButton.visibility = if (value != null) View.VISIBLE else View.INVISIBLE
            value?.also { action ->
                backButton.setOnClickListener { action() }
            }
        }
    /**
     * Same rule as onBackAction: a new action wires the click listener and shows the button, and
     * null hides it while keeping its layout space.
     */
    var onCloseAction: (() -> Unit)? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            value?.also { action ->
                closeButton.setOnClickListener { action() }
                closeButton.visibility = View.VISIBLE
            } ?: run {
                closeButton.visibility = View.INVISIBLE
            }
        }

    var tabMode: Int = 0
        set(value) {
            field = value
            toolbarTabView.tabLayout.tabMode = value
        }
    /**
     * Pass-through to the tab strip's background, with no stored copy.
     */
    private var tabBackground: Drawable?
        get() = toolbarTabView.tabLayout.background
        set(value) {
            toolbarTabView.tabLayout.background = value
        }
    /**
     * Unlike the indicator colour, these two have no setter; init reads them once when it calls
     * setTabTextColors, so writing them later does not by itself recolour the tabs.
     */
    var tabTextColor: Int = context.getThemeAttribute(ColorRes.TEXT)
    var tabSelectedTextColor: Int = context.getThemeAttribute(ColorRes.ACCENT)
    var tabIndicatorColor: Int = context.getThemeAttribute(ColorRes.ACCENT)
        set(value) {
            field = value
            toolbarTabView.tabLayout.setSelectedTabIndicatorColor(value)
        }

    /**
     * The offset runs from 0 down to minus totalScrollRange, so with a range of 200 an offset of
     * -50 gives alpha 0.75 and -200 gives 0, fully faded when collapsed.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
        toolbar.alpha = 1f - abs(i.toFloat() / appBarLayout.totalScrollRange)
    }

    init {
        context.getLayoutInflater().inflate(DataBindingKeys.TOOLBAR_TAB_VIEW, this, true)

        collapsingToolbar = findViewById(ViewIds.COLLAPSING_TOOLBAR)
        backgroundImage = findViewById(ViewIds.BACKGROUND_IMAGE)
        backgroundOverlay = findViewById(ViewIds.BACKGROUND_OVERLAY)
        titleView = findViewById(ViewIds.TITLE)
        backButton = findViewById(ViewIds.BACK_BUTTON)
        closeButton = findViewById(ViewIds.CLOSE_BUTTON)
        toolbarTabView = findViewById(ViewIds.TAB_LAYOUT_WRAPPER)
        toolbar = findViewById(ViewIds.TOOLBAR)
        minimumHeight = resources.getDimensionPixelSize(DimensionResources.TOOLBAR_MIN_HEIGHT)

        // Load attributes
        val attributes = context.obtainStyledAttributes(attrs, ToolbarTabViewAttrs.ToolbarTabView, defStyle, 0)
        // In the layout editor the background image is never switched on, so no image subscription
        // starts in previews.
        if (!isInEditMode) {
            withBackgroundImage = attributes.getBoolean(ToolbarTabViewAttrs.withBackgroundImage, withBackgroundImage)
        }
        // A missing attribute keeps the current value; the descriptions and colours below follow
        // the same fallback pattern.
        toolbarTitle = attributes.getString(ToolbarTabViewAttrs.title)?.toTextResource() ?: toolbarTitle
        tabMode = attributes.getInt(ToolbarTabViewAttrs.tabMode, tabMode)

        val appearanceInt = ToolbarTabViewAttrs.appearance
        if (attributes.hasValue(appearanceInt)) {
            // Because hasValue was checked, the default 1 is never used. A stored 1 means
            // Inverted, and any other number means Regular.
            val value = attributes.getInt(appearanceInt, 1)
            val appearanceValue: SystemUiAppearance =
                if (value == 1) SystemUiAppearance.Inverted else SystemUiAppearance.Regular
            appearance = appearanceValue
        } else {
            // Without the attribute only the tint is applied, as Regular, and the system UI
            // controller is not touched.
            applyIconTint(SystemUiAppearance.Regular)
        }

        backContentDescription = attributes.getString(ToolbarTabViewAttrs.backContentDescription)?.toTextResource() ?: backContentDescription
        closeContentDescription = attributes.getString(ToolbarTabViewAttrs.closeContentDescription) ?: closeContentDescription
        // getDrawable returns null when the attribute is absent, so in that case the tab
        // background is cleared.
        tabBackground = attributes.getDrawable(ToolbarTabViewAttrs.tabBackground)
        tabTextColor = attributes.getColor(ToolbarTabViewAttrs.tabTextColor, tabTextColor)
        tabSelectedTextColor = attributes.getColor(ToolbarTabViewAttrs.tabSelectedTextColor, tabSelectedTextColor)
        tabIndicatorColor = attributes.getColor(ToolbarTabViewAttrs.tabIndicatorColor, tabIndicatorColor)

        // Every attribute read must come before recycle, because the TypedArray may be reused
        // afterwards.
        attributes.recycle()

        // Prepare tab text colors
        toolbarTabView.tabLayout.setTabTextColors(tabTextColor, tabSelectedTextColor)

        // Inset vertically (for status bar)
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar, null)
        // With the collapsing layout's own insets listener cleared, only the toolbar takes the
        // status bar inset.
        toolbar.applyWindowInsetsPadding(statusBar = true)

        // Set status bar height via minimum height
        this.runOnLayout {
            // Deferred until layout. As the minimum height, it keeps the collapsed bar at least as
            // tall as the status bar.
            collapsingToolbar.minimumHeight = getStatusBarHeight()
        }

        // With no outline provider the bar casts no elevation shadow.
        outlineProvider = null
    }

    /**
     * Set toolbar title from any string resource
     * Reference: [setToolbarTitle] [toolbarTitle]
     *
     * @param stringResId String resource as int
     */
    /** The tabs follow the pager: one a page, titled by its adapter. */
    fun attachPager(viewPager2: androidx.viewpager2.widget.ViewPager2) = toolbarTabView.tabLayout.attachTabs(viewPager2)

    /**
     * Wraps the id in a TextResource so the toolbarTitle setter resolves it against this view's
     * context.
     */
    fun setToolbarTitle(stringResId: Int) {
        this.toolbarTitle = TextResource.ofString(stringResId)
    }

    /**
     * The title takes the colour directly. The icons use MULTIPLY, which scales each pixel by the
     * tint, so white areas take the tint while black or transparent areas stay as they are.
     */
    private fun applyIconTint(appearance: SystemUiAppearance) {
        val tint = toColorResource(appearance)
        titleView.setTextColorFromColor(tint)

        val tintColor = tint.resolve(context)
        backButton.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
        closeButton.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Safe to call repeatedly: turning on subscribes only when no subscription is live, and
     * turning off disposes and clears it. onAttachedToWindow calls it again to resubscribe after a
     * detach.
     */
    private fun updateBackgroundImage() {
        if (withBackgroundImage) {
            if (backgroundSubscription == null) {
                // Each emitted URI reloads the image from its string form; errors go to the
                // logger.
                backgroundSubscription = CoreUiComponent.getCoreUiComponent().getThemeComponent().getImageUriObservable()
                    .subscribe({ uri -> backgroundImage.loadImage(uri.toString()) },
                               { e -> Logger.error(e, "Failed to load background image") })
            }
        } else {
            backgroundSubscription?.dispose()
            backgroundSubscription = null
        }
    }

    /**
     * Visibility is decided once, either now or on the pager's next attach, and the tabs are
     * attached to the pager in both cases. For example, hideSingleTabbarItem true with itemCount 1
     * gives GONE, while itemCount 2 or a missing adapter gives VISIBLE, since null == 1 is false.
     */
    fun updateTabVisibility(
        viewPager: ViewPager2,
        hideSingleTabbarItem: Boolean = false
    ) {
        // A detached pager defers the decision to a one-shot listener that runs on its attach.
        if (!viewPager.isAttachedToWindow) {
            // attach a visibility listener if the view is not attached to any window
            viewPager.addOnAttachStateChangeListener(
                TabVisibilityListener(
                    listenedView = viewPager,
                    toolbarTabView = this,
                    hideSingleTabbarItem = hideSingleTabbarItem,
                    pager = viewPager
                )
            )
        } else {
            // set the visibility directly
            val shouldHide = hideSingleTabbarItem && viewPager.adapter?.itemCount == 1
            toolbarTabView.visibility = if (shouldHide) View.GONE else View.VISIBLE
        }

        toolbarTabView.tabLayout.attachTabs(viewPager2 = viewPager)
    }

    /**
     * Removes itself on the first attach, then applies the same single-page rule as
     * updateTabVisibility. In the shown use, listenedView and pager are the same pager.
     */
    class TabVisibilityListener(private val listenedView: View, private val toolbarTabView: ToolbarTabView, private val hideSingleTabbarItem: Boolean, private val pager: ViewPager2) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first means later re-attaches do not change visibility again.
            listenedView.removeOnAttachStateChangeListener(this)

            val shouldHide = hideSingleTabbarItem && pager.adapter?.itemCount == 1

            // The field toolbarTabView is the app bar, and its own toolbarTabView is the tab
            // wrapper being shown or hidden.
            toolbarTabView.toolbarTabView.visibility = if (shouldHide) View.GONE else View.VISIBLE
        }

        /**
         * Nothing to undo here: the listener is registered only while the pager is detached, so
         * its first callback is the attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
        }

    }

    /**
     * Pairs with onDetachedFromWindow, so the fade listener and the image subscription live only
     * while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(offsetListener)
        updateBackgroundImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(offsetListener)
        // Disposing and nulling the field lets updateBackgroundImage subscribe afresh on the next
        // attach.
        backgroundSubscription?.dispose()
        backgroundSubscription = null
    }
}
