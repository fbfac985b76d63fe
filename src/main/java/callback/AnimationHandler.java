package callback;

import com.ixtafen.bonus.view.BonusFiller;

/**
 * Listener stub of the data-binding code: a view's finished animation goes to the binding with the id of the
 * callback it was made for.
 */
public final class AnimationHandler implements BonusFiller.OnAnimationFinishedListener {
  private final Listener mListener;
  private final int mSourceId;

  public AnimationHandler(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onFinished() {
    if (mListener != null) {
      mListener.onAnimationFinished(mSourceId);
    }
  }

  public interface Listener {
    void onAnimationFinished(int sourceId);
  }
}
