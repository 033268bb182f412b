/*
 * Guava supplier that passes a player state and an int, both fixed at construction, to one static
 * SimpleBasePlayer helper. Kind 0 calls Q, kind 1 calls K and any other kind calls A. Each get
 * call reruns the helper with the same pair.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier3 implements Supplier {
    public final int kind;
    public final SimpleBasePlayer.State state;
    public final int value;

    public PlayerStateSupplier3(SimpleBasePlayer.State state, int value, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        SimpleBasePlayer.State state = this.state;
        int value = this.value;
        switch (kind) {
            case 0:
                return SimpleBasePlayer.Q(state, value);
            case 1:
                return SimpleBasePlayer.K(state, value);
            default:
                return SimpleBasePlayer.A(state, value);
        }
    }
}
