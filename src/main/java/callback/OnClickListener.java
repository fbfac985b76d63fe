package callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class OnClickListener implements View.OnClickListener {
  private final Listener mListener;
  private final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    if (mListener != null) {
      mListener.onClick(mSourceId, view);
    }
  }

  public interface Listener {
    void onClick(int sourceId, View arg0);
  }
}
