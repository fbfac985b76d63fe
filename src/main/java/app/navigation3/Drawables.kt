/*
 * Drawable ids of five member wizard pages and three support wizard pages. Because of @JvmField,
 * Java reads them as static fields without getters.
 */
package app.navigation3

import com.pelnoren.store.R

/** Illustrations of the member and support wizards (the app's R). */
object Drawables {
    /**
     * Numbering starts at 1 and follows the resource names, so memberWizardPageN is
     * member_wizard_page_N.
     */
    @JvmField val memberWizardPage1 = R.drawable.member_wizard_page_1
    @JvmField val memberWizardPage2 = R.drawable.member_wizard_page_2
    @JvmField val memberWizardPage3 = R.drawable.member_wizard_page_3
    @JvmField val memberWizardPage4 = R.drawable.member_wizard_page_4
    @JvmField val memberWizardPage5 = R.drawable.member_wizard_page_5
    @JvmField val supportWizardPage1 = R.drawable.support_wizard_page_1
    @JvmField val supportWizardPage2 = R.drawable.support_wizard_page_2
    @JvmField val supportWizardPage3 = R.drawable.support_wizard_page_3
}
