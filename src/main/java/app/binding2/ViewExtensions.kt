/*
 * Small helpers for views, contexts and resources that the views and bindings call directly. They
 * cover layout inflaters and themed contexts, unit conversion, colour and attribute lookup,
 * bitmaps from drawables, keyboard and gesture handling, and system bar appearance. Each works
 * alone on the receiver it is given; the only state is what the listeners some of them attach
 * capture.
 */
package app.binding2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.text.Spanned
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.ixtafen.core.ui.SystemUiAppearance
import kotlin.math.abs

// View, context and resource helpers the views and binding code share.

val Context.layoutInflater: LayoutInflater
    /**
     * The JvmName keeps this getter's JVM name apart from getLayoutInflater below, whose signature
     * it would otherwise share.
     */
    @JvmName("layoutInflaterOf") get() = LayoutInflater.from(this)

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun LayoutInflater.cloneWithStyle(@StyleRes style: Int): LayoutInflater =
    cloneInContext(ContextThemeWrapper(context, style))

fun Context.wrapWithStyle(@StyleRes style: Int): Context = ContextThemeWrapper(this, style)

fun Fragment.getThemedContext(): Context = requireContext()

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.getActivity(): Activity? {
    // Walks the baseContext chain of wrappers and ends with null once it reaches a context that is
    // not a wrapper.
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Density-independent pixels to pixels. */
fun View.dpi(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density

fun Resources.toPixels(unit: Int, value: Float): Float = TypedValue.applyDimension(unit, value, displayMetrics)

fun View.getStatusBarHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(this)
    // Prefers the live insets. They are null while the view is not attached, and then the
    // platform's status_bar_height dimen is read instead, giving 0 if it is missing.
    if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id != 0) resources.getDimensionPixelSize(id) else 0
}

/** False when the user turned animations off (animator duration scale 0). */
@JvmName("isAnimationEnabledFor")
fun isAnimationEnabled(context: Context): Boolean = context.isAnimationEnabled()

/**
 * A missing setting reads as 1, so animations count as on; only an exact 0 turns them off.
 */
fun Context.isAnimationEnabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

@JvmName("resolveColorOf")
fun resolveColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun Context.resolveColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/** The resource id an attribute of the given themed context points at; 0 when it is not set. */
fun resolveAttributeResourceId(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // resolveAttribute follows references here; an attribute the theme doesn't define gives 0.
    return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
}

/** The drawable resource an android.resource:// uri names (by id or by type/name). */
fun Uri.resolveResource(resources: Resources): Int {
    val segments = pathSegments
    return when {
        segments.size == 1 -> segments[0].toIntOrNull() ?: 0
        segments.size >= 2 -> resources.getIdentifier(segments[1], segments[0], authority)
        else -> 0
    }
}

fun Drawable.drawableToBitmap(): Bitmap {
    // A BitmapDrawable hands back its own bitmap instead of drawing a new one.
    if (this is BitmapDrawable && bitmap != null) return bitmap
    // Drawables without an intrinsic size, which report -1, are drawn into a 1×1 bitmap.
    val width = intrinsicWidth.takeIf { it > 0 } ?: 1
    val height = intrinsicHeight.takeIf { it > 0 } ?: 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds decide where draw paints; without them the drawable would draw at whatever bounds
    // it had, often empty.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

fun Context.toBitmap(@DrawableRes drawableRes: Int): Bitmap? =
    AppCompatResources.getDrawable(this, drawableRes)?.drawableToBitmap()

fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun TextView.setTextAppearanceCompat(@StyleRes textAppearance: Int) {
    TextViewCompat.setTextAppearance(this, textAppearance)
}

fun Context.showToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

@Suppress("DEPRECATION")
fun Context.getVibrator(): Vibrator? = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.requestFocusAndShowKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Calls the listener with true when the keyboard comes up and false when it goes away. */
fun View.setKeyboardVisibilityListener(listener: (Boolean) -> Unit) {
    // Starts as null so the first layout with insets always reports, whichever state the keyboard
    // is in.
    var visible: Boolean? = null
    viewTreeObserver.addOnGlobalLayoutListener {
        val insets = ViewCompat.getRootWindowInsets(this) ?: return@addOnGlobalLayoutListener
        val nowVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // Global layouts fire many times; only a change of state reaches the listener.
        if (nowVisible != visible) {
            visible = nowVisible
            listener(nowVisible)
        }
    }
}

/** Runs the action once, after the view's next layout pass (at once when it is laid out already). */
fun <T : View> T.runOnLayout(action: (T) -> Unit) {
    // Already laid out with no layout pending means the current size is final, so the action runs
    // now.
    if (isLaidOut && !isLayoutRequested) {
        action(this)
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before the action runs, so the action fires only once even if it triggers
            // another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@runOnLayout)
        }
    })
}

/** Sets the given margins (pixels); null leaves one as it is. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateMargins(left, top, right, bottom)

/** Horizontal flings on the view call the left or right action. */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnSwipeActions(onSwipeLeftAction: () -> Unit, onSwipeRightAction: () -> Unit) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for down keeps the gesture's later events coming; without it onFling is
        // never reached.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            // The larger axis wins: dx -120 with dy 30 is a left swipe, while dx 40 with dy 90 is
            // ignored.
            if (abs(dx) <= abs(e2.y - start.y)) return false
            if (dx < 0) onSwipeLeftAction() else onSwipeRightAction()
            return true
        }
    })
    // Returns the detector's answer, so events it consumes are not passed on to the view's own
    // touch handling.
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}

/** Light or dark system bar icons: Regular shows light ones, Inverted dark ones. */
fun Activity.setSystemUiAppearance(appearance: SystemUiAppearance) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // A light bar appearance draws dark icons, so Inverted maps to true.
    val darkIcons = appearance == SystemUiAppearance.Inverted
    controller.isAppearanceLightStatusBars = darkIcons
    // Light navigation bar icons only exist from API 26, so older devices keep their default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        controller.isAppearanceLightNavigationBars = darkIcons
    }
}

/** Density-independent pixels to pixels. */
fun View.toPixels(dp: Float): Float = dpToPx(dp)

fun android.widget.ImageView.setDrawable(drawable: app.model.color.DrawableResource?) = setImageDrawableResource(drawable)

fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateMargins(left, top, right, bottom)
