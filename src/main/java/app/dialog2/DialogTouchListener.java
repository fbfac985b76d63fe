package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Overrides Dialog's default touch behavior.
 * <p>
 * Before dialog handles touch event, we check whether touch was made
 * in content area and return false in that case.
 * <p>
 * Otherwise, if touch was made outside of content, we pass a copy of the event
 * to the dialog and return result back. An ACTION_UP is converted to
 * ACTION_OUTSIDE; before Android P the copy is turned into an ACTION_DOWN
 * placed beyond the window touch slop.
 */
public class DialogTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int top, left, touchSlop;

    /**
     * offset is added to the content view's position within v, which puts the content bounds in
     * the same coordinate space as the touch events v receives.
     */
    public DialogTouchListener(Dialog dialog, Rect offset) {
        this.dialog = dialog;
        this.left = offset.left;
        this.top = offset.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Example: offset.left 16, content left 0 and width 300 give an x range of 16 to 316.
        int contentLeft = left + content.getLeft();
        int contentRight = contentLeft + content.getWidth();
        int contentTop = top + content.getTop();
        int contentBottom = contentTop + content.getHeight();
        RectF contentRect = new RectF(contentLeft, contentTop, contentRight, contentBottom);
        // Returning false leaves touches inside the content to the normal view dispatch; the
        // dialog never sees them.
        if (contentRect.contains(event.getX(), event.getY()))
            return false;

        // The dialog gets a copy, so the caller's event keeps its original action and location.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        // On these versions this replaces the ACTION_OUTSIDE set above, so every outside event
        // reaches the dialog as an ACTION_DOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            // One pixel beyond the scaled slop on both axes; with a slop of 24 the copy lands at
            // (-25, -25).
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // This runs for every outside event, including moves, not only on release.
        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
