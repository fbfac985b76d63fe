package ui;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class UiStrings {
    private UiStrings() {
    }

    public static final int CARD_UPDATE_BODY = R.string.payment_card_update_body;
    public static final int CARD_UPDATE_TITLE = R.string.payment_card_update_title;
}
