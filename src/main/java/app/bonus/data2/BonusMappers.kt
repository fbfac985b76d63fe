/*
 * Converts bonus data-layer values into domain and display forms. Local date-times become instants
 * by reading them in the Copenhagen time zone, and data transaction types reduce to the domain's
 * payment, refund or unknown. The display label is picked from the transaction type, the bonus
 * type and whether the user is a member.
 */
package app.bonus.data2

import com.ixtafen.bonus.data.coop.BonusTransactionType
import com.ixtafen.bonus.data.coop.BonusType
import com.ixtafen.core.resources.TextResource
import app.bonus.data.BlobView
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime as DateTimeValue
import kotlinx.datetime.TimeZone as TimeZoneProvider
import kotlinx.datetime.toInstant as convertToInstant

private val copenhagenZone = TimeZoneProvider.of("Europe/Copenhagen")

public fun DateTimeValue.toInstant(): Instant {
    return convertToInstant(copenhagenZone)
}

public fun BonusTransactionType.toDomainType(bonusType: BonusType?): com.ixtafen.bonus.domain.BonusTransactionType =
    when (this) {
        BonusTransactionType.PAYMENT -> com.ixtafen.bonus.domain.BonusTransactionType.PAYMENT
        BonusTransactionType.REFUND -> com.ixtafen.bonus.domain.BonusTransactionType.REFUND
        else -> com.ixtafen.bonus.domain.BonusTransactionType.UNKNOWN
    }

public fun BonusTransactionType.toDisplayName(
    bonusType: BonusType?,
    isUserRoleMember: Boolean,
): TextResource =
    when {
        // The transaction type's own label is used when the bonus type is null and for initial
        // loads and imports. Non-members see the fixed-bonus label for FIXED bonuses, and
        // everything else gets the bonus type's label.
        bonusType == null || this == BonusTransactionType.INITIAL_BONUS_LOAD || this == BonusTransactionType.BONUS_IMPORT ->
            TextResource.fromRes(this.resId)
        !isUserRoleMember && bonusType == BonusType.FIXED ->
            TextResource.fromRes(BlobView.fixedBonusLabel)
        else ->
            TextResource.fromRes(bonusType.resId)
    }
