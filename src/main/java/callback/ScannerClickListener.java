package callback;

import android.view.View;

/**
 * The click listener a scanner binding hands its views: each reports its source id to the binding.
 */
public final class ScannerClickListener implements View.OnClickListener {

    /** The binding that handles the clicks of its views. */
    public interface ClickHandlerOwner {
        void handleClick(int sourceId, View view);
    }

    private final ClickHandlerOwner owner;
    private final int sourceId;

    public ScannerClickListener(ClickHandlerOwner owner, int sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        owner.handleClick(sourceId, view);
    }
}
