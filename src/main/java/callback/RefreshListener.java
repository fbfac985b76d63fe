package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener stub of the data-binding code: the view's onRefresh goes to the binding with the id of
 * the callback it was made for.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final RefreshHandler mRefreshHandler;
  private final int mSourceId;

  public RefreshListener(RefreshHandler listener, int sourceId) {
    this.mRefreshHandler = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onRefresh() {
    if (mRefreshHandler != null) {
      mRefreshHandler.onRefresh(mSourceId);
    }
  }

  public interface RefreshHandler {
    void onRefresh(int sourceId);
  }
}
