package app.bonus.callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickHandler implements View.OnClickListener {
  private final ClickCallback mClickCallback;
  private final int mSourceId;

  public ClickHandler(ClickCallback listener, int sourceId) {
    this.mClickCallback = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mClickCallback != null) {
      mClickCallback.onClick(mSourceId, view);
    }
  }

  public interface ClickCallback {
    void onClick(int sourceId, View arg0);
  }
}
