/*
 * The three states a wizard step can have: inactive, active or completed.
 */
package com.ixtafen.core.ui

enum class WizardStepState {
    INACTIVE, ACTIVE, COMPLETED
}
