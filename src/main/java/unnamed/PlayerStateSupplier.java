/*
 * A Guava Supplier that defers reading a value from a captured SimpleBasePlayer.State until get is
 * called. The value comes from one of ten static SimpleBasePlayer helpers chosen by kind: kinds 0
 * to 8 map to explicit helpers, and every other value maps to the last.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final int kind;
    public final SimpleBasePlayer.State manager;

    public PlayerStateSupplier(SimpleBasePlayer.State state, int i) {
        this.kind = i;
        this.manager = state;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.s(this.manager);
            case 1:
                return SimpleBasePlayer.f(this.manager);
            case 2:
                return SimpleBasePlayer.k0(this.manager);
            case 3:
                return SimpleBasePlayer.j0(this.manager);
            case 4:
                return SimpleBasePlayer.U(this.manager);
            case 5:
                return SimpleBasePlayer.n0(this.manager);
            case 6:
                return SimpleBasePlayer.l(this.manager);
            case 7:
                return SimpleBasePlayer.C(this.manager);
            case 8:
                return SimpleBasePlayer.u(this.manager);
            default:
                return SimpleBasePlayer.i(this.manager);
        }
    }
}
