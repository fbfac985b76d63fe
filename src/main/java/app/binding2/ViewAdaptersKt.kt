/*
 * Maps layout attributes onto Android views through data binding adapters, covering visibility,
 * text, colours, margins, bottom sheets, spinners and recycler views. Each adapter runs whenever
 * its bound expression changes, so it may run many times on one view. Several adapters return
 * early on input that means nothing is set: a zero colour id, a default ColorResource, a null
 * resource, or EditText text that has not changed. TextResource, ColorResource and
 * DrawableResource values are resolved against the view's own context at bind time. Spinner
 * selection is two-way: a selection listener fires the InverseBindingListener, and the binding
 * then reads the position back through getSelectedPosition.
 */
@file:JvmName("ViewAdaptersKt")

package app.binding2

import app.ext.getThemeAttribute
import app.model.color.DrawableResource
import app.money.Amount
import app.ui.BottomSheetStateListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.ui.MoneyTextView
import decor.LoadMoreScrollListener
import decor.ScrollOnTapListener
import decor.smoothScrollToTop
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition as c_2

/**
 * All three attributes are required, so the adapter only runs when the start position and the
 * callback are both bound.
 */
@BindingAdapter(value = ["scrollXPosition", "scrollYPosition", "scrollPositionChanged"], requireAll = true)
fun addScrollPositionListener(
    view: RecyclerView,
    scrollXPosition: Int,
    scrollYPosition: Int,
    onScrollPositionChanged: (scrollX: Int, scrollY: Int) -> Unit
) {
    // The listener keeps its own running totals, seeded from the bound start values, rather than
    // asking the RecyclerView for an offset.
    view.addOnScrollListener(
        object :
            RecyclerView.OnScrollListener() {
            // Passed to canScrollVertically, a negative direction asks whether the list can still
            // scroll up toward its start.
            private val direction = -1
            private var scrollX = scrollXPosition
            private var scrollY = scrollYPosition
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Totals are built from the dx and dy deltas, so they only stay right while every
                // scroll passes through this listener after the seed values.
                scrollX += dx
                val thresholdX = scrollX
                scrollY += dy
                val thresholdY = scrollY
                // /threshold scroll value
                if (thresholdX < 5) scrollX = 0
                // Any total under 5 pixels, negative values included, snaps to 0. For example, a
                // total of 0 plus dy 3 gives 3, which is reported as 0.
                if (thresholdY < 5) scrollY = 0
                // When the list can no longer scroll up, it is at the top, so the vertical total
                // is forced to 0 even if the accumulated deltas drifted.
                if (!view.canScrollVertically(direction)) {
                    scrollY = 0
                }
                // Reports the totals after every scroll event, including the ones snapped to 0.
                onScrollPositionChanged.invoke(scrollX, scrollY)
            }
        }
    )
}

/**
 * loadMoreOffset is handed to LoadMoreScrollListener, which decides when to call onLoadMore.
 */
@BindingAdapter(value = ["loadMoreOffset", "loadMoreVisible"])
fun addLoadMoreListener(
    view: RecyclerView,
    loadMoreOffset: Int,
    onLoadMore: () -> Unit
) {
    view.addOnScrollListener(
        LoadMoreScrollListener(loadMoreOffset) {
            onLoadMore.invoke()
        }
    )
}

@BindingAdapter("linkify")
fun TextView.setLinkifiedText(text: TextResource?, hasUnderline: Boolean) {
    // Resolves the resource to a string and passes it on, so a null resource leaves the view's
    // current text in place.
    setLinkifiedHtml(this, text?.resolve(context)?.toString(), hasUnderline)
}

@BindingAdapter("linkify")
fun setLinkifiedHtml(view: TextView, text: String?, hasUnderline: Boolean) {
    // On null text, the text already on the view is re-wrapped instead of being replaced.
    if (text != null) {
        view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }
    view.movementMethod = LinkMovementMethod.getInstance()
    val spannable = SpannableString(view.text)
    // With hasUnderline set, the underline and URL spans are stripped and a single underline is
    // laid over the whole text, from 0 to its length.
    if (hasUnderline) {
        for (span in spannable.getSpans(0, spannable.length, UnderlineSpan::class.java)) {
            spannable.removeSpan(span)
        }
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            spannable.removeSpan(span)
        }
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    }
    // The view text is replaced by a SpannableString copy, so span changes are made on the copy
    // and then set back on the view.
    view.text = spannable
}

