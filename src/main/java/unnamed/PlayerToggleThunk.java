/*
 * Deferred call with two behaviours. Type 0 toggles playback through the shared player manager.
 * Any other type returns rounded Glide options built from the stored index value.
 */
package unnamed;

import com.weltetra.core.GlideUtils;
import com.weltetra.effectstools.helper.ExtractResultHelper;
import com.weltetra.effectstools.helper.ExtractResultHelper$VodPageHelper$adapter$2$1;
import com.weltetra.wslib.exo.EPlayer;
import com.weltetra.wslib.exo.EPlayerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerToggleThunk implements Function0 {
    public final int type;
    public final int index;

    /**
     * Arguments come index first, type second: new PlayerToggleThunk(3, 0) toggles playback around
     * item 3, while new PlayerToggleThunk(8, 1) returns GlideUtils.roundOptions(8).
     */
    public PlayerToggleThunk(int i, int i2) {
        this.type = i2;
        this.index = i;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = ExtractResultHelper$VodPageHelper$adapter$2$1.defaultViewType;
                EPlayerManager ePlayerManager = ExtractResultHelper.playerManager;
                EPlayer ePlayer;
                // Pause the current player if it is playing, otherwise start the given index
                if (ePlayerManager != null && (ePlayer = ePlayerManager.getCurrentPlayer()) != null && ePlayer.getExoPlayer().isPlaying()) {
                    // The manager and current player are read again and null-checked, so if either
                    // was cleared after the test above, the pause is skipped without error.
                    EPlayerManager ePlayerManager2 = ExtractResultHelper.playerManager;
                    if (ePlayerManager2 != null) {
                        EPlayer currentPlayer = ePlayerManager2.getCurrentPlayer();
                        if (currentPlayer != null) {
                            currentPlayer.paused = true;
                            currentPlayer.pause();
                        }
                    }
                } else {
                    // Reached when there is no manager, no current player, or the current player
                    // is not playing; playIndex runs only if a manager exists.
                    EPlayerManager ePlayerManager2 = ExtractResultHelper.playerManager;
                    if (ePlayerManager2 != null) {
                        ePlayerManager2.playIndex(this.index);
                    }
                }
                // Returns Unit so this branch gives Function0 a value, like the Glide branch does.
                return Unit.INSTANCE;
            default:
                return GlideUtils.roundOptions(this.index);
        }
    }
}
