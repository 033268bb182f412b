/*
 * Delivers one SimpleBasePlayer.State to Player.Listener instances through a ListenerSet. The
 * final kind chooses which of twenty-seven static SimpleBasePlayer helpers handles the state and
 * the listener. Kinds 0 to 25 each map to one helper, and any other value maps to the last one, so
 * an unknown kind silently reaches the default instead of failing. Because the object is a
 * ListenerSet.Event, the set calls invoke once per listener, and every listener receives the same
 * captured state.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int kind;
    /**
     * One state reference shared by all invocations; the field is final, so it is never replaced.
     */
    public final SimpleBasePlayer.State manager;

    /**
     * Kind is not range-checked, and every value outside 0 to 25 reaches the default branch.
     */
    public PlayerStateEvent(SimpleBasePlayer.State state, int i) {
        this.kind = i;
        this.manager = state;
    }

    @Override
    public final void invoke(Object obj) {
        // Each branch returns right after its one call, with no fall-through, so a single invoke
        // runs exactly one helper.
        switch (this.kind) {
            case 0:
                SimpleBasePlayer.J(this.manager, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.o(this.manager, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.c(this.manager, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.X(this.manager, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.f0(this.manager, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.R(this.manager, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.B(this.manager, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.Y(this.manager, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.n(this.manager, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.Z(this.manager, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.V(this.manager, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.g0(this.manager, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.g(this.manager, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.e0(this.manager, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer.F(this.manager, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.H(this.manager, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.h0(this.manager, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.W(this.manager, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.G(this.manager, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.d0(this.manager, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.i0(this.manager, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.S(this.manager, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.k(this.manager, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.q(this.manager, (Player.Listener) obj);
                return;
            case 24:
                SimpleBasePlayer.w(this.manager, (Player.Listener) obj);
                return;
            case 25:
                SimpleBasePlayer.P(this.manager, (Player.Listener) obj);
                return;
            default:
                // Reached for 26 and for any value below 0 or above 25.
                SimpleBasePlayer.M(this.manager, (Player.Listener) obj);
                return;
        }
    }
}