@BindingAdapter("android:textColor")
fun setTextColorRes(view: TextView, @ColorRes textColor: Int) {
    // A value of 0 stands for "no colour resource", and the current text colour is kept.
    if (textColor == 0) return
    val colorResolved = resolveColor(view.context, textColor)
    view.setTextColor(ColorStateList.valueOf(colorResolved))
}

@BindingAdapter("android:textColor")
fun setTextColorResource(view: TextView, textColor: ColorResource?) {
    if (textColor == null) return
    view.setTextColor(ColorStateList.valueOf(textColor.resolve(view.context)))
}

@BindingAdapter("tint")
fun setImageTint(view: ImageView, colorResource: ColorResource) {
    // A default ColorResource leaves any existing filter on the image.
    if (!colorResource.isNotDefault()) return
    // SRC_IN paints the colour only where the image has pixels, so the icon keeps its shape and
    // alpha.
    view.setColorFilter(
        colorResource.resolve(view.context),
        android.graphics.PorterDuff.Mode.SRC_IN
    )
}

@BindingAdapter(
    value = ["marginTopCondition", "marginTopPositive", "marginTopNegative"],
    requireAll = true
)
fun setMarginTop(
    view: View,
    marginTopCondition: Boolean,
    marginTopPositive: Float,
    marginTopNegative: Float
) {
    // The chosen float is truncated by toInt, so 12.7 becomes 12. Only the top margin is passed.
    val resultMargin = (if (!marginTopCondition) marginTopNegative else marginTopPositive).toInt()
    view.setMargins(top = resultMargin)
}

