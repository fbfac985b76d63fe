/*
 * Holds a card's display text, progress figures, activation limit, linked chains and stores, and
 * validity period as one immutable value. Its activationType is derived from cardActivationLimit.
 */
package app.weldetor

import app.stores.Store
import com.ixtafen.tellenia.domain.ActivationType
import com.ixtafen.tellenia.domain.ProgressCalculationType
import com.ixtafen.stores.domain.Chain
import kotlinx.datetime.Instant

data class WeldeTor(
    val cardId: String,
    val title: String,
    val details: String,
    val imageUrl: String,
    val backgroundImageUrl: String?,
    val termsAndConditions: String,
    val isActive: Boolean,
    val currentProgress: Float,
    val requiredProgress: Float,
    val cardActivatedCount: Int,
    val cardActivationLimit: Int?,
    val progressCalculationType: ProgressCalculationType,
    val isSinglePurchase: Boolean,
    val chainIds: List<String>,
    val chains: List<Chain>,
    val storeIds: List<String>,
    val stores: List<Store>,
    val startDate: Instant,
    val endDate: Instant,
) {

    /**
     * A null limit gives UNLIMITED and a limit of 1 gives SINGLE. Any other value, such as 0 or 5,
     * gives MULTIPLE. Because this property is declared in the body, it is left out of the
     * generated equals, hashCode and toString. It is computed once per instance.
     */
    val activationType by lazy {
        if (cardActivationLimit == null) {
            ActivationType.UNLIMITED
        } else {
            if (cardActivationLimit == 1) {
                ActivationType.SINGLE
            } else {
                ActivationType.MULTIPLE
            }
        }
    }
}
