/*
 * On every update of the animator it is attached to, hands the stored Protection and that animator
 * to Protection.b when type is 0, and to Protection.a for any other type.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.core.view.insets.Protection;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;

    public final Protection protection;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                Protection.b(this.protection, valueAnimator);
                return;
            default:
                Protection.a(this.protection, valueAnimator);
                return;
        }
    }

    public InsetsAnimationListener(Protection protection, int i) {
        this.type = i;
        this.protection = protection;
    }
}
