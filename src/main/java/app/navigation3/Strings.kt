/*
 * String ids of the member wizard's four pages and the support wizard's three, each page with a
 * title and a description, plus two button texts. @JvmField lets Java read them as static fields.
 */
package app.navigation3

import com.pelnoren.store.R

/** Texts of the member and support wizards (the app's R). */
object Strings {
    /**
     * Each page number has a title followed by its description, and the number matches the one in
     * the resource name.
     */
    @JvmField val memberWizardPage1Title = R.string.member_wizard_page_1_title
    @JvmField val memberWizardPage1Description = R.string.member_wizard_page_1_description
    @JvmField val memberWizardPage2Title = R.string.member_wizard_page_2_title
    @JvmField val memberWizardPage2Description = R.string.member_wizard_page_2_description
    @JvmField val memberWizardPage3Title = R.string.member_wizard_page_3_title
    @JvmField val memberWizardPage3Description = R.string.member_wizard_page_3_description
    @JvmField val memberWizardPage4Title = R.string.member_wizard_page_4_title
    @JvmField val memberWizardPage4Description = R.string.member_wizard_page_4_description
    @JvmField val supportWizardPage1Title = R.string.support_wizard_page_1_title
    @JvmField val supportWizardPage1Description = R.string.support_wizard_page_1_description
    @JvmField val supportWizardPage2Title = R.string.support_wizard_page_2_title
    @JvmField val supportWizardPage2Description = R.string.support_wizard_page_2_description
    @JvmField val supportWizardPage3Title = R.string.support_wizard_page_3_title
    @JvmField val supportWizardPage3Description = R.string.support_wizard_page_3_description
    /**
     * These two button texts are not numbered by page, so every support wizard page uses the same
     * pair.
     */
    @JvmField val supportWizardNext = R.string.support_wizard_next
    @JvmField val supportWizardDone = R.string.support_wizard_done
}
