/*
 * Forwards RadioGroup selection changes to a GroupCheckCallback with the position fixed at
 * construction. checkedId is passed through unchanged; Android reports -1 there when the selection
 * is cleared.
 */
package listeners.radio;

import android.widget.RadioGroup;

public final class GroupCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final GroupCheckCallback owner;

  final int position;

  public GroupCheckedChangeListener(GroupCheckCallback owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    owner.onGroupChecked(position, group, checkedId);
  }

  public interface GroupCheckCallback {
    void onGroupChecked(int position, RadioGroup group, int checkedId);
  }

}
