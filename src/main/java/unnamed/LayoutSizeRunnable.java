/*
 * Runs after the container is measured. It caps the container and its first child at optional
 * maximum sizes or sets fixed sizes, applies both layout params, then posts the stored callback to
 * the container. With no first child it returns early, and the callback is not posted.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

// Adjusts child layout size after the container has been measured.
public final class LayoutSizeRunnable implements Runnable {

    public final ViewGroup container;

    public final int maxWidth;
    public final int width;

    public final int maxHeight;

    public final int height;

    public final Runnable callback;

    public LayoutSizeRunnable(ViewGroup viewGroup, int i, int i2, int i3, int i4, Runnable runnable) {
        this.container = viewGroup;
        this.maxWidth = i;
        this.width = i2;
        this.maxHeight = i3;
        this.height = i4;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup viewGroup = this.container;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        View childAt = viewGroup.getChildAt(0);
        if (childAt == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
        int measuredWidth = viewGroup.getMeasuredWidth();
        int i = this.maxWidth;
        int i2 = this.width;
        if (i > 0) {
            if (measuredWidth > i) {
                layoutParams.width = Math.min(measuredWidth, i);
            }
            // A child width of -1 is MATCH_PARENT. It is replaced by the measured width capped at
            // maxWidth, minus the side margins when the child has margin params. For example,
            // measured 500, maxWidth 400 and margins of 16 and 16 give 368.
            if (layoutParams2.width == -1) {
                int min = Math.min(measuredWidth, i);
                layoutParams2.width = min;
                ViewGroup.MarginLayoutParams layoutParams3 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (layoutParams3 != null) {
                    layoutParams2.width = (min - layoutParams3.leftMargin) - layoutParams3.rightMargin;
                }
            }
            // A fixed width overrides the earlier clamping: width 600 with maxWidth 400 sets both
            // the container and the child to 400.
            if (i2 > 0) {
                layoutParams.width = Math.min(i2, i);
                layoutParams2.width = Math.min(i2, i);
            }
        } else if (i2 > 0) {
            layoutParams.width = i2;
            layoutParams2.width = i2;
        }
        int i3 = this.maxHeight;
        int i4 = this.height;
        if (i3 > 0) {
            int measuredHeight = viewGroup.getMeasuredHeight();
            if (measuredHeight > i3) {
                // This clamps only the container's height. Unlike width, the child's height is
                // left alone unless a fixed height is set.
                layoutParams.height = Math.min(measuredHeight, i3);
            }
            if (i4 > 0) {
                layoutParams.height = Math.min(i4, i3);
                layoutParams2.height = Math.min(i4, i3);
            }
        } else if (i4 > 0) {
            layoutParams.height = i4;
            layoutParams2.height = i4;
        }
        childAt.setLayoutParams(layoutParams2);
        viewGroup.setLayoutParams(layoutParams);
        viewGroup.post(new DispatchRunnable2(this.callback, 17));
    }
}
