/*
 * A bonus progress card with a status text, an icon, a progress view and a loading overlay.
 * setBonusProgress resets the icon and animates the progress from 0 when it is positive. It then
 * chooses a status string from the progress, the limit and a fixed threshold. When the progress
 * reaches the maximum, a completion icon animation plays after the progress animation ends.
 * setLoading swaps the content for the loader, and resetViews restores the default status and
 * icon.
 */
package com.ixtafen.bonus.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding2.layoutInflater
import app.bonus.generated.BonusAnimators
import app.bonus.generated.BonusBindingIds
import app.bonus.generated.BonusCalculator
import app.bonus.generated.BonusDrawables
import app.bonus.generated.BonusStrings
import app.bonus.generated.BonusViewIds
import app.ext.formatNumber
import app.ui.ThemeResources
import bonus.BonusProgress
import com.ixtafen.core.ui.BubbleLoadView

class BonusProgressMemberView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, set, defStyleAttr) {

    private val titleText: TextView
    private val statusText: TextView
    private val iconView: ImageView
    private val contentLayout: ViewGroup
    private val loadView: BubbleLoadView
    private val progressView: CoopProgressView

    init {
        context.layoutInflater.inflate(BonusBindingIds.bonusProgressMember, this, true)

        titleText = findViewById(BonusViewIds.memberTitle)
        statusText = findViewById(BonusViewIds.memberStatus)
        iconView = findViewById(BonusViewIds.memberIcon)
        contentLayout = findViewById(BonusViewIds.memberContent)
        loadView = findViewById(BonusViewIds.memberLoading)
        progressView = findViewById(BonusViewIds.memberProgress)

        // Set card state list animator
        val cardView = findViewById<CardView>(BonusViewIds.memberCard)
        // The card gets its state-dependent animations from an animator resource.
        cardView.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, BonusAnimators.cardStateListAnimator)
    }

    private fun startIconAnimation() {
        // The cast assumes the resource inflates to an AnimatedVectorDrawable. Any other drawable
        // type would throw here.
        iconView.setImageResource(BonusDrawables.progressCompletedAnimation)
        (iconView.drawable as AnimatedVectorDrawable).start()
    }

    private fun animateProgress(progress: Int) {
        // Every call animates from 0, not from the progress shown before, and earlier animators
        // are not cancelled.
        val animator = ValueAnimator.ofInt(0, progress)
        animator.duration = 1000
        animator.addUpdateListener { updateAnimatedProgress(it) }
        // The completion listener is added only when the target meets or exceeds the maximum. The
        // icon animation therefore plays only for a completed bar.
        if (progress >= progressView.max) {
            animator.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        startIconAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
        }
        animator.start()
    }

    private fun updateAnimatedProgress(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        progressView.progress = progress
    }

    fun resetViews() {
        statusText.setText(BonusStrings.progressStatusDefault)
        iconView.setImageResource(ThemeResources.bonusProgressIcon)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            // INVISIBLE keeps the content's space in the layout, so the card keeps its size while
            // the loader shows. When loading ends, the loader is set to GONE instead.
            contentLayout.visibility = View.INVISIBLE
            loadView.visibility = View.VISIBLE
        } else {
            contentLayout.visibility = View.VISIBLE
            loadView.visibility = View.GONE
        }
    }

    fun setBonusProgress(bonusProgress: BonusProgress) {
        // Both values are truncated to whole numbers. For example, 399.9 becomes 399.
        val progress = bonusProgress.amount.value.toInt()
        val limit = bonusProgress.limit.value.toInt()

        // The icon is reset to the default on every call, which replaces a completed icon from an
        // earlier call.
        iconView.setImageResource(ThemeResources.bonusProgressIcon)

        // When progress is zero or negative, there is no animation, and progressView keeps its
        // previous max.
        if (progress > 0) {
            progressView.max = limit
            animateProgress(progress)
        }

        // The status is chosen like this: 0 gives the empty text, below the limit gives a
        // remaining text, and otherwise the reached text. For example, with a limit of 1000, a
        // progress of 250 gives the start wording, 600 gives the close wording, and 1000 gives the
        // reached text.
        statusText.text =
            if (progress == 0) {
                context.getString(BonusStrings.progressStatusEmpty)
            } else if (progress < limit) {
                val remaining = BonusCalculator.remaining(bonusProgress).formatNumber()
                // The threshold is an absolute 400, whatever the limit is.
                if (progress < 400) {
                    context.getString(BonusStrings.progressStatusRemainingStart, remaining)
                } else {
                    context.getString(BonusStrings.progressStatusRemainingClose, remaining)
                }
            } else {
                context.getString(BonusStrings.progressStatusReached)
            }
    }
}
