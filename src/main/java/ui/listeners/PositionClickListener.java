/*
 * Forwards a view click, together with a fixed position, to a Callback.
 */
package ui.listeners;

import android.view.View;

/**
 * Receives clicks and indicates position
 */
public final class PositionClickListener implements View.OnClickListener {

  public interface Callback{
    void onItemClick(int position,View view);
  }

  final Callback callback;
  final int position;

  /**
   * The position is fixed when the listener is built, and each click reports it unchanged.
   */
  public PositionClickListener(Callback callback,int position){
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
      // A null callback is not checked here, so a click would throw NullPointerException.
      this.callback.onItemClick(this.position, view);
  }

}