@BindingAdapter("android:src")
fun setImageResourceId(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("android:visibility")
fun setVisibleIf(view: View, isVisible: Boolean) {
    // False maps to GONE, so the view gives up its layout space.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:visible")
fun animateVisibility(view: View, isVisible: Boolean) {
    // The length comes from the platform's medium animation time, so it follows the system value.
    val duration = view.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    val transition = c_2().setDuration(duration)
    // The cast assumes the view has a ViewGroup parent. The transition then animates the
    // visibility change set just below.
    val group = view.parent as ViewGroup
    TransitionManager.beginDelayedTransition(group, transition)
    // Unlike setVisibleIf, the hidden state is INVISIBLE, so the layout space stays reserved and
    // the siblings do not move.
    view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("android:invisibility")
fun setInvisibleIf(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Read by the binding after setSelectionListener fires onChange, which completes the two-way
 * android:value binding.
 */
@InverseBindingAdapter(attribute = "android:value", event = "android:valueAttrChanged")
fun Spinner.getSelectedPosition(): Int = selectedItemPosition

@BindingAdapter("goneIfNull")
fun setVisibleIfNotNull(view: View, any: Any?) {
    // Any non-null value makes the view visible. Null hides it with GONE.
    view.visibility = if (any != null) View.VISIBLE else View.GONE
}

/**
 * Compares character by character, so two CharSequences of different types but with the same
 * characters count as equal. A null and a non-null value differ, and two nulls do not.
 */
private fun charSequenceDiffers(first: CharSequence?, second: CharSequence?): Boolean {
    if ((first == null) != (second == null)) return true
    if (first == null) return false
    val length = first.length
    // When this line is reached, both values are non-null, because the two checks above settle
    // every case where either is null.
    if (length != second!!.length) return true
    for (i in 0 until length) {
        if (first[i] != second[i]) return true
    }
    return false
}

@BindingAdapter("maskSymbol")
fun setMaskSymbol(textView: TextView, symbol: Char) {
    textView.transformationMethod =
        MaskingPasswordTransformation(symbol)
}

@BindingAdapter("invisibleIfNull")
fun setInvisibleIfNull(view: View, any: Any?) {
    // Null hides the view with INVISIBLE, which keeps its space.
    view.visibility = if (any == null) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter(value = ["moneyAmount", "moneyFormatter"], requireAll = true)
fun MoneyTextView.setMoneyAmount(
    amount: Amount?,
    currencyTransformer: ((CharSequence) -> CharSequence?)?
) {
    // The formatter is applied by MoneyTextView.setAmount, and the adapter just forwards both
    // values.
    setAmount(amount, transform = currencyTransformer)
}

@BindingAdapter("addScrollOnTapListener")
fun scrollToEndIfNeeded(recyclerView: RecyclerView, shouldScroll: Boolean) {
    // The touch listener is added only for true. A false value does not remove one added earlier.
    if (shouldScroll) recyclerView.addOnItemTouchListener(ScrollOnTapListener(recyclerView.context, recyclerView))
}

@BindingAdapter("background_image")
fun View.setBackgroundImage(imageResource: DrawableResource?) {
    // A null resource clears the background.
    background = imageResource?.toDrawable(context)
}

@BindingAdapter("background_color")
fun View.setBackgroundColorResource(color: ColorResource) {
    setBackgroundColor(color.resolve(context))
}

@BindingAdapter("contentDescription")
fun View.setContentDescriptionResource(contentDescription: TextResource) {
    // The qualified this points at the View, because the parameter has the same name as the
    // property.
    this@setContentDescriptionResource.contentDescription = contentDescription.resolve(context)
}

@BindingAdapter("android:onClickDebounced")
fun View.setDebouncedClickListener(
    debounceTime: Long,
    action: () -> Unit
) {
    setOnClickListener(
        object : View.OnClickListener {
            // Starts at 0, so the first click always passes: the current time minus 0 is far above
            // any realistic debounce time.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Clicks closer together than debounceTime after the last accepted one are
                // dropped. With 500 ms, clicks at t and t+300 run the action once, and a third
                // click at t+600 runs it again.
                if (System.currentTimeMillis() - lastClickTime < debounceTime) return
                // Only accepted clicks update the timestamp, so a burst of rapid taps cannot keep
                // pushing the window forward.
                lastClickTime = System.currentTimeMillis()
                action.invoke()
            }
        }
    )
}

@BindingAdapter("android:src")
fun ImageView.setImageDrawableResource(imageResource: DrawableResource?) {
    // A null resource clears the image.
    setImageDrawable(imageResource?.toDrawable(context))
}

@BindingAdapter("itemDecorator")
fun addItemDecoration(view: RecyclerView, itemDecorator: Drawable) {
    // A vertical divider is used, so it is drawn between rows, with the bound drawable as the
    // divider.
    val dividerItemDecoration = DividerItemDecoration(view.context, RecyclerView.VERTICAL)
    dividerItemDecoration.setDrawable(itemDecorator)
    view.addItemDecoration(dividerItemDecoration)
}

@BindingAdapter("android:valueAttrChanged")
fun Spinner.setSelectionListener(attrChange: InverseBindingListener) {
    // Replaces any item-selected listener already on the spinner.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The new position is not passed here; the binding pulls it through
            // getSelectedPosition.
            attrChange.onChange()
        }

        // An empty selection sends no change to the binding.
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

@BindingAdapter(value = ["items", "selectedPosition"], requireAll = true)
fun Spinner.setSpinnerItems(items: List<Any>, selectedPosition: Int) {
    @Suppress("UNCHECKED_CAST")
    val baseAdapter = adapter as? BaseSpinnerAdapter<Any, *>
    baseAdapter?.let {
        it.setItems(items)
        // Selection is applied only when there are items, so an empty list never gets a position
        // set.
        if (items.isNotEmpty()) {
            setSelection(selectedPosition)
        }
    }
}

@BindingAdapter("android:text")
fun setTextIfChanged(view: EditText, text: CharSequence?) {
    val oldText: CharSequence = view.text
    // A null value is treated as equal to an empty field, so clearing the bound value does not
    // re-set an already empty EditText.
    if (text == oldText || text == null && oldText.length == 0) {
        return
    }
    // Spanned text is compared with equals, because a character-only comparison would miss
    // formatting differences. Plain text is compared character by character.
    if (text is Spanned) {
        if (text == oldText) {
            return
        }
    } else if (!charSequenceDiffers(text, oldText)) {
        return
    }
    view.setText(text)
    // When the field was empty, the cursor moves to the end of the new text; filling "abc" puts it
    // at 3. Otherwise setText's own cursor placement stands.
    if (oldText.length == 0) {
        view.setSelection(view.length())
    }
}

@BindingAdapter("backgroundColorAnimation")
fun animateBackgroundColor(view: View, @ColorInt backgroundColor: Int) {
    // Animates the backgroundColor property through its ARGB setter, which blends the channels
    // rather than the raw integers.
    ObjectAnimator.ofArgb(
        view,
        "backgroundColor",
        *intArrayOf (
            if (view.background is ColorDrawable) {
                (view.background as ColorDrawable).color
            } else {
                // A background that is not a plain colour has no start colour to read, so start
                // and end are the same and the colour simply jumps to the target.
                backgroundColor
            },
            backgroundColor
        )
    ).apply {
        // The length comes from the platform's short animation time.
        val duration = view.context.resources
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong()
        setDuration(duration)
    }.start()
}

@BindingAdapter("android:text")
fun TextView.setTextResourceSpannable(textResource: TextResource?) {
    val resolvedText = textResource?.resolve(context)
    this@setTextResourceSpannable.text = resolvedText
    // Movement handling is enabled only for spannable text, so clickable spans inside it react to
    // taps.
    if (resolvedText is Spannable) {
        this@setTextResourceSpannable.movementMethod = LinkMovementMethod.getInstance()
    }
}

@BindingAdapter("backgroundColorAnimationResource")
fun animateBackgroundColorResource(view: View, backgroundColorResource: ColorResource) {
    // Resolves the resource and reuses the colour-int animation, so both start from the current
    // ColorDrawable colour.
    animateBackgroundColor(view, backgroundColorResource.resolve(view.context))
}

@BindingAdapter("textColorFromColor")
fun TextView.setTextColorFromColor(color: ColorResource) {
    this@setTextColorFromColor.setTextColor(color.resolve(context))
}

@BindingAdapter(
    value = ["alphaCondition", "alphaPositive", "alphaNegative"],
    requireAll = true
)
fun setAlphaIf(
    view: View,
    alphaCondition: Boolean,
    alphaPositive: Float,
    alphaNegative: Float
) {
    // Unlike the margin adapters, the float is used as is, with no truncation.
    view.alpha = if (!alphaCondition) alphaNegative else alphaPositive
}

@BindingAdapter(value = ["android:text"])
fun TextView.setTextResourceVisibility(text: TextResource?) {
    // A null resource is mapped through orEmpty before it is resolved, so the view never receives
    // null here.
    this@setTextResourceVisibility.text = text.orEmpty().resolve(context)
    // The view is shown only for a non-null, non-empty resource. Otherwise it is GONE, so empty
    // labels leave no gap.
    val isVisible = text != null && text.isNotEmpty()
    this@setTextResourceVisibility.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["autoSizeText"])
fun TextView.setAutoSizeText(minRatio: Float) {
    val textView = this
    // Auto-sizing waits for a layout pass, because the view's current text size is the upper
    // bound.
    addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself first, so the auto-size setup runs only once, on the first layout
                // change.
                view.removeOnLayoutChangeListener(this)
                val maxSize = textView.textSize.toInt()
                // The lower bound is the current size times minRatio, truncated. For example, 40
                // px with ratio 0.5 gives a range of 20 to 40 px in 1 px steps.
                val minSize = (maxSize * minRatio).toInt()
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minSize,
                    maxSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
    )
}

@BindingAdapter(value = ["android:spanCount", "android:spanSizeLookup"], requireAll = false)
fun setGridSpan(
    view: RecyclerView,
    spanCount: Int,
    spanSizeLookup: GridLayoutManager.SpanSizeLookup?
) {
    // Only a GridLayoutManager is changed; other layout managers are left alone.
    val layoutManager = view.layoutManager as? GridLayoutManager
    // With requireAll false, the lookup may be unbound, and then the existing lookup stays.
    spanSizeLookup?.let {
        layoutManager?.setSpanSizeLookup(spanSizeLookup)
    }
    layoutManager?.setSpanCount(spanCount)
    // Makes decorations recompute their offsets, since spacing can depend on the span count.
    view.invalidateItemDecorations()
}

@BindingAdapter("backgr_res")
fun setBackgroundColorRes(view: View, @ColorRes color: Int) {
    // Unlike setTextColorRes, a 0 id is not filtered out here and is passed to resolveColor.
    view.setBackgroundColor(resolveColor(view.context, color))
}


@BindingAdapter(value = ["android:textAppearance"])
fun setTextAppearanceAttr(textView: TextView, attrRef: Int?) {
    // A null or zero attribute means "no appearance" and leaves the current style.
    if (attrRef == null || attrRef == 0) return
    // The bound value is a theme attribute, and getThemeAttribute turns it into the style id that
    // setTextAppearance takes.
    val id = textView.context.getThemeAttribute(attrRef)
    textView.setTextAppearance(id)
}

@BindingAdapter(value = ["android:backgroundTint"])
fun setBackgroundTint(view: View, colorResource: ColorResource) {
    view.backgroundTintList = ColorStateList.valueOf(colorResource.resolve(view.context))
}

@BindingAdapter("isStrikethrough")
fun setStrikeThrough(
    view: TextView,
    isStrikeThrough: Boolean
) {
    // Turning the flag on keeps the other paint flags. Turning it off sets every flag to 0.
    if (isStrikeThrough) view.paintFlags =
        view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else view.paintFlags = 0
    // Anti-aliasing is set again because the else branch above clears that flag along with the
    // rest.
    view.paint.isAntiAlias = true
}

@BindingAdapter(
    value = ["marginBottomCondition", "marginBottomPositive", "marginBottomNegative"],
    requireAll = true
)
fun setMarginBottom(view: View, marginBottomCondition: Boolean, marginBottomPositive: Float, marginBottomNegative: Float) {
    // The chosen float is truncated by toInt before only the bottom margin is set.
    val resultMargin = (if (!marginBottomCondition) marginBottomNegative else marginBottomPositive).toInt()
    view.setMargins(bottom = resultMargin)
}


@BindingAdapter("isUnderlined")
fun setUnderlined(
    view: TextView,
    isUnderlinedText: Boolean
) {
    // The same flag handling as setStrikeThrough: on keeps the other flags, off zeroes all of
    // them.
    if (isUnderlinedText) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        view.paintFlags = 0
    }
    // Anti-aliasing is restored after the flags may have been zeroed.
    view.paint.isAntiAlias = true
}

@BindingAdapter("hideable")
fun setHideable(view: View, isHideable: Boolean){
    // BottomSheetBehavior.from needs the view's layout params to carry a BottomSheetBehavior.
    val sheetBehavior = BottomSheetBehavior.from(view)
    sheetBehavior.setHideable(isHideable)
}

@BindingAdapter("sheetState")
fun setBottomSheetState(view: View, state: Int) {
    val sheetBehavior = BottomSheetBehavior.from(view)
    // STATE_HIDDEN is applied only when the sheet is hideable. Every other state passes this
    // check.
    if (sheetBehavior.isHideable() || state != BottomSheetBehavior.STATE_HIDDEN) {
        // Dragging and settling are transient states driven by the sheet itself, and setState does
        // not accept them, so they are never forwarded.
        if (state != BottomSheetBehavior.STATE_DRAGGING && state != BottomSheetBehavior.STATE_SETTLING) {
            sheetBehavior.setState(state)
        }
    }
}

@BindingAdapter("sheetStateListener")
fun setBottomSheetStateListener(view: View, bottomSheetStateListener: BottomSheetStateListener) {
    val sheetBehavior = BottomSheetBehavior.from(view)
    val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // One buffer is reused for every slide event, so no array is allocated per frame.
        private val location: IntArray = IntArray(2)

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            bottomSheet.getLocationOnScreen(location)
            // Passes the sheet's current on-screen top, the y coordinate, along with the slide
            // offset.
            bottomSheetStateListener.onSlide(slideOffset, location[1])
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetStateListener.onStateChanged(newState)
        }
    }

    // The callback is registered at once if the view is attached; otherwise registration waits for
    // the first attach, and that listener then removes itself.
    if (view.isAttachedToWindow) {
        sheetBehavior.addBottomSheetCallback(bottomSheetBehaviorCallback)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(attachedView: View) {
                view.removeOnAttachStateChangeListener(this)
                sheetBehavior.addBottomSheetCallback(bottomSheetBehaviorCallback)
            }

            override fun onViewDetachedFromWindow(attachedView: View) {}
        })
    }

    if (!view.isAttachedToWindow) {
        sheetBehavior.removeBottomSheetCallback(bottomSheetBehaviorCallback)
    }
    run {
        // On detach, the callback is removed from the behavior and this listener removes itself.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(attachedView: View) {}
            override fun onViewDetachedFromWindow(attachedView: View) {
                view.removeOnAttachStateChangeListener(this)
                sheetBehavior.removeBottomSheetCallback(bottomSheetBehaviorCallback)
            }
        })
    }
}

