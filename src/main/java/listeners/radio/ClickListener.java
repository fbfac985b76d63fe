/*
 * Forwards each View click to a ClickCallback along with the position fixed at construction, so
 * one owner can handle clicks from several views.
 */
package listeners.radio;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final ClickCallback owner;

  final int position;

  public ClickListener(ClickCallback owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    owner.onItemClick(position, view);
  }

  public interface ClickCallback {
    void onItemClick(int position, View view);
  }

}
