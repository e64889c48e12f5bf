// Adapter: androidx.customview ViewDragHelper.Callback with the three-argument callbacks the swipe code overrides; the real callbacks hand on to them.
package ui;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Subclasses override the shorter overloads; the overrides below drop dx and dy and forward to
 * them. The defaults clamp both axes to 0, holding the view at the left and top edge.
 */
public abstract class DragCallback extends ViewDragHelper.Callback {
    /** The int the caller passes; the drag callback is the only kind here. */
    protected DragCallback(int kind) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, top);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }
}