@BindingAdapter("bottomSheetTopMargin")
fun View.setBottomSheetTopMargin(topMargin: Float) {
    val sheetBehavior = BottomSheetBehavior.from(this)
    // The cast assumes the parent is a View. The measuring is posted so that it runs after the
    // parent has been laid out and has a size.
    val parentView = parent as View
    parentView.post {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parentView.height, View.MeasureSpec.AT_MOST)
        // Measures the parent at its current width exactly and with its current height as a
        // ceiling, to get the height its content wants.
        parentView.measure(widthSpec, heightSpec)
        val peekHeight = parentView.measuredHeight
        // The maximum sheet height is the measured height minus the top margin; 1000 px minus 80
        // gives 920.
        sheetBehavior.setMaxHeight(peekHeight - topMargin.toInt())
    }
}

@BindingAdapter("bottomSheetPeekHeight")
fun setBottomSheetPeekHeight(view: View, bottomSheetPeekHeight: Float) {
    // Posted, so the peek height is set after the current layout pass. The float is truncated to
    // whole pixels.
    view.post {
        val sheetBehavior = BottomSheetBehavior.from(view)
        sheetBehavior.setPeekHeight(bottomSheetPeekHeight.toInt())
    }
}

@BindingAdapter("strokeColor")
fun setStrokeColor(
    button: Button,
    strokeColor: ColorResource?
) {
    if (strokeColor == null) return
    // Only a MaterialButton has a stroke; other buttons are ignored.
    if (button is MaterialButton) {
        button.strokeColor = ColorStateList.valueOf(strokeColor.resolve(button.context))
    }
}

