/*
 * Groups the campaigns assigned under one ticket with its assignment and pick-up times. Equality
 * and hashing cover all four properties in the same order. The campaign list is compared element
 * by element through Campaign.equals, so two tickets match only when every campaign matches at the
 * same position.
 */
package app.coupons2

import kotlinx.datetime.Instant

class Ticket<CampaignContentType>(
    val ticketId: String,
    val assignedAt: Instant,
    val dateToPickUp: Instant,
    val campaigns: List<Campaign<CampaignContentType>>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ticket<*>) return false

        if (ticketId != other.ticketId) return false
        if (assignedAt != other.assignedAt) return false
        if (dateToPickUp != other.dateToPickUp) return false
        if (campaigns != other.campaigns) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ticketId.hashCode()
        result = 31 * result + assignedAt.hashCode()
        result = 31 * result + dateToPickUp.hashCode()
        result = 31 * result + campaigns.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ticket(" +
            "ticketId=$ticketId, " +
            "assignedAt=$assignedAt, " +
            "dateToPickUp=$dateToPickUp, " +
            "campaigns=$campaigns" +
            ")"
    }
}
