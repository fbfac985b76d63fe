/*
 * Relays each CompoundButton check change to the owner's onItemChecked together with the position
 * given at construction. An owner holding several of these listeners can tell which control fired.
 */
package listeners2;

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
    owner.onItemChecked(position, button, isChecked);
  }

  public interface CheckCallback {
    void onItemChecked(int position, CompoundButton button, boolean isChecked);
  }

}
