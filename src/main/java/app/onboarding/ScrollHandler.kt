/*
 * Callback that takes an OnboardingContent to bind for a page.
 */
package app.onboarding

interface ScrollHandler {
  fun bindContent(content: OnboardingContent)
}
