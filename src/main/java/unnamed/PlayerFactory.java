/*
 * A Kotlin Function0 that supplies one of two EPlayer dependencies: an ExoPlayer wired to the
 * player's view, or a handler on the main looper. Each invoke builds a new object, and nothing
 * here caches it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.weltetra.wslib.exo.EPlayer;
import com.weltetra.wslib.exo.EPlayer$handler$2$1;
import com.blankj.utilcode.util.ActivityUtils;

import kotlin.jvm.functions.Function0;

public final class PlayerFactory implements Function0 {
    public final int kind;
    public final EPlayer manager;

    public PlayerFactory(EPlayer ePlayer, int i) {
        this.kind = i;
        this.manager = ePlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EPlayer ePlayer = this.manager;
                PlayerView playerView = ePlayer.playerView;
                // The view's context is preferred. The fallback applies both when there is no view
                // and when the view's context is null.
                Context context = playerView != null ? playerView.getContext() : null;
                if (context == null) {
                    context = ActivityUtils.c();
                }
                ExoPlayer build = new ExoPlayer.Builder(context).build();
                // Without a view, the player is still built and returned but is not attached for
                // display.
                if (playerView != null) {
                    playerView.setPlayer(build);
                }
                // Starts paused, so preparing the player does not begin playback.
                build.setPlayWhenReady(false);
                build.setRepeatMode(2);
                return build;
            default:
                // The handler is bound to the main looper, whichever thread calls invoke.
                return new EPlayer$handler$2$1(this.manager, Looper.getMainLooper());
        }
    }
}
