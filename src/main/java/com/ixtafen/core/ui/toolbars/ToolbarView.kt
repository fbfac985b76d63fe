/*
 * A custom AppCompat Toolbar that inflates its own layout with a title, subtitle, logo, back and
 * close buttons and an optional background image, and whose property setters update those child
 * views at once. The title and the logo share one slot: a non-empty title hides the logo, and a
 * logo URL hides the title. The appearance is held in a lazily created SystemUiController and also
 * tints the text and icons. While the background image is enabled, the view subscribes to a theme
 * image-URI stream, and it disposes of that subscription on detach or when the image is disabled.
 */
package com.ixtafen.core.ui.toolbars

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.layoutInflater
import app.binding2.loadImage
import app.binding2.setImageDrawableResource
import app.binding2.setTextColorFromColor
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.SystemUiController
import com.ixtafen.core.ui.toColorResource
import io.reactivex.disposables.Disposable
import logging.Logger
import app.model.color.DrawableResource
import app.ui.CoreUiComponent
import ui.R
import app.ui.applyWindowInsetsPadding

/**
 * Application toolbar component.
 */
class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Toolbar(context, attrs, defStyle) {

    /**
     * The live theme-image subscription, or null when there is none; updateBackgroundImage checks
     * it so it never subscribes twice.
     */
    private var backgroundImageDisposable: Disposable? = null

    /**
     * The title setters compare against these fields to skip unchanged values; they hold the last
     * value passed, not necessarily what is on screen.
     */
    private var title: CharSequence? = ""
    private var subtitle: CharSequence? = null

    // region Views
    protected val toolbarContainer: ConstraintLayout
    protected val toolbarImageView: ImageView
    protected val titleTextView: TextView
    protected val subtitleTextView: TextView
    private val backgroundOverlay: ImageView
    /**
     * Public so configureBackButton can switch these two controls.
     */
    val backButton: ImageView
    val backTextButton: Button
    private val closeButton: ImageView
    private val logoImageView: ImageView
    // endregion Views

    // region Backing properties
    private var onCloseActionBacking: (() -> Unit)? = null
    // endregion Backing properties

    // Icons
    var backIcon: DrawableResource = DrawableResource.fromResource(R.drawable.ic_back)
        set(value) {
            // A property initializer bypasses this setter, so the button keeps the layout's image
            // until the icon is first assigned.
            field = value
            backButton.setImageDrawableResource(value)
        }

    var closeIcon: DrawableResource = DrawableResource.fromResource(R.drawable.ic_close)
        set(value) {
            field = value
            closeButton.setImageDrawableResource(value)
        }

