package app.onboarding

/**
 * How a wizard dialog ended: every step was gone through, or it was closed on the step at stepIndex.
 */
sealed class WizardResult {
    object ShowAllSteps : WizardResult()
    data class ShowUpToStep(val stepIndex: Int) : WizardResult()
}

typealias ShoppingListOnboardingAction = WizardResult
