/*
 * Maps the stamp-card screens' layout names to R layout ids. Some ids appear under two names, so
 * snake-case resource-style names and camel-case screen names can both be used. The private
 * constructor keeps the class a holder of constants only.
 */
package tellenia.ui;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int card_item = R.layout.stamp_card_chain_item;
    public static final int chain_image_item = R.layout.stamp_card_item;
    public static final int stamp_card_chain_item = R.layout.stamp_card_chain_item;
    public static final int stamp_card_details_screen = R.layout.stamp_card_details_screen;
    public static final int stamp_card_item = R.layout.stamp_card_item;
    public static final int stamp_cards_by_chain_overview_screen = R.layout.stamp_cards_by_chain_overview_screen;
    public static final int stamp_cards_list_screen = R.layout.stamp_cards_list_screen;
    public static final int stamp_cards_overview_screen = R.layout.stamp_cards_overview_screen;
    /**
     * These four names point to the same ids as the overview, list, by-chain and details constants
     * above, so either name inflates the same layout.
     */
    public static final int telleNiaByChainOverview = R.layout.stamp_cards_by_chain_overview_screen;
    public static final int telleNiaList = R.layout.stamp_cards_list_screen;
    public static final int telleNiaOverview = R.layout.stamp_cards_overview_screen;
    public static final int weldeTorDetails = R.layout.stamp_card_details_screen;
}
