/*
 * Shows one snackbar at a time for the activity that ActivityTracker reports as current, either as
 * a custom card whose outcome a suspending call returns, or as a plain text bar whose outcome a
 * Single emits. Both entry points first dismiss the bar held in the shared snackbar field and
 * resume any still-active continuation with DISMISS, then store their new bar, so a newer request
 * ends an older one. The card path turns taps, flings, timeouts, parent detachment and outside
 * dismissal into one SnackbarAction. With no current activity, both return DISMISS at once.
 */
package com.ixtafen.core.arch.dialogs

import android.graphics.Color
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ixtafen.core.resources.ColorResource
import app.ui.binding2.AbstractCardBinding
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dialogs.ActivityTracker
import app.dialogs.OverlayStyle
import app.dialogs.SnackbarState
import app.ui.DimensionResources
import ui.ThemeAttributes
import app.ui.applyWindowInsetsPadding
import views.getSystemWindowInsetTop
import app.binding2.setBackgroundColorResource

/**
 * Keeps the last shown bar and the last card continuation, so the next show call can close them
 * before it starts its own.
 */
class SnackbarManager @Inject internal constructor(private val activityEngine: ActivityTracker) {
  private var snackbar: Snackbar? = null
  /**
   * Only showContent sets this, so showText can end a pending card but a card never waits on a
   * text bar.
   */
  private var continuation: CancellableContinuation<SnackbarAction>? = null

  /**
   * ACTION_LEFT_CLICK comes from the card title, ACTION_RIGHT_CLICK from the subtitle, the price
   * or the text bar's action button, and DISMISS from every other way a bar closes.
   */
  enum class SnackbarAction {
    ACTION_LEFT_CLICK,
    ACTION_RIGHT_CLICK,
    DISMISS,
  }

  /**
   * Suspends until one outcome is known. Every listener checks isActive before resuming, because a
   * second resume of a CancellableContinuation throws, and several paths (a click followed by its
   * own onDismissed) can fire for one bar.
   */
  suspend fun showContent(
    snackbarContent: OverlayStyle
  ): SnackbarAction = suspendCancellableCoroutine { cont ->
    val activity = activityEngine.currentActivity ?: run {
      cont.resume(SnackbarAction.DISMISS)
      return@suspendCancellableCoroutine
    }

    // Dismiss any existing snackbar
    snackbar?.dismiss()
    // The old bar's onDismissed may run later, so the old caller is resumed here directly and its
    // own isActive check then skips a second resume.
    continuation?.takeIf { it.isActive }?.resume(SnackbarAction.DISMISS)

    val parentView = snackbarContent.view ?: activity.window.decorView.rootView.findViewById<View>(android.R.id.content)
    val snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE).also {
      this@SnackbarManager.snackbar = it
      continuation = cont
    }

    val snackbarLayout = snackbar.view as ViewGroup
    // Strips the default Snackbar content and styling so that only the inflated card is visible.
    snackbarLayout.removeAllViews()
    snackbarLayout.setPadding(0, 0, 0, 0)
    snackbarLayout.setBackgroundColor(Color.TRANSPARENT)

