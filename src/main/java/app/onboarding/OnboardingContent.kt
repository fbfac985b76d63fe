/*
 * Mutable selection and progress state that a ScrollHandler is given to bind.
 */
package app.onboarding

interface OnboardingContent {
  var isSelected: Boolean
  var progress: Float
}
