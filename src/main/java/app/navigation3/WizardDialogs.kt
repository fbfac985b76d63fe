/*
 * Adds two suspending DialogManager extensions. Each one assembles a fixed list of onboarding
 * pages with wizardDialog, hands the result to showWizardDialog, and returns the
 * ShoppingListOnboardingAction that call produces. Pages appear in list order. Both wizards take
 * their illustrations from Drawables. The member wizard takes its button labels and last-page text
 * from CommonStrings, while the support wizard uses its own Strings for every label.
 */
package app.navigation3

import app.common.CommonStrings
import app.dialogs.DialogManager
import app.dialogs.wizardDialog
import app.onboarding.Illustration
import app.onboarding.OnboardingPageModel
import app.onboarding.ShoppingListOnboardingAction
import com.ixtafen.core.resources.TextResource

// region Member Wizard
/**
 * Shows the member wizard: five illustrated pages, the last one with the shared title, description and closing button.
 */
suspend fun DialogManager.showMemberWizard(): ShoppingListOnboardingAction {
    val dialog = wizardDialog {
        // OnboardingPageModel takes its arguments by position, and the three TextResource
        // arguments share one type, so swapping the title, description or button label would still
        // compile without any error.
        pages(
            listOf(
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.memberWizardPage1),
                    TextResource.fromRes(Strings.memberWizardPage1Title),
                    TextResource.fromRes(Strings.memberWizardPage1Description),
                    TextResource.fromRes(CommonStrings.wizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.memberWizardPage2),
                    TextResource.fromRes(Strings.memberWizardPage2Title),
                    TextResource.fromRes(Strings.memberWizardPage2Description),
                    TextResource.fromRes(CommonStrings.wizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.memberWizardPage3),
                    TextResource.fromRes(Strings.memberWizardPage3Title),
                    TextResource.fromRes(Strings.memberWizardPage3Description),
                    TextResource.fromRes(CommonStrings.wizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.memberWizardPage4),
                    TextResource.fromRes(Strings.memberWizardPage4Title),
                    TextResource.fromRes(Strings.memberWizardPage4Description),
                    TextResource.fromRes(CommonStrings.wizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.memberWizardPage5),
                    TextResource.fromRes(CommonStrings.wizardLastPageTitle),
                    TextResource.fromRes(CommonStrings.wizardLastPageDescription),
                    TextResource.fromRes(CommonStrings.wizardDone),
                ),
            )
        )
    }
    // Suspends until showWizardDialog resumes, then passes its action straight to the caller
    // without looking at it.
    return showWizardDialog(dialog)
}

// endregion

// region Support Wizard
/**
 * Shows the support wizard: three illustrated pages, the last one with its own closing button.
 */
suspend fun DialogManager.showSupportWizard(): ShoppingListOnboardingAction {
    // The button labels come from Strings.supportWizardNext and Strings.supportWizardDone instead
    // of the CommonStrings labels used by the member wizard, so changing those shared labels
    // leaves this wizard unchanged.
    val dialog = wizardDialog {
        pages(
            listOf(
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.supportWizardPage1),
                    TextResource.fromRes(Strings.supportWizardPage1Title),
                    TextResource.fromRes(Strings.supportWizardPage1Description),
                    TextResource.fromRes(Strings.supportWizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.supportWizardPage2),
                    TextResource.fromRes(Strings.supportWizardPage2Title),
                    TextResource.fromRes(Strings.supportWizardPage2Description),
                    TextResource.fromRes(Strings.supportWizardNext),
                ),
                OnboardingPageModel(
                    Illustration.DrawableIllustration(Drawables.supportWizardPage3),
                    TextResource.fromRes(Strings.supportWizardPage3Title),
                    TextResource.fromRes(Strings.supportWizardPage3Description),
                    TextResource.fromRes(Strings.supportWizardDone),
                ),
            )
        )
    }
    // Returns whatever action showWizardDialog yields, as showMemberWizard does.
    return showWizardDialog(dialog)
}

// endregion
