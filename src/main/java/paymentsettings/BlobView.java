package paymentsettings;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class BlobView {
    private BlobView() {
    }

    public static final int addCardTitle = R.string.payment_add_card_title;
    public static final int changeCardTitle = R.string.payment_change_card_title;
}
