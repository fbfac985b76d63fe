@file:JvmName("OnboardingBindings")

package app.onboarding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ScrollView
import app.ui.binding2.AbstractAnimationBinding
import app.ui.binding2.AbstractImageBinding

/**
 * Shows a page's illustration in its frame: an image or a Lottie animation, each from its own layout.
 */
fun setIllustration(frame: FrameLayout, illustration: Illustration?) {
    frame.removeAllViews()
    val inflater = LayoutInflater.from(frame.context)
    when (illustration) {
        is Illustration.DrawableIllustration -> {
            val binding = AbstractImageBinding.inflate(inflater, frame, true)
            binding.setItem(illustration)
            binding.executePendingBindings()
        }
        is Illustration.LottieIllustration -> {
            val binding = AbstractAnimationBinding.inflate(inflater, frame, true)
            binding.setItem(illustration)
            binding.executePendingBindings()
        }
        null -> Unit
    }
}

/** Scrolls a page back to its top when the page asks for it. */
fun setScrollToTop(scrollView: ScrollView, scrollToTop: Boolean) {
    if (scrollToTop) scrollView.scrollTo(0, 0)
}

/**
 * Reports the page's scroll progress (0 at the top, 1 at the bottom) to the scroll handler as the
 * user scrolls it.
 */
fun bindScrollHandler(scrollView: ScrollView, scrollHandler: ScrollHandler?, page: OnboardingPageModel?) {
    if (scrollHandler == null || page == null) {
        scrollView.setOnScrollChangeListener(null)
        return
    }
    scrollView.setOnScrollChangeListener { view, _, scrollY, _, _ ->
        val range = ((view as ScrollView).getChildAt(0)?.height ?: 0) - view.height
        page.progress = if (range > 0) scrollY.toFloat() / range else 0f
        scrollHandler.bindContent(page)
    }
}
