/*
 * Names the string resources that the bonus screens and the device-binding dialog use, as static
 * int constants.
 */
package feature;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BonusStrings {
    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private BonusStrings() {
    }

    /**
     * Amount and balance texts come in remaining and target-reached variants, and the amount also
     * has an empty one.
     */
    public static final int bonusAmountEmpty = R.string.loyalty_bonus_amount_empty;
    public static final int bonusAmountRemaining = R.string.loyalty_bonus_amount_remaining;
    public static final int bonusAmountTargetReached = R.string.loyalty_bonus_amount_target_reached;
    public static final int bonusBalanceRemaining = R.string.loyalty_bonus_balance_remaining;
    public static final int bonusBalanceTargetReached = R.string.loyalty_bonus_balance_target_reached;
    public static final int deviceBindingDialogCancel = R.string.loyalty_device_binding_dialog_cancel;
    public static final int deviceBindingDialogConfirm = R.string.loyalty_device_binding_dialog_confirm;
    public static final int deviceBindingDialogMessage = R.string.loyalty_device_binding_dialog_message;
    public static final int deviceBindingDialogTitle = R.string.loyalty_device_binding_dialog_title;
}
