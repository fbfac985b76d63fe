/*
 * Mutable wizard dialog content; pages() replaces the step list, so only the last call's list is
 * kept.
 */
package app.dialogs

import app.onboarding.OnboardingPageModel

data class WizardDialogContent(var animation: ButtonStyle = ButtonStyle.FilledStyle,
                               var steps: List<OnboardingPageModel> = emptyList()) {
    fun pages(pages: List<OnboardingPageModel>) {
        steps = pages
    }
}
