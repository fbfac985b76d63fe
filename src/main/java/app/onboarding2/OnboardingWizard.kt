/*
 * Turns a list of onboarding step identifiers into wizard pages and shows them through the dialog
 * manager. Each step maps to a fixed illustration, title and text. The pages keep the order of the
 * input list.
 */
package app.onboarding2

import app.checkin.CheckinDrawables
import app.checkin.CheckinStrings
import app.dialogs.DialogManager
import app.dialogs.WizardDialogContent
import app.dialogs.createWizardDialogBuilder
import app.onboarding.Illustration
import app.onboarding.OnboardingPageModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.dalnevio.onboarding.DalneVioOnboardingSteps

/**
 * The builder lambda receives the dialog content as this and passes it on, so its steps can be
 * assigned.
 */
suspend fun DialogManager.showOnboardingWizard(onboardingSteps: List<DalneVioOnboardingSteps>) = showWizardDialog(createWizardDialogBuilder { buildWizardSteps(onboardingSteps, this) })

private fun buildWizardSteps(steps: List<DalneVioOnboardingSteps>, dialog: WizardDialogContent) {
    // Builds one page per input step, in order. Duplicate steps give repeated pages, and an empty
    // list gives no pages.
    dialog.steps = steps.mapIndexed { index, step ->
        val button = when (index == steps.size - 1) {
            true -> CheckinStrings.lastStepButton
            false -> CheckinStrings.nextStepButton
        }.let { TextResource.string(it) }

        when (step) {
            DalneVioOnboardingSteps.BARCODE -> OnboardingPageModel(
                illustration = Illustration.DrawableIllustration(CheckinDrawables.barcode),
                title = TextResource.string(CheckinStrings.barcodeTitle),
                description = TextResource.string(CheckinStrings.barcodeText),
                button = button
            )
            DalneVioOnboardingSteps.PAY -> OnboardingPageModel(
                illustration = Illustration.DrawableIllustration(CheckinDrawables.pay),
                title = TextResource.string(CheckinStrings.payTitle),
                description = TextResource.string(CheckinStrings.payText),
                button = button
            )
            DalneVioOnboardingSteps.PIN -> OnboardingPageModel(
                illustration = Illustration.DrawableIllustration(CheckinDrawables.pin),
                title = TextResource.string(CheckinStrings.pinTitle),
                description = TextResource.string(CheckinStrings.pinText),
                button = button
            )
        }
    }
}
