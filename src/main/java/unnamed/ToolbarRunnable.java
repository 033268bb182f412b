/*
 * A Runnable that performs one Toolbar action when run: kind 0 collapses the expanded action view,
 * and any other kind invalidates the menu so it is rebuilt.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int kind;
    public final Toolbar manager;

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.kind = i;
        this.manager = toolbar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.manager.collapseActionView();
                return;
            default:
                this.manager.invalidateMenu();
                return;
        }
    }
}
