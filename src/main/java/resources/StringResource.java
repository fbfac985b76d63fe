/*
 * Short names for the payment card strings. They cover active-card and no-card messages, one label
 * per card scheme, and messages about the card maximum, deleting a card and giving the active role
 * to a new card. Each field copies an R.string id and drops the payment_ prefix.
 */
package resources;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class StringResource {
    /**
     * The constructor is private, so the class holds only static ids.
     */
    private StringResource() {
    }

    public static final int active_card = R.string.payment_active_card;
    public static final int card_not_found_message = R.string.payment_card_not_found_message;
    /**
     * Card scheme labels include domestic and foreign variants and an unknown entry.
     * card_type_visa_dankort is a separate string from both card_type_visa and card_type_dankort.
     */
    public static final int card_type_amex = R.string.payment_card_type_amex;
    public static final int card_type_dankort = R.string.payment_card_type_dankort;
    public static final int card_type_edankort = R.string.payment_card_type_edankort;
    public static final int card_type_jcb = R.string.payment_card_type_jcb;
    public static final int card_type_maestro = R.string.payment_card_type_maestro;
    public static final int card_type_mastercard = R.string.payment_card_type_mastercard;
    public static final int card_type_mastercard_foreign = R.string.payment_card_type_mastercard_foreign;
    public static final int card_type_unknown = R.string.payment_card_type_unknown;
    public static final int card_type_visa = R.string.payment_card_type_visa;
    public static final int card_type_visa_dankort = R.string.payment_card_type_visa_dankort;
    public static final int card_type_visa_electron_foreign = R.string.payment_card_type_visa_electron_foreign;
    public static final int delete_card_to_add = R.string.payment_delete_card_to_add;
    /**
     * deleted2 and deleted3 point to payment_deleted2 and payment_deleted3, with the suffixes kept
     * as they stand.
     */
    public static final int deleted2 = R.string.payment_deleted2;
    public static final int deleted3 = R.string.payment_deleted3;
    public static final int give_active_to_new = R.string.payment_give_active_to_new;
    public static final int maximum_number_of_cards = R.string.payment_maximum_number_of_cards;
    public static final int no_active_card = R.string.payment_no_active_card;
    public static final int no_card_found = R.string.payment_no_card_found;
}