    val binding = AbstractCardBinding.inflate(activity.layoutInflater, snackbarLayout, true)
    // Inset padding is added by hand only on API 29 and below.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      binding.root.applyWindowInsetsPadding(true, true)
    }
    binding.setViewModel(snackbarContent)

    // Set up a simple gesture detector
    val gestureDetector = GestureDetector(
      activity, object : GestureDetector.SimpleOnGestureListener() {
      // Returning true for the down event makes the touch listener claim the gesture, so the
      // detector also sees the moves that make up a fling.
      override fun onDown(e: MotionEvent): Boolean {
        return true // just to indicate we detect touches
      }

      // A fling in any direction counts as DISMISS.
      override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (cont.isActive) {
          cont.resume(SnackbarAction.DISMISS)
          snackbar.dismiss()
        }
        return true
      }
    },
    )

    // Attach the gesture detector to the root view
    binding.root.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
      }
    })

    // Ensure UI changes are applied
    binding.executePendingBindings()

    // Listen for interactions
    binding.titleView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (cont.isActive) {
          cont.resume(SnackbarAction.ACTION_LEFT_CLICK)
        }
        snackbar.dismiss()
      }
    })
    binding.subtitleView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (cont.isActive) {
          cont.resume(SnackbarAction.ACTION_RIGHT_CLICK)
        }
        snackbar.dismiss()
      }
    })
    binding.priceView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        if (cont.isActive) {
          cont.resume(SnackbarAction.ACTION_RIGHT_CLICK)
        }
        snackbar.dismiss()
      }
    })

    // A positive hideDuration turns on the slide-in mode: the bar is pinned to the top and first
    // placed out of view, above the parent for Initial (y = top minus card height) or at the
    // parent's bottom edge for Final.
    if (snackbarContent.hideDuration > 0.seconds) {
      snackbar.view.layoutParams = (snackbar.view.layoutParams as FrameLayout.LayoutParams).apply {
        gravity = Gravity.TOP
      }

      when {
        // Measured height is only valid after layout, so the offset is set now if layout is done,
        // otherwise on the next layout pass.
        binding.root.isLaidOut && binding.root.isLayoutRequested.not() -> snackbar.view.y = when (snackbarContent.state) {
          is SnackbarState.Initial -> parentView.top - binding.root.measuredHeight.toFloat()
          is SnackbarState.Final -> parentView.measuredHeight.toFloat()
        }

        else -> binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first so that later re-layouts do not move the bar back out of view.
            view.removeOnLayoutChangeListener(this)
            snackbar.view.y = when (snackbarContent.state) {
              is SnackbarState.Initial -> parentView.top - view.measuredHeight.toFloat()
              is SnackbarState.Final -> parentView.measuredHeight.toFloat()
            }
          }
        })
      }
    }

    // Handle shown and dismissal callbacks
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
      override fun onShown(sb: Snackbar?) {
        if (snackbarContent.hideDuration > 0.seconds) {
          // Null when the params carry no margins, and then the offset falls back to 0.
          val margin = (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat()
          snackbar.view.alpha = 0f
          // Fades in from alpha 0 while moving to the resting y. A nonzero progress replaces the
          // margin as the gap. Example Initial: top 0, inset 24, progress 0, margin 16 gives y 40.
          // Example Final: parent 2000, bar 200, progress 8 gives 2000 - 200 - 8 = 1792.
          snackbar.view.animate()
            .y(
              when (snackbarContent.state) {
                is SnackbarState.Initial -> parentView.top + parentView.getSystemWindowInsetTop() + (snackbarContent.progress.takeIf { it != 0f }
                  ?: margin ?: 0f)
                is SnackbarState.Final -> parentView.measuredHeight - snackbar.view.measuredHeight - (snackbarContent.progress.takeIf { it != 0f }
                  ?: margin ?: 0f)
              },
            )
            .alpha(1f)
            .setDuration(snackbarContent.hideDuration.inWholeMilliseconds)
            .start()
        }
      }

      // Catches every close that no listener above reported, including the showDuration timer and
      // detachment.
      override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (cont.isActive) {
          cont.resume(SnackbarAction.DISMISS)
        }
      }
    })

    // Auto-dismiss after delay
    val autoDismissJob = CoroutineScope(Job()).launch {
      delay(snackbarContent.showDuration)
      snackbar.dismiss()
    }

    // Clean up on coroutine cancellation
    cont.invokeOnCancellation {
      autoDismissJob.cancel()
      snackbar.dismiss()
    }

    // A detached parent cannot show the bar, so the call returns DISMISS without displaying
    // anything.
    if (!parentView.isAttachedToWindow) {
      snackbar.dismiss()
      autoDismissJob.cancel()
      cont.resume(SnackbarAction.DISMISS)
      return@suspendCancellableCoroutine
    } else {
      val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          // Not needed here
        }

        // Dismissing here routes the result through onDismissed as DISMISS.
        override fun onViewDetachedFromWindow(v: View) {
          parentView.removeOnAttachStateChangeListener(this)
          snackbar.dismiss()
        }
      }
      parentView.addOnAttachStateChangeListener(detachListener)
      // Drops the detach listener after any close, so a later detach of the parent does not act on
      // this finished bar.
      snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
          parentView.removeOnAttachStateChangeListener(detachListener)
        }
      })
    }

    // Called last so that every callback and listener is attached before the bar can appear or
    // close.
    snackbar.show()
  }

  /**
   * Returns a cold Single: the bar appears only on subscribe and is dismissed on dispose.
   * LENGTH_LONG lets the bar time out on its own, which emits DISMISS.
   */
  fun showText(
    @StringRes
    text: Int,
    textDrawable: Int? = null,
    @AttrRes
    backgroundColor: Int? = null,
    action: Int? = null,
    view: View? = null,
  ): Single<SnackbarAction> {
    val activity = activityEngine.currentActivity ?: return Single.just(SnackbarAction.DISMISS)

    // Dismiss any existing snackbar
    snackbar?.dismiss()
    continuation?.takeIf { it.isActive }?.resume(SnackbarAction.DISMISS)

    // The action text colour attribute is resolved against the tracker's context when it has one,
    // else against the activity.
    val contextToUse = activityEngine.context ?: activity
    val snackbar = Snackbar.make(
      view ?: activity.window.decorView.rootView.findViewById(android.R.id.content),
      text,
      Snackbar.LENGTH_LONG,
    ).setActionTextColor(ColorResource.ofAttr(ThemeAttributes.ActionText).resolve(contextToUse)).also { this@SnackbarManager.snackbar = it }

    // Puts the drawable at the start of the message, centred vertically with the dimension
    // padding.
    textDrawable?.let { drawable ->
      val actionTextView: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)
      actionTextView.compoundDrawablePadding = activity.resources.getDimensionPixelOffset(DimensionResources.drawablePadding)
      actionTextView.gravity = Gravity.CENTER_VERTICAL
      actionTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }
    backgroundColor?.let {
      snackbar.view.setBackgroundColorResource(ColorResource.ofAttr(backgroundColor))
    }

    return Single
      .create<SnackbarAction> { emitter ->
        if (action != null) {
          // After an action click, the bar's later dismissal calls onSuccess again. A Single emits
          // only once, so that DISMISS is dropped.
          snackbar.setAction(action) { emitter.emitActionClick(it) }
        }

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
          override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            emitter.onSuccess(SnackbarAction.DISMISS)
          }
        })
      }
      .doOnDispose { snackbar.dismiss() }
      .doOnSubscribe { snackbar.show() }
  }

  /**
   * Ignores the clicked view and always reports ACTION_RIGHT_CLICK.
   */
  private fun SingleEmitter<SnackbarAction>.emitActionClick(view: View) {
    onSuccess(SnackbarAction.ACTION_RIGHT_CLICK)
  }
}
