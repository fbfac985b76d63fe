package callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickCallback implements View.OnClickListener {
  private final ItemClickHandler mItemClickHandler;
  private final int mSourceId;

  public ClickCallback(ItemClickHandler listener, int sourceId) {
    this.mItemClickHandler = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mItemClickHandler != null) {
      mItemClickHandler.onCallbackClick(mSourceId, view);
    }
  }

  public interface ItemClickHandler {
    void onCallbackClick(int sourceId, View arg0);
  }
}
