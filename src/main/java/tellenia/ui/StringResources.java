/*
 * Holds the loyalty tab strings from R: for each of the new and active tabs, a tab label, a title
 * and an empty-state message.
 */
package tellenia.ui;

import com.pelnoren.store.R;

/** The string resources this package's files name, read from R. */
public final class StringResources {
    private StringResources() {
    }

    /**
     * Each empty message pairs with the title of the same tab.
     */
    public static final int activeTabEmptyMessage = R.string.loyalty_active_tab_empty_message;
    public static final int activeTabTitle = R.string.loyalty_active_tab_title;
    public static final int newTabEmptyMessage = R.string.loyalty_new_tab_empty_message;
    public static final int newTabTitle = R.string.loyalty_new_tab_title;
    public static final int tabActive = R.string.loyalty_tab_active;
    public static final int tabNew = R.string.loyalty_tab_new;
}
