/*
 * Forwards a view's layout-change callback to a static handler on one of four view or
 * layout-manager classes chosen by the id, passing all nine position arguments unchanged. The
 * captured target goes first and must be an instance of the class that the chosen branch casts to.
 */
package unnamed;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int functionId;

    /**
     * The type of target must match functionId, because the cast happens only when a layout change
     * arrives.
     */
    public final Object target;

    public LayoutChangeDispatcher(Object target, int functionId) {
        this.functionId = functionId;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int functionId = this.functionId;
        final Object target = this.target;
        // Ids 0, 1 and 2 select the carousel layout manager, the navigation bar item view and the
        // player control view, and every other id selects the camera preview view.
        switch (functionId) {
            case 0:
                CarouselLayoutManager.b((CarouselLayoutManager) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                NavigationBarItemView.a((NavigationBarItemView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 2:
                PlayerControlView.a((PlayerControlView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            default:
                PreviewView.a((PreviewView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
