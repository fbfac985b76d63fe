/*
 * Maps a bonus account model to the domain BonusAccount or to a BonusBalance, converting nested
 * balances and the expiring balance with its optional notification period. Both mappers leave the
 * partner balance null.
 */
package app.mapper

import app.bonus.data.BonusAccountModel
import app.bonus.data.ExpiringBalanceModel
import app.bonus.data.NotificationPeriodExpirationModel
import app.webservice.toModel
import bonus.BonusAccount
import bonus.BonusBalance
import bonus.ExpiringBalance
import bonus.NotificationPeriodExpiration

@JvmName("toPaymentDetails")
fun BonusAccountModel.toBillingModel(): BonusAccount =
    BonusAccount(
        isActive = isActive,
        isAllowedToSpend = isAllowedToSpend,
        type = this.type,
        availableBalance = availableBalance?.toModel(),
        reservedBalance = reservedBalance?.toModel(),
        expiringBalance = expiringBalance?.toBillingInfo(),
        partnerBalance = null
    )

@JvmName("toBonusBalance")
fun BonusAccountModel.toModel(): BonusBalance =
    BonusBalance(
        balance = availableBalance?.toModel()!!,
        partnerBalance = null
    )

private fun ExpiringBalanceModel.toBillingInfo(): ExpiringBalance =
    ExpiringBalance(
        header = header,
        expirationDate = expirationDate,
        amount = amount.toModel(),
        notificationPeriodExpiration = notificationPeriodExpiration?.toContactInfo()
    )

private fun NotificationPeriodExpirationModel.toContactInfo(): NotificationPeriodExpiration =
    NotificationPeriodExpiration(
        amount = amount.toModel(),
        label = label
    )
