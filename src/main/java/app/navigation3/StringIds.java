/*
 * String resource ids of the member-earnings tab titles and the home bubble texts, as static final
 * fields of a class that cannot be instantiated.
 */
package app.navigation3;

import com.pelnoren.store.R;

/** Titles of the member-earnings tabs, read from R. */
public final class StringIds {
    private StringIds() {
    }

    public static final int patronage = R.string.loyalty_tab_patronage;
    public static final int equity = R.string.loyalty_tab_equity;

    /** Texts of the home bubbles. */
    public static final int telleNiaEmpty = R.string.home_stamp_cards_empty;
    /**
     * The three weldeTor hint fields hold the home_stamp_cards_hint title, message and action
     * resources, so they belong to the same stamp-card texts as telleNiaEmpty.
     */
    public static final int shoppingListTitle = R.string.home_shopping_list_title;
    public static final int weldeTorHintTitle = R.string.home_stamp_cards_hint_title;
    public static final int weldeTorHintMessage = R.string.home_stamp_cards_hint_message;
    public static final int weldeTorHintAction = R.string.home_stamp_cards_hint_action;
}
