/*
 * Pushes bonus progress into its member view, clearing the view when there is none, and toggles
 * the view's loading indicator separately.
 */
@file:JvmName("BonusProgressBinder")

package app.bonus.ui

import bonus.BonusProgress
import com.ixtafen.bonus.view.BonusProgressMemberView

/**
 * Loads Bonus Progress into BonusProgressMemberView
 */
fun bindBonusProgress(progressView: BonusProgressMemberView, bonusProgress: BonusProgress?) {

    // A null progress clears whatever the view showed before.
    if (bonusProgress == null) {
        progressView.resetViews()
        return
    }

    progressView.setBonusProgress(bonusProgress)
}

fun setLoadingState(
    progressView: BonusProgressMemberView,
    showLoading: Boolean
) {
    progressView.setLoading(showLoading)
}
