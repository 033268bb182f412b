/*
 * One ValueAnimator update listener shared by four target types. On each frame, kind picks which
 * static method receives the target, a second object and the animator. target and argument are
 * held as Object and cast only when an update arrives, so a mismatch with kind surfaces as
 * ClassCastException during the animation, not at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AnimatorUpdateDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Pairs by kind: 0 is an AppBarLayout with a MaterialShapeDrawable, and 1 is a
        // DeterminateDrawable with a BaseProgressIndicatorSpec. 2 is an
        // ExpandCollapseAnimationHelper with a Rect, and any other kind is a
        // ViewPropertyAnimatorUpdateListener with a View.
        switch (this.kind) {
            case 0:
                AppBarLayout.a((AppBarLayout) this.target, (MaterialShapeDrawable) this.argument, valueAnimator);
                return;
            case 1:
                DeterminateDrawable.a((DeterminateDrawable) this.target, (BaseProgressIndicatorSpec) this.argument, valueAnimator);
                return;
            case 2:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) this.target, (Rect) this.argument, valueAnimator);
                return;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) this.target, (View) this.argument, valueAnimator);
                return;
        }
    }
}
