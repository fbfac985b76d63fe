package app.bonus;

import com.pelnoren.store.R;

/** The layout resources this package's files name, read from R. */
public final class BonusBindingIds {
    private BonusBindingIds() {
    }

    public static final int imageTextBase = R.layout.bonus_benefit_item;
    public static final int progressCardBase = R.layout.list_item_bonus_progress;
    public static final int textBase = R.layout.bonus_by_category_item;
    public static final int titleBase = R.layout.bonus_benefits_list_item;
}
