/*
 * Packages a call that takes an int as a Runnable, so it can be posted and run later. The kind
 * picks the target: an audio event dispatcher, a camera controller, a FlowLayout, a font callback
 * or a side sheet behavior. The stored object is cast to that type only when run executes.
 */
package unnamed;

import androidx.camera.view.CameraController;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.weltetra.core.widget.FlowLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredCallRunnable implements Runnable {
    /**
     * Passed through unchanged as the int argument of whichever call kind selects.
     */
    public final int index;
    public final int kind;
    public final Object manager;

    /**
     * Shortcut for the FlowLayout case; it fixes kind at 2.
     */
    public DeferredCallRunnable(int index, FlowLayout layout) {
        this.kind = 2;
        this.index = index;
        this.manager = layout;
    }

    /**
     * The arguments come in the order index, kind, object. An object whose type does not match
     * kind is accepted here and throws ClassCastException only when run executes.
     */
    public DeferredCallRunnable(int index, int kind, Object obj) {
        this.kind = kind;
        this.manager = obj;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.k((AudioRendererEventListener.EventDispatcher) this.manager, this.index);
                return;
            case 1:
                CameraController.b((CameraController) this.manager, this.index);
                return;
            case 2:
                // Unlike the other branches, this helper takes the index before the layout.
                FlowLayout.runDeferred(this.index, (FlowLayout) this.manager);
                return;
            case 3:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.manager, this.index);
                return;
            default:
                SideSheetBehavior.b((SideSheetBehavior) this.manager, this.index);
                return;
        }
    }
}
