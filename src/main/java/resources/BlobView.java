/*
 * Gives the payment bonus and transaction string resources short camel-case names. Each field only
 * copies one R.string id, so callers still resolve the text through Resources or a Context. The
 * names drop the payment_ prefix: bonusStateWaiting is R.string.payment_bonus_state_waiting.
 */
package resources;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BlobView {
    /**
     * The constructor is private, so the class can only serve as a holder of static ids.
     */
    private BlobView() {
    }

    /**
     * Bonus state labels: cancelled, declined, reverted, success, undefined and waiting, one
     * payment_bonus_state_ string each.
     */
    public static final int bonusStateCancelled = R.string.payment_bonus_state_cancelled;
    public static final int bonusStateDeclined = R.string.payment_bonus_state_declined;
    public static final int bonusStateReverted = R.string.payment_bonus_state_reverted;
    public static final int bonusStateSuccess = R.string.payment_bonus_state_success;
    /**
     * bonusStateUndefined points to its own payment_bonus_state_undefined string and has no entry
     * in common with any named state.
     */
    public static final int bonusStateUndefined = R.string.payment_bonus_state_undefined;
    public static final int bonusStateWaiting = R.string.payment_bonus_state_waiting;
    /**
     * Bonus type labels run from coop bank through voucher. Each field points to the
     * payment_bonus_type_ string with the same words in snake case, so bonusTypeFoodAccount is
     * payment_bonus_type_food_account.
     */
    public static final int bonusTypeCoopBank = R.string.payment_bonus_type_coop_bank;
    public static final int bonusTypeDiverse = R.string.payment_bonus_type_diverse;
    public static final int bonusTypeEmployee = R.string.payment_bonus_type_employee;
    public static final int bonusTypeFixed = R.string.payment_bonus_type_fixed;
    public static final int bonusTypeFoodAccount = R.string.payment_bonus_type_food_account;
    public static final int bonusTypeLocal = R.string.payment_bonus_type_local;
    public static final int bonusTypePartner = R.string.payment_bonus_type_partner;
    public static final int bonusTypePrimeBrand = R.string.payment_bonus_type_prime_brand;
    public static final int bonusTypeProduct = R.string.payment_bonus_type_product;
    public static final int bonusTypeProductCategory = R.string.payment_bonus_type_product_category;
    public static final int bonusTypeTopUp = R.string.payment_bonus_type_top_up;
    public static final int bonusTypeVoucher = R.string.payment_bonus_type_voucher;
    /**
     * Transaction type labels start here and run to the end of the class. transactionTypeTopUp
     * points to payment_transaction_type_top_up and is a different id from bonusTypeTopUp.
     */
    public static final int transactionTypeBonusAdjustment = R.string.payment_transaction_type_bonus_adjustment;
    public static final int transactionTypeBonusExpiry = R.string.payment_transaction_type_bonus_expiry;
    public static final int transactionTypeBonusImport = R.string.payment_transaction_type_bonus_import;
    public static final int transactionTypeBonusPayout = R.string.payment_transaction_type_bonus_payout;
    /**
     * The fields are in alphabetical order, so the plain credit entries fall between the bonus
     * entries and the bank transfer entries. Their order has no effect on their values.
     */
    public static final int transactionTypeCredit = R.string.payment_transaction_type_credit;
    public static final int transactionTypeCreditPayout = R.string.payment_transaction_type_credit_payout;
    public static final int transactionTypeEmployeeBonusLoad = R.string.payment_transaction_type_employee_bonus_load;
    public static final int transactionTypeInactivityFee = R.string.payment_transaction_type_inactivity_fee;
    /**
     * The incoming, outgoing and revoke bank transfer labels are three separate strings.
     * transactionTypeTransfer is a fourth string, separate from all three.
     */
    public static final int transactionTypeIncomingBankTransfer = R.string.payment_transaction_type_incoming_bank_transfer;
    public static final int transactionTypeInitialBonusLoad = R.string.payment_transaction_type_initial_bonus_load;
    public static final int transactionTypeMembershipPayment = R.string.payment_transaction_type_membership_payment;
    public static final int transactionTypeOutgoingBankTransfer = R.string.payment_transaction_type_outgoing_bank_transfer;
    public static final int transactionTypePartnerBonusLoad = R.string.payment_transaction_type_partner_bonus_load;
    public static final int transactionTypePayment = R.string.payment_transaction_type_payment;
    public static final int transactionTypeRefund = R.string.payment_transaction_type_refund;
    public static final int transactionTypeRevokeBankTransfer = R.string.payment_transaction_type_revoke_bank_transfer;
    public static final int transactionTypeSpendingBonus = R.string.payment_transaction_type_spending_bonus;
    public static final int transactionTypeTopUp = R.string.payment_transaction_type_top_up;
    public static final int transactionTypeTransfer = R.string.payment_transaction_type_transfer;
    /**
     * transactionTypeUndefined has its own payment_transaction_type_undefined string, separate
     * from bonusStateUndefined.
     */
    public static final int transactionTypeUndefined = R.string.payment_transaction_type_undefined;
}