@BindingAdapter("ratio")
fun View.setDimensionRatio(dimensionRatio: String) {
    // The ratio applies only inside a ConstraintLayout. Other layout params leave the view
    // unchanged.
    val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams
    if (layoutParams != null) {
        layoutParams.dimensionRatio = dimensionRatio
    }
}

@BindingAdapter(
    value = ["heightCondition", "heightPositive", "heightNegative"],
    requireAll = true
)
fun setHeight(
    view: View,
    heightCondition: Boolean,
    heightPositive: Float,
    heightNegative: Float
) {
    val layoutParams = view.layoutParams as ViewGroup.LayoutParams
    // Both heights are truncated floats. A bound value of -1 or -2 after truncation would land on
    // MATCH_PARENT or WRAP_CONTENT.
    layoutParams.height = if (heightCondition) heightPositive.toInt() else heightNegative.toInt()
    // Setting the params again is what requests a new layout, since changing the height field
    // alone does not.
    view.layoutParams = layoutParams
}

@BindingAdapter(
    value = [
        "marginHorizontalCondition",
        "marginHorizontalPositive",
        "marginHorizontalNegative"
    ],
    requireAll = true
)
fun setMarginHorizontal(
    view: View,
    marginHorizontalCondition: Boolean,
    marginHorizontalPositive: Float,
    marginHorizontalNegative: Float
) {
    val resultMargin =
        (
            if (!marginHorizontalCondition) marginHorizontalNegative else marginHorizontalPositive
        ).toInt()
    // The same truncated value is used for both the left and the right margin.
    view.setMargins(left = resultMargin, right = resultMargin)
}

