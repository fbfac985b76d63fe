/*
 * Tracker extensions that report shopping-list screens, actions and onboarding to analytics. Page
 * views go through trackPageWithParams with a TrackingPage from ShoppingListScreens. Most actions
 * go through the private sendEvent, which pairs an event from ShoppingListAnalyticsEvents with the
 * list id as a string parameter. Item additions and onboarding build their own parameters instead.
 */
package shoppinglist

import app.onboarding.ShoppingListOnboardingAction
import app.onboarding.WizardResult
import app.tracking.AnalyticsEvent
import app.tracking.Tracker
import app.tracking.trackDialogDisplayed
import com.ixtafen.shoppinglist.onboarding.ShoppingListOnboardingStep

/**
 * Translates onboarding steps to fixed analytics keys, keeping their order. The when expression
 * must cover every step, so adding a new step stops this from compiling until the step gets a key.
 */
private fun List<ShoppingListOnboardingStep>.mapToStepKeys(): List<String> =
    map { step ->
        when (step) {
            ShoppingListOnboardingStep.WIDGET -> "shopping_list_widget"
            ShoppingListOnboardingStep.MULTIPLE_LIST -> "shopping_list_multiple_list"
            ShoppingListOnboardingStep.SHARE_LIST -> "shopping_list_share_list"
            ShoppingListOnboardingStep.AUTO_ADDING -> "shopping_list_auto_adding"
        }
    }

fun Tracker.trackOnboardingAction(
    action: ShoppingListOnboardingAction,
    steps: Array<ShoppingListOnboardingStep>
) {
    // Only the steps up to the one the action refers to are reported
    val stepsShown = when (action) {
        is WizardResult.ShowAllSteps -> steps.size
        is WizardResult.ShowUpToStep -> action.stepIndex + 1
    }
    // Example: with four steps and ShowUpToStep at stepIndex 1, stepsShown is 2, and the keys of
    // the first two steps are sent as one comma-joined string. take caps a count larger than the
    // array, so an index past the end reports all the steps.
    trackDialogDisplayed(steps.take(stepsShown).mapToStepKeys().joinToString(","))
}

fun Tracker.trackListOpened(shoppingListId: Long, itemCount: Int) =
    trackPageWithParams(
        ShoppingListScreens.listScreen(),
        mapOf("shopping_list_id" to shoppingListId.toString(), "item_count" to itemCount.toString())
    )

fun Tracker.trackListCreated(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.shoppingListCreatedEvent(), shoppingListId)

fun Tracker.trackListDeleted(shoppingListId: Long?) = sendEvent(ShoppingListAnalyticsEvents.shoppingListDeletedEvent(), shoppingListId)

fun Tracker.trackEditItemScreen(shoppingListId: Long) =
    trackPageWithParams(ShoppingListScreens.editItemScreen(), mapOf("shopping_list_id" to shoppingListId.toString()))

/**
 * A null list id becomes the string "null" in the parameters, because toString on a nullable Long
 * returns that text.
 */
private fun Tracker.sendEvent(event: AnalyticsEvent, shoppingListId: Long?) =
    trackEventWithParams(
        event,
        mapOf("shopping_list_id" to shoppingListId.toString())
    )

fun Tracker.trackItemChecked(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.itemCheckedEvent(), shoppingListId)

fun Tracker.trackItemDeleted(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.itemDeletedEvent(), shoppingListId)

fun Tracker.trackItemUnchecked(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.itemUncheckedEvent(), shoppingListId)

fun Tracker.trackUndoItem(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.undoItemEvent(), shoppingListId)

/**
 * itemCount defaults to 1 but comes before the required mechanism, so a caller that relies on the
 * default must pass mechanism by name.
 */
fun Tracker.trackItemAdded(shoppingListId: Long, itemCount: Int=1, mechanism: String) =
    trackEventWithParams(
        ShoppingListAnalyticsEvents.itemAddedEvent(), mapOf(
            "shopping_list_id" to shoppingListId.toString(),
            "item_count" to itemCount.toString(),
            "mechanism" to mechanism
        )
    )

fun Tracker.trackAllItemsChecked(shoppingListId: Long?) = sendEvent(ShoppingListAnalyticsEvents.allItemsCheckedEvent(), shoppingListId)

fun Tracker.trackOpenSharing(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.openSharingEvent(), shoppingListId)

fun Tracker.trackListRenamed(shoppingListId: Long?) = sendEvent(ShoppingListAnalyticsEvents.listRenamedEvent(), shoppingListId)

fun Tracker.trackShareScreen(shoppingListId: Long) =
    trackPageWithParams(ShoppingListScreens.shareScreen(), mapOf("shopping_list_id" to shoppingListId.toString()))

fun Tracker.trackShowCheckedItems(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.showCheckedItemsEvent(), shoppingListId)

fun Tracker.trackStoppedSharing(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.stoppedSharingEvent(), shoppingListId)

fun Tracker.trackSharedListJoined(shoppingListId: Long) = sendEvent(ShoppingListAnalyticsEvents.sharedListJoinedEvent(), shoppingListId)
