package ui.listener;

import android.widget.CompoundButton;

/**
 * Listener stub of the data-binding code: the view's onCheckedChanged goes to the binding with the id of
 * the callback it was made for.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final CheckListener mCheckListener;
  private final int mSourceId;

  public CheckedChangeListener(CheckListener listener, int sourceId) {
    this.mCheckListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if (mCheckListener != null) {
      mCheckListener.onCheckedChanged(mSourceId, button, checked);
    }
  }

  public interface CheckListener {
    void onCheckedChanged(int sourceId, CompoundButton arg0, boolean arg1);
  }
}
