/*
 * Builds an ordered hint sequence: each builder gets its 1-based step and the total, and every
 * step before the last gets a next action.
 */
package com.ixtafen.core.ui.hintview

import com.ixtafen.core.resources.TextResource
import resourceids.R

public fun buildSequence(vararg hints: Hint.Builder): List<Hint> {
    val totalSteps = hints.size
    return hints.mapIndexed { index, builder ->
        val currentStep = index + 1

        builder.setStep(currentStep, totalSteps)

        if (index < totalSteps - 1) {
            builder.setSingleAction(TextResource.fromRes(R.string.hint_next), ::noOpNext)
        }

        // The last step gets the done action only when its builder has no left action set.
        if (index == totalSteps - 1 && !builder.hasLeftAction()) {
            builder.setSingleAction(TextResource.fromRes(R.string.hint_done), ::noOpFinish)
        }

        builder.build()
    }
}

private fun noOpNext() {}

private fun noOpFinish() {}
