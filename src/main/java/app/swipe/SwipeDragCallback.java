/*
 * Drag callback that lets a SwipeDismissBehavior move one child horizontally and decide, on
 * release, whether it snaps back or leaves. Capture records the pointer and the child's starting
 * left edge. Later moves fade the child by its distance from that edge and are clamped to at most
 * one width on the sides behavior.e and layout direction allow. Release picks a target left and
 * hands it to behavior.a.o. Drag state changes pause or resume a timeout through WebViewBinding.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.q0_2;

import behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import ui.DragCallback;
import ui.WebViewBinding;

import widget.ClickListener;
import widget.TimeoutCallback;

public final class SwipeDragCallback extends DragCallback {
    public final SwipeDismissBehavior behavior;
    public int startLeft;
    /**
     * -1 means no pointer is captured; it is set on capture and cleared on release.
     */
    public int activePointerId;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        super(0);
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        // A second pointer cannot take over while one is captured; the same pointer may recapture,
        // and behavior.v decides the rest.
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.v(view);
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.startLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // behavior.d is true only for the span of the requestDisallowInterceptTouchEvent call.
            this.behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        ClickListener clickListener = behavior.b;
        if (clickListener != null) {
            TimeoutCallback dragStateListener = clickListener.owner.timeoutCallback;
            // State 0 resumes the timeout, 1 and 2 pause it, and any other value leaves it alone;
            // with no behavior.b nothing happens.
            switch (state) {
                case 0:
                    WebViewBinding.getInstance().resumeTimeout(dragStateListener);
                    break;
                case 1:
                case 2:
                    WebViewBinding.getInstance().pauseTimeout(dragStateListener);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        float startAlphaDistance = (float) child.getWidth() * behavior.f;
        float endAlphaDistance = (float) child.getWidth() * behavior.g;
        float distance = Math.abs(left - this.startLeft);
        if (distance <= startAlphaDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaDistance) {
            child.setAlpha(0.0f);
        } else {
            // Alpha falls linearly between the two distances. Example: width 200, f 0.1 and g 0.6
            // give 20 and 120; a distance of 70 yields 1 - 50/100 = 0.5.
            float alpha = Math.min(Math.max(0.0f, 1.0f - (distance - startAlphaDistance) / (endAlphaDistance - startAlphaDistance)), 1.0f);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
        int visibleLeft;
        int visibleRight;
        // With e 0 the child may move only right in left-to-right layout and only left in
        // right-to-left; e 1 is the mirror; any other value allows one width each way. Example:
        // startLeft 0, width 300, e 0, left-to-right: left -50 clamps to 0, and 400 clamps to 300.
        if (behavior.e != 0) {
            if (behavior.e != 1) {
                visibleLeft = this.startLeft - child.getWidth();
                visibleRight = this.startLeft + child.getWidth();
            } else if (!isRtl) {
                visibleLeft = this.startLeft - child.getWidth();
                visibleRight = this.startLeft;
            } else {
                visibleLeft = this.startLeft;
                visibleRight = this.startLeft + child.getWidth();
            }
        } else if (!isRtl) {
            visibleLeft = this.startLeft;
            visibleRight = this.startLeft + child.getWidth();
        } else {
            visibleLeft = this.startLeft - child.getWidth();
            visibleRight = this.startLeft;
        }
        return Math.min(Math.max(visibleLeft, left), visibleRight);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = false;
        int targetLeft;
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        // Snap back to the start unless the fling direction or the drag distance calls for a dismiss
        label60: {
            // A fling decides by direction alone: e 2 always counts, e 0 needs rightward speed in
            // left-to-right layout and leftward in right-to-left, e 1 the opposite, and other
            // values never dismiss.
            if (xvel != 0.0f) {
                boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
                boolean flingTowardsDismiss;
                if (behavior.e == 2) {
                    flingTowardsDismiss = true;
                } else if (behavior.e == 0) {
                    if (isRtl) {
                        flingTowardsDismiss = xvel < 0.0f;
                    } else {
                        flingTowardsDismiss = xvel > 0.0f;
                    }
                } else if (behavior.e == 1) {
                    if (isRtl) {
                        flingTowardsDismiss = xvel > 0.0f;
                    } else {
                        flingTowardsDismiss = xvel < 0.0f;
                    }
                } else {
                    flingTowardsDismiss = false;
                }
                if (!flingTowardsDismiss) {
                    targetLeft = this.startLeft;
                    break label60;
                }
            } else {
                int childWidthDistance = child.getLeft() - this.startLeft;
                // Without a fling the child must be at least half its width from the start; width
                // 301 gives round(150.5) = 151, so an offset of 150 snaps back and 151 dismisses.
                int actualWidthDistance = Math.round((float) child.getWidth() * 0.5f);
                if (Math.abs(childWidthDistance) < actualWidthDistance) {
                    targetLeft = this.startLeft;
                    break label60;
                }
            }
            // Leftward speed or a position left of the start sends the child one width left;
            // otherwise it goes one width right.
            if (xvel < 0.0f || child.getLeft() < this.startLeft) {
                targetLeft = this.startLeft - childWidth;
            } else {
                targetLeft = this.startLeft + childWidth;
            }
            dismiss = true;
        }
        // When a.o returns true, a q0_2 built with the dismiss flag is posted for the next
        // animation frame; otherwise a dismissal is reported to behavior.b at once, if it is set.
        if (behavior.a.o(targetLeft, child.getTop())) {
            q0_2 dismissRunnable = new q0_2(behavior, child, dismiss);
            ViewCompat.postOnAnimation(child, dismissRunnable);
        } else if (dismiss) {
            if (behavior.b != null) {
                behavior.b.onDismiss(child);
            }
        }
    }
}
