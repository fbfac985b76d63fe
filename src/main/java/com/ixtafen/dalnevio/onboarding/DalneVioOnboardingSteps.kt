package com.ixtafen.dalnevio.onboarding

/**
 * The pages of the POS check-in onboarding: show the code, pay, confirm with the PIN.
 */
enum class DalneVioOnboardingSteps {
    BARCODE,
    PAY,
    PIN;

    companion object {
        fun defaultSteps(): List<DalneVioOnboardingSteps> = listOf(BARCODE, PAY, PIN)
    }
}
