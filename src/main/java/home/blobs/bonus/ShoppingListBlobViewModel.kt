/*
 * Shows a fixed small shopping-list blob, with no count, only when the shopping-list feature is
 * enabled and the TelleNia feature is off, and clears the blob otherwise. A tap launches a
 * coroutine that first requests three onboarding steps and then opens the shopping list with the
 * tap's transition settings.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.navigation3.ColorIds
import app.navigation3.StringIds
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.transition.TransitionSettings
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource.ColorResourceFactory.ofColor
import com.ixtafen.core.resources.TextResource.Companion.ofString
import com.ixtafen.shoppinglist.domain.ShoppingListFeature
import com.ixtafen.shoppinglist.onboarding.ShoppingListOnboardingStep
import com.ixtafen.tellenia.domain.TelleNiaFeature
import app.blobs.BlobViewModel
import shoppinglist.onboarding.ShoppingListOnboardingManager

class ShoppingListBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val featureManager: FeatureProvider,
    private val navigator: NavGraphRouter,
    private val shoppingListOnboardingManager: ShoppingListOnboardingManager,
) : BlobViewModel() {

    private fun createBlob() = SystemBlob(
        size = Blob.Size.SMALL,
        type = BlobType.SHOPPING_LIST,
        priority = 6,
        color = ofColor(ColorIds.shoppingList),
        title = ofString(StringIds.shoppingListTitle),
        analyticsTitle = "shopping_list",
    )

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        // The onboarding call comes first in the same coroutine, so navigation happens only after
        // showOnboarding returns.
        launchInScope {
            shoppingListOnboardingManager
                .showOnboarding(
                    ShoppingListOnboardingStep.MULTIPLE_LIST,
                    ShoppingListOnboardingStep.SHARE_LIST,
                    ShoppingListOnboardingStep.AUTO_ADDING,
                )
            navigator.navigateTo(appDirectionsProvider.openShoppingList(transitionSettings))
        }
    }

    override fun onActive() {
        super.onActive()
        // Enabling TelleNiaFeature hides this blob, and TelleNiaBlobViewModel shows its own blob
        // only when that feature is on.
        if (featureManager.isEnabled(ShoppingListFeature) &&
            !featureManager.isEnabled(
                TelleNiaFeature,
            )
        ) {
            setBlob(createBlob())
        } else {
            resetBlobState()
        }
    }
}
