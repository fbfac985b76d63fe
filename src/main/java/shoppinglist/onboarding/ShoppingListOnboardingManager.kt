/*
 * Shows a multi-page onboarding wizard dialog for shopping list features and records the user's
 * answer. showOnboarding and showIfNeed first ask showOnboardingUseCase whether to continue, and
 * return early when it answers false. Otherwise each step is turned into a page model with an
 * illustration, title, description and button. The code then suspends until the wizard returns an
 * action, tracks that action together with the steps, and finally calls setShowOnboardingUseCase.
 */
package shoppinglist.onboarding

import javax.inject.Inject
import app.dialogs.DialogManager
import app.dialogs.createWizardDialogBuilder
import app.onboarding.Illustration
import app.onboarding.OnboardingPageModel
import app.onboarding.ShoppingListOnboardingAction
import app.tracking.Tracker
import app.viewmodels.DisableSyncUseCase
import app.viewmodels.IsSyncEnabledUseCase
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.onboarding.ShoppingListOnboardingStep
import shoppinglist.StringRes
import shoppinglist.ImageRes
import shoppinglist.trackOnboardingAction

class ShoppingListOnboardingManager @Inject constructor(
    private val dialogManager: DialogManager,
    private val setShowOnboardingUseCase: DisableSyncUseCase,
    private val showOnboardingUseCase: IsSyncEnabledUseCase,
    private val tracker: Tracker
) {
    /**
     * The index marks the final page. With three steps, indices 0 and 1 get the next-step button
     * and index 2 gets try-now. No steps gives an empty page list.
     */
    private fun buildSteps(vararg steps: ShoppingListOnboardingStep): List<OnboardingPageModel> {
        return steps.mapIndexed { i, step ->
            createStep(
                step,
                i == steps.size - 1
            )
        }
    }

    /**
     * These when expressions have no else branch, so a new step value needs a matching branch in
     * all three of them or the code won't compile.
     */
    private fun createStep(
        step: ShoppingListOnboardingStep,
        isLastStep: Boolean,
    ): OnboardingPageModel = OnboardingPageModel(
        illustration = Illustration.DrawableIllustration(
            when (step) {
                ShoppingListOnboardingStep.WIDGET -> ImageRes.ic_onboarding_widget
                ShoppingListOnboardingStep.MULTIPLE_LIST -> ImageRes.ic_onboarding_multiple_list
                ShoppingListOnboardingStep.SHARE_LIST -> ImageRes.ic_onboarding_share_list
                ShoppingListOnboardingStep.AUTO_ADDING -> ImageRes.ic_onboarding_auto_adding
            }
        ),
        title = TextResource.ofString(
            when (step) {
                ShoppingListOnboardingStep.WIDGET -> StringRes.onboarding_widget_title
                ShoppingListOnboardingStep.MULTIPLE_LIST -> StringRes.onboarding_multiple_list_title
                ShoppingListOnboardingStep.SHARE_LIST -> StringRes.onboarding_share_list_title
                ShoppingListOnboardingStep.AUTO_ADDING -> StringRes.onboarding_auto_adding_title
            }
        ),
        description = TextResource.ofString(
            when (step) {
                ShoppingListOnboardingStep.WIDGET -> StringRes.onboarding_widget_description
                ShoppingListOnboardingStep.MULTIPLE_LIST -> StringRes.onboarding_multiple_list_description
                ShoppingListOnboardingStep.SHARE_LIST -> StringRes.onboarding_share_list_description
                ShoppingListOnboardingStep.AUTO_ADDING -> StringRes.onboarding_auto_adding_description
            }
        ),
        button = TextResource.ofString(
            if (isLastStep) {
                StringRes.common_try_now
            } else {
                StringRes.common_next_step
            }
        )
    )

    /**
     * This function shows the wizard on every call, with no check or follow-up call. The gating
     * and tracking live in showIfNeed.
     */
    suspend fun showWizardDialog(
        steps: Array<ShoppingListOnboardingStep>
    ): ShoppingListOnboardingAction {
        return dialogManager.showWizardDialog(
            createWizardDialogBuilder {
                this.steps = buildSteps(*steps)
            }
        )
    }

    /**
     * The vararg steps are copied into an array so the call can go through showIfNeed.
     */
    suspend fun showOnboarding(vararg steps: ShoppingListOnboardingStep) = showIfNeed(arrayOf(*steps))

    suspend fun showIfNeed(steps: Array<ShoppingListOnboardingStep>) {
        if (!showOnboardingUseCase.execute()) {
            return
        }

        // The dialog path gets a copy, so the array passed to the tracker is a different object
        // from the one handed to the wizard.
        val action = showWizardDialog(steps.copyOf())
        tracker.trackOnboardingAction(action, steps)

        // This runs only after the dialog returns and the tracking is done. If the dialog call
        // throws or the coroutine is cancelled, it is skipped, and the check at the top can pass
        // again next time.
        setShowOnboardingUseCase.execute()
    }
}
