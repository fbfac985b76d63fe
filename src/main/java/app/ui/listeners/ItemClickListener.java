/*
 * Click listener that forwards each click to a Callback along with the position fixed at
 * construction, so one Callback can serve many item views.
 */
package app.ui.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  final Callback listener;

  final int position;

  public ItemClickListener(Callback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    this.listener.onItemClick(position, view);
  }

  public interface Callback {
    void onItemClick(int position, View view);
  }
}
