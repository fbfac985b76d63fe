/*
 * Forwards CompoundButton check changes to a CheckCallback and adds the position fixed at
 * construction. One owner can then serve several buttons and tell them apart by that number.
 */
package listeners.radio;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final CheckCallback owner;

  final int position;

  public CheckedChangeListener(CheckCallback owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    owner.onCheckChanged(position, button, isChecked);
  }

  public interface CheckCallback {
    void onCheckChanged(int position, CompoundButton button, boolean isChecked);
  }

}