@BindingAdapter(
    "iconLeft",
    "iconTop",
    "iconRight",
    "iconTintColor",
    requireAll = false
)
/**
 * Each side's resource becomes a drawable, or null, and tinting and placement are left to
 * setCompoundDrawablesWithTint.
 */
fun TextView.setCompoundDrawables(
    iconLeft: DrawableResource?,
    iconTop: DrawableResource?,
    iconRight: DrawableResource?,
    tint: ColorResource?
) {
    val drawableLeft: Drawable? = iconLeft?.toDrawable(context)
    val drawableTop: Drawable? = iconTop?.toDrawable(context)
    val drawableRight: Drawable? = iconRight?.toDrawable(context)
    setCompoundDrawablesWithTint(drawableLeft, drawableTop, drawableRight, tint)
}

@BindingAdapter(
    "iconLeft",
    "iconTop",
    "iconRight",
    "iconTintColor",
    requireAll = false
)
fun TextView.setCompoundDrawablesWithTint(
    iconLeft: Drawable?,
    iconTop: Drawable?,
    iconRight: Drawable?,
    tint: ColorResource?
) {
    // A null or default tint leaves each drawable's own colours.
    if (tint != null && tint.isNotDefault()) {
        val colorInt = tint.resolve(context)
        // setTint changes the drawable object itself, so a drawable shared elsewhere would take
        // the tint too.
        iconLeft?.setTint(colorInt)
        iconTop?.setTint(colorInt)
        iconRight?.setTint(colorInt)
    }
    // The end slot is always null here, so binding this clears any drawable already on that side.
    setCompoundDrawablesWithIntrinsicBounds(iconLeft, iconTop, iconRight, null)
}

