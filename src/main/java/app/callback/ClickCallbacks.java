package app.callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickCallbacks implements View.OnClickListener {
  private final ClickHandler mClickHandler;
  private final int mSourceId;

  public ClickCallbacks(ClickHandler listener, int sourceId) {
    this.mClickHandler = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mClickHandler != null) {
      mClickHandler.onCloseClicked(mSourceId, view);
    }
  }

  public interface ClickHandler {
    void onCloseClicked(int sourceId, View arg0);
  }
}
