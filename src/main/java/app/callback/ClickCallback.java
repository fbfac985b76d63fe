package app.callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickCallback implements View.OnClickListener {
  private final ActionListener mActionListener;
  private final int mSourceId;

  public ClickCallback(ActionListener listener, int sourceId) {
    this.mActionListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mActionListener != null) {
      mActionListener.onAction(mSourceId, view);
    }
  }

  public interface ActionListener {
    void onAction(int sourceId, View arg0);
  }
}