@BindingAdapter("iconLeftRes", "iconTopRes", "iconRightRes", "iconTintColor", requireAll = false)
fun TextView.setCompoundDrawableResources(
    iconLeftRes: Int?,
    iconTopRes: Int?,
    iconRightRes: Int?,
    tint: ColorResource?
) {
    setCompoundDrawablesWithTint(
        iconLeftRes.toDrawableOrNull(this),
        iconTopRes.toDrawableOrNull(this),
        iconRightRes.toDrawableOrNull(this),
        tint
    )
}

private fun Int?.toDrawableOrNull(view: TextView): Drawable? {
    // A null or -1 id gives no drawable for that side.
    if (this == null || this == -1) return null
    return ContextCompat.getDrawable(view.context, this)
}

@BindingAdapter("smoothScrollToTop")
fun smoothScrollToTopIfNeeded(view: RecyclerView, smoothScrollToTop: Boolean) {
    // The scroll runs only for true; false does nothing.
    if (smoothScrollToTop) view.smoothScrollToTop()
}

// The names the generated binding classes call these adapters by.

fun setVisible(view: View, isVisible: Boolean) = setVisibleIf(view, isVisible)

/**
 * Visible maps to VISIBLE, hidden to GONE, the same as setVisibleIf.
 */
fun bindVisible(view: View, isVisible: Boolean) = setVisibleIf(view, isVisible)

fun setupVisibility(view: View, isVisible: Boolean) = setVisibleIf(view, isVisible)

/**
 * Shows the view for any non-null value, through setVisibleIfNotNull.
 */
fun setNullableVisibility(view: View, any: Any?) = setVisibleIfNotNull(view, any)

/**
 * These text entry points all resolve through setTextResourceSpannable, so spannable text gets
 * link handling.
 */
fun TextView.setTextResource(text: TextResource?) = setTextResourceSpannable(text)

fun setTextSpannable(view: TextView, text: TextResource?) = view.setTextResourceSpannable(text)

fun bindText(view: TextView, text: TextResource?) = view.setTextResourceSpannable(text)

/** A colour value (not a resource id), as the category header binds its parsed colour. */
fun setTextColor(view: TextView, textColor: Int) = view.setTextColor(textColor)

/**
 * The same flag behaviour as setUnderlined, including zeroing the flags when false.
 */
fun setUnderline(view: TextView, isUnderlined: Boolean) = setUnderlined(view, isUnderlined)

/**
 * Forwards a plain resource id to setImageResource.
 */
fun bindImageResId(imageView: ImageView, resId: Int) = setImageResourceId(imageView, resId)

fun setDrawableResource(imageView: ImageView, imageResource: DrawableResource?) =
    imageView.setImageDrawableResource(imageResource)

fun bindImageResource(imageView: ImageView, imageResource: DrawableResource?) =
    imageView.setImageDrawableResource(imageResource)

/**
 * A default ColorResource leaves the image untinted, as in setImageTint.
 */
fun bindTint(view: ImageView, colorResource: ColorResource) = setImageTint(view, colorResource)

/** An image view takes the colour as tint, any other view as background. */
fun setColorResource(view: View, colorResource: ColorResource) {
    // The ImageView branch skips default colours. The background branch sets the resolved colour
    // every time.
    if (view is ImageView) setImageTint(view, colorResource) else view.setBackgroundColorResource(colorResource)
}

/**
 * The listener that pairs with getSelectedPosition for the two-way spinner value.
 */
fun setSelectionChangedListener(spinner: Spinner, attrChange: InverseBindingListener) =
    spinner.setSelectionListener(attrChange)

/**
 * Same span and lookup handling as setGridSpan.
 */
fun setupGridSpan(view: RecyclerView, spanCount: Int, spanSizeLookup: GridLayoutManager.SpanSizeLookup?) =
    setGridSpan(view, spanCount, spanSizeLookup)

@BindingAdapter("chain")
fun setChainImage(view: com.ixtafen.stores.ui.ChainImageView, chain: com.ixtafen.stores.domain.Chain?) {
    // Passes the value straight to the view, null included.
    view.chain = chain
}
