package styles;

import com.pelnoren.store.R;

/** The styleable attributes this package's views read, from R. */
public final class IncludedBinding {
    private IncludedBinding() {
    }

    public static final int[] CoopProgressView = R.styleable.CoopProgressView;
    public static final int CoopProgressView_color = R.styleable.CoopProgressView_color;
}
