/*
 * Adapts a two-argument Callback to View.OnClickListener, passing the index fixed at construction
 * along with the clicked view.
 */
package app.ui.listeners2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
	
	final Callback callback;
	final int index;
	
	public IndexedClickListener(Callback callback, int index) {
		this.callback = callback;
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		callback.invoke(index, view);
	}
  
	public interface Callback {
		void invoke(int index, View view);
	}
}