    // Logo
    var toolbarLogoUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the logo and title visibility as they were.
            if (value != null) {
                logoImageView.loadImage(value)
                titleTextView.visibility = GONE_VISIBILITY
                logoImageView.visibility = View.VISIBLE
            }
        }

    var toolbarLogoContentDescription: String? = null
        set(value) {
            field = value
            // A null value keeps the previous description.
            if (value != null) {
                logoImageView.contentDescription = value
            }
        }

    val toolbarTitle: CharSequence?
        get() = title

    val toolbarSubtitle: CharSequence?
        get() = subtitle

    var withBackgroundImage: Boolean = false
        set(value) {
            field = value
            // The image and its overlay are shown or hidden together, and then the subscription is
            // started or stopped to match.
            toolbarImageView.visibility = if (value) View.VISIBLE else GONE_VISIBILITY
            backgroundOverlay.visibility = if (value) View.VISIBLE else GONE_VISIBILITY
            updateBackgroundImage()
        }

    var appearance: SystemUiAppearance
        get() = systemUiController.appearance
        set(value) {
            // The setter stores the value in the controller and also recolors the text and icons;
            // the getter only reads the controller.
            systemUiController.appearance = value
            applyAppearance(value)
        }


    /**
     * Lazy, so the controller is created on first access to appearance, starting as Inverted.
     */
    private val systemUiController by lazy {
        SystemUiController.forView(this@ToolbarView, SystemUiAppearance.Inverted)
    }

    var backContentDescription: TextResource?
        get() = backButton.contentDescription?.let { TextResource.from(it) }
        set(value) {
            // The resource is resolved once against the current context, and the getter wraps the
            // stored text back into a TextResource.
            backButton.contentDescription = value?.resolve(context)
        }

    var closeContentDescription: String?
        get() = closeButton.contentDescription?.toString()
        set(value) {
            closeButton.contentDescription = value
        }


    var onCloseAction: (() -> Unit)?
        get() = onCloseActionBacking
        set(value) {
            // Function values are compared by equality, so a freshly created lambda always counts
            // as a change and rebinds the listener.
            if (onCloseActionBacking == value) return
            onCloseActionBacking = value
            if (value != null) {
                closeButton.setOnClickListener { value() }
                closeButton.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the close button's space in the layout.
                closeButton.visibility = View.INVISIBLE
            }
        }

    init {
        with(context.layoutInflater) {
            // attachToRoot true adds the inflated children to this toolbar, which the findViewById
            // calls below need.
            inflate(R.layout.view_toolbar, this@ToolbarView, true)
        }

        // region Assign view references
        toolbarContainer = findViewById(R.id.toolbarContainer)
        toolbarImageView = findViewById(R.id.toolbarImage)
        titleTextView = findViewById(R.id.title)
        subtitleTextView = findViewById(R.id.subtitle)
        backgroundOverlay = findViewById(R.id.backgroundOverlay)
        backButton = findViewById(R.id.backButton)
        backTextButton = findViewById(R.id.backTextButton)
        closeButton = findViewById(R.id.closeButton)
        logoImageView = findViewById(R.id.logo)
        // endregion Assign view references

        // Clears the toolbar's default content insets
        setContentInsetsAbsolute(0, 0)

        // Attributes
        context.obtainStyledAttributes(attrs, R.styleable.ToolbarView, defStyle, 0).also { attr ->
            if (!isInEditMode) {
                // Skipped in the layout editor preview, so the preview neither subscribes to
                // images nor changes the text appearance.
                withBackgroundImage = attr.getBoolean(
                    R.styleable.ToolbarView_backgroundImageEnabled, withBackgroundImage
                )

                titleTextView.setTextAppearance(
                    attr.getResourceId(
                        R.styleable.ToolbarView_textAppearance, R.style.titleTextAppearance
                    )
                )
            }

            // Attributes are read only after the views are found, because these setters touch
            // them; String goes to the CharSequence overloads.
            setToolbarTitle(attr.getString(R.styleable.ToolbarView_title))
            setToolbarSubtitle(attr.getString(R.styleable.ToolbarView_subtitle))
            // The elvis keeps a description already set in the layout when the attribute is
            // missing.
            closeContentDescription =
                attr.getString(R.styleable.ToolbarView_closeContentDescription) ?: closeContentDescription
            backContentDescription = attr.getString(R.styleable.ToolbarView_backContentDescription)?.toTextResource()
                ?: backContentDescription

            if (attr.hasValue(R.styleable.ToolbarView_appearance)) {
                // 1 = inverted, otherwise regular
                appearance = when (attr.getInt(R.styleable.ToolbarView_appearance, 1)) {
                    1 -> SystemUiAppearance.Inverted
                    else -> SystemUiAppearance.Regular
                }
            } else {
                // Only recolors; the controller is neither created nor changed here.
                applyAppearance(SystemUiAppearance.Regular)
            }

            toolbarLogoUrl = attr.getString(R.styleable.ToolbarView_logoUrl)

            // Returns the TypedArray for reuse, so nothing may read attr after this.
            attr.recycle()
        }

        toolbarContainer.applyWindowInsetsPadding(statusBar = true)
    }

    private fun applyAppearance(value: SystemUiAppearance) {
        value.toColorResource().also { colorResource ->
            titleTextView.setTextColorFromColor(colorResource)
            subtitleTextView.setTextColorFromColor(colorResource)
            val color = colorResource.resolve(context)
            // MULTIPLY scales each icon pixel by the color, so white icon areas take the color
            // fully.
            backButton.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            closeButton.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }

    private fun updateBackgroundImage() {
        // There are three cases: disabled disposes and clears the subscription; enabled with none
        // subscribes; enabled with one already does nothing. The construction-time setter call and
        // onAttachedToWindow can both arrive here, and the null check stops a second subscription.
        if (!withBackgroundImage) {
            backgroundImageDisposable?.dispose()
            backgroundImageDisposable = null
        } else if (backgroundImageDisposable == null) {
            backgroundImageDisposable =
                CoreUiComponent.getCoreUiComponent()
                    .getThemeComponent()
                    .getImageUriObservable()
                    .subscribe(
                        ::loadBackgroundImage,
                        ::logBackgroundError
                    )
        }
    }

    private fun loadBackgroundImage(imageUri: Uri) {
        // Each URI the stream emits reloads the image.
        toolbarImageView.loadImage(imageUri.toString())
    }

    private fun logBackgroundError(error: Throwable) {
        // After onError the Rx subscription ends, but the field stays non-null, so no new
        // subscription is made until a detach or a disable clears it.
        Logger.error(error, "Failed to load background image")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBackgroundImage()
    }

    override fun onDetachedFromWindow() {
        // Disposing on detach ends the subscription while the view is off screen; the next attach
        // subscribes again through onAttachedToWindow.
        super.onDetachedFromWindow(); backgroundImageDisposable?.dispose(); backgroundImageDisposable = null
    }

    /**
     * Sets the subtitle of this toolbar.
     * @param text The text resource to resolve and display as the subtitle
     */
    fun setToolbarSubtitle(text: TextResource?) {
        // The resource is resolved at call time.
        setToolbarSubtitle(text?.resolve(context))
    }

    /**
     * Sets the subtitle of this toolbar.
     * @param value The subtitle to display
     */
    fun setToolbarSubtitle(value: CharSequence?) {
        // The early return skips view updates when the same value is set again.
        if (this.subtitle == value) {
            return
        }
        this.subtitle = value

        // Null or empty collapses the subtitle with GONE.
        subtitleTextView.visibility =
            if (!value.isNullOrEmpty()) View.VISIBLE else GONE_VISIBILITY
        subtitleTextView.text = value
    }

    /**
     * Sets the title of this toolbar.
     * @param text The text resource to resolve and use as the display title
     */
    fun setToolbarTitle(text: TextResource?) {
        setToolbarTitle(text?.resolve(context))
    }

    /**
     * Sets the title of this toolbar.
     * @param stringResId the string resource to use as the display title
     */
    fun setToolbarTitle(stringResId: Int) {
        // The string resource is resolved once here.
        setToolbarTitle(context.getString(stringResId))
    }

    /**
     * Sets the title of this toolbar.
     * @param value The title to display
     */
    fun setToolbarTitle(value: CharSequence?) {
        // Unlike the subtitle, a null or empty title is stored but leaves the views unchanged. For
        // example, "A" followed by null keeps "A" on screen while toolbarTitle returns null.
        if (this.title == value) {
            return
        }
        this.title = value

        if (!value.isNullOrEmpty()) {
            titleTextView.text = value
            titleTextView.visibility = View.VISIBLE
            // Title and logo share a slot, so the latest non-empty title hides the logo.
            logoImageView.visibility = GONE_VISIBILITY
        }
    }

    companion object {
        /**
         * GONE is used for every collapse in this class.
         */
        const val GONE_VISIBILITY = View.GONE
    }
}
