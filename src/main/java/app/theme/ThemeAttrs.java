package app.theme;

import com.pelnoren.store.R;

/** The text appearance and colour the money views take unless told otherwise, read from R. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int moneyTextAppearance = R.style.CoreUi_MoneyText;
    public static final int moneyTextColor = R.color.coreui_money_text;
}
