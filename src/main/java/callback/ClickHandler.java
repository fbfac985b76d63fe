/*
 * Forwards a view's click, tagged with the source id given at construction, to one of three
 * handler kinds. Each constructor stores one kind and sets the other two to null, so onClick,
 * which tries them in order, reaches only the one that was given.
 */
package callback;

import android.view.View;

/**
 * Listener stub of the data-binding code: the view's onClick goes to the binding with the id of
 * the callback it was made for.
 */
public final class ClickHandler implements View.OnClickListener {
  private final ClickListener mClickListener;
  private final ClickCallback mClickCallback;
  private final Listener mListener;
  private final int mSourceId;

  public ClickHandler(ClickListener listener, int sourceId) {
    this.mClickListener = listener;
    this.mClickCallback = null;
    this.mListener = null;
    this.mSourceId = sourceId;
  }

  public ClickHandler(ClickCallback listener, int sourceId) {
    this.mClickCallback = listener;
    this.mClickListener = null;
    this.mListener = null;
    this.mSourceId = sourceId;
  }

  public ClickHandler(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mClickListener = null;
    this.mClickCallback = null;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    // The checks are independent rather than chained with else, because at most one field is
    // non-null. A handler passed in as null is skipped, and then the click makes no call at all.
    if (mClickListener != null) {
      mClickListener.onClick(mSourceId, view);
    }
    if (mClickCallback != null) {
      mClickCallback.onLinkClick(mSourceId, view);
    }
    if (mListener != null) {
      mListener.onClick(mSourceId, view);
    }
  }

  public interface ClickListener {
    void onClick(int sourceId, View arg0);
  }

  public interface ClickCallback {
    void onLinkClick(int sourceId, View arg0);
  }

  public interface Listener {
    void onClick(int sourceId, View arg0);
  }
}
