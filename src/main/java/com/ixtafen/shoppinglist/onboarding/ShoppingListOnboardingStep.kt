/*
 * Names four shopping list onboarding steps as enum constants.
 */
package com.ixtafen.shoppinglist.onboarding

enum class ShoppingListOnboardingStep {
    WIDGET,
    MULTIPLE_LIST,
    SHARE_LIST,
    AUTO_ADDING
}
