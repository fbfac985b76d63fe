/*
 * A vertical block with a header and up to two expiry rows. Assigning expiringBalance is the only
 * thing that drives updates: it sets the header text, then the dated expiry row, then the
 * notification period row. Each row is shown or hidden on its own, depending on whether it has a
 * positive amount.
 */
package com.ixtafen.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.binding2.layoutInflater
import app.bonus.databinding.BonusExpiryListBinding
import app.bonus.generated.BonusStrings
import app.ext.toLocalDateTime
import app.money.Amount
import bonus.ExpiringBalance
import bonus.NotificationPeriodExpiration
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.Instant

internal class BonusExpiryView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, set, defStyleAttr) {

    private val binding: BonusExpiryListBinding

    var expiringBalance: ExpiringBalance? = null
        set(value) {
            // Equal values, compared with equals, skip the rebind. Setting the same balance twice
            // does no view work.
            if (field == value) {
                return
            }

            field = value

            // Set data
            binding.titleView.text = value?.header ?: ""
            // A null balance passes nulls to both helpers, which hides both rows.
            updateExpiringAmount(value?.amount, value?.expirationDate)
            updateNotificationPeriod(value?.notificationPeriodExpiration)
        }

    init {
        binding = BonusExpiryListBinding.inflate(context.layoutInflater, this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun updateExpiringAmount(
        amount: Amount?,
        expirationDate: Instant?,
    ) {
        // The dated row appears only when the amount is above zero and a date is present. For
        // example, an amount of 0 or a missing date sets it to GONE.
        val expires = hasPositiveAmount(amount) && expirationDate != null
        binding.firstExpiryItem.visibility = if (expires) VISIBLE else GONE
        if (!expires) {
            return
        }

        // expirationDate is known to be non-null here, because expires required it.
        binding.firstExpiryItem.label =
            TextResource.factory.ofString(
                BonusStrings.expiringOnDate,
                DateTimeTextResource(DateTimeAttribute.DAY_MONTH_YEAR, expirationDate!!.toLocalDateTime()),
            )
        binding.firstExpiryItem.amount = amount
    }

    private fun updateNotificationPeriod(notificationPeriodExpiration: NotificationPeriodExpiration?) {
        // Only the amount decides whether this row is visible. When show is true,
        // notificationPeriodExpiration is non-null, because its amount was non-null.
        val show = hasPositiveAmount(notificationPeriodExpiration?.amount)
        binding.secondExpiryItem.visibility = if (show) VISIBLE else GONE
        if (!show) {
            return
        }

        notificationPeriodExpiration?.let {
            binding.secondExpiryItem.label = TextResource.factory.ofText(it.label)
            binding.secondExpiryItem.amount = it.amount
        }
    }

    // The comparison is strictly greater than zero, so zero and negative amounts count as nothing
    // to show.
    private fun hasPositiveAmount(amount: Amount?): Boolean = amount != null && amount.value > 0f
}
