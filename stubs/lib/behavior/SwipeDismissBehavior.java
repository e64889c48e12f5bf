// Stand-in for material's SwipeDismissBehavior internals (package-private/private fields): keeps the values its setters store, under the names the code reads.
package behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import widget.ClickListener;

public class SwipeDismissBehavior<V extends View> extends com.google.android.material.behavior.SwipeDismissBehavior<V> {
    /** viewDragHelper, once ensureDragHelper made one. */
    public DragHelper a;
    /** listener. */
    public ClickListener b;
    /** requestingDisallowInterceptTouchEvent. */
    public boolean d;
    /** swipeDirection. */
    public int e = SWIPE_DIRECTION_ANY;
    /** alphaStartSwipeDistance. */
    public float f = 0f;
    /** alphaEndSwipeDistance. */
    public float g = 0.5f;

    public boolean v(View view) {
        return canSwipeDismissView(view);
    }

    /**
     * Unlike material, which builds its own private helper from the behavior's drag callback and
     * any sensitivity set through setSensitivity, this stub makes a separate helper from the given
     * callback at default sensitivity, and the superclass never uses it.
     */
    public DragHelper ensureDragHelper(ViewGroup parent, ViewDragHelper.Callback callback) {
        if (a == null) {
            a = new DragHelper(ViewDragHelper.create(parent, callback));
        }
        return a;
    }

    @Override
    public void setListener(OnDismissListener listener) {
        super.setListener(listener);
        b = listener == null ? null : new ClickListener(listener);
    }

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        e = direction;
    }

    @Override
    public void setStartAlphaSwipeDistance(float fraction) {
        super.setStartAlphaSwipeDistance(fraction);
        f = Math.min(Math.max(0f, fraction), 1f);
    }

    @Override
    public void setEndAlphaSwipeDistance(float fraction) {
        super.setEndAlphaSwipeDistance(fraction);
        g = Math.min(Math.max(0f, fraction), 1f);
    }

    /** The behavior's ViewDragHelper: o = settleCapturedViewAt. */
    public static final class DragHelper {
        public final ViewDragHelper helper;

        public DragHelper(ViewDragHelper helper) {
            this.helper = helper;
        }

        public boolean o(int finalLeft, int finalTop) {
            return helper.settleCapturedViewAt(finalLeft, finalTop);
        }

        public boolean continueSettling(boolean deferCallbacks) {
            return helper.continueSettling(deferCallbacks);
        }
    }
}
