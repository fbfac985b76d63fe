package bindinglisteners;

import android.widget.CompoundButton;

/**
 * Listener stub of the data-binding code: the view's onCheckedChanged goes to the binding with the id of
 * the callback it was made for.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final ClickCallback mClickCallback;
  private final int mSourceId;

  public CheckedChangeListener(ClickCallback listener, int sourceId) {
    this.mClickCallback = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if (mClickCallback != null) {
      mClickCallback.onItemChecked(mSourceId, button, checked);
    }
  }

  public interface ClickCallback {
    void onItemChecked(int sourceId, CompoundButton arg0, boolean arg1);
  }
}
