/*
 * Click listener for a video holder that toggles its player. A playing player is marked paused and
 * then paused; otherwise it is started and its list position is recorded as the shared manager's
 * current index.
 */
package unnamed;

import android.view.View;

import com.weltetra.effectstools.helper.ExtractResultHelper;
import com.weltetra.effectstools.helper.ExtractResultHelper$VodPageHelper$adapter$2$1;
import com.weltetra.wslib.exo.BVodHolder;
import com.weltetra.wslib.exo.EPlayer;
import com.weltetra.wslib.exo.EPlayerManager;

public final class PlayerClickListener implements View.OnClickListener {
    public final BVodHolder holder;
    public final int position;

    public PlayerClickListener(BVodHolder bVodHolder, int i) {
        this.holder = bVodHolder;
        this.position = i;
    }

    public final void onClick(View view) {
        int i = ExtractResultHelper$VodPageHelper$adapter$2$1.defaultViewType;
        EPlayer player = this.holder.getPlayer();
        if (player.getExoPlayer().isPlaying()) {
            player.paused = true;
            player.pause();
            return;
        }
        player.play();
        EPlayerManager ePlayerManager = ExtractResultHelper.playerManager;
        if (ePlayerManager == null) {
            return;
        }
        // The index is recorded only on the play path and only if the shared manager exists. With
        // no manager the player still starts, but nothing tracks which item is current.
        ePlayerManager.currentIndex = this.position;
    }
}
