package ui.callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickListener implements View.OnClickListener {
  private final Handler mHandler;
  private final int mSourceId;

  public ClickListener(Handler listener, int sourceId) {
    this.mHandler = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mHandler != null) {
      mHandler.onClick(mSourceId, view);
    }
  }

  public interface Handler {
    void onClick(int sourceId, View arg0);
  }
}
