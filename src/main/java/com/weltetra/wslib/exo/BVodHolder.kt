/*
 * Base RecyclerView holder that builds one EPlayer for the subclass's playerView on first
 * initPlayer and listens to its ExoPlayer. While playback runs outside buffering it keeps the top
 * activity's screen on, and it clears that flag when playback stops; state changes and errors only
 * go to the debug log. player is lateinit and set only by initPlayer, so initPlayer must run
 * before anything reads it.
 */
package com.weltetra.wslib.exo

import android.view.View
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils

abstract class BVodHolder(view: View) : RecyclerView.ViewHolder(view), Player.Listener {

    abstract val playerView: PlayerView

    lateinit var player: EPlayer

    private var initialized = false

    /**
     * The initialized guard makes repeated binds reuse the same EPlayer. autoLifecycle is false,
     * so whoever owns this holder must play, pause and release the player itself.
     */
    open fun initPlayer() {
        if (initialized) return
        player = EPlayer(playerView, false).apply {
            // A non-null no-op listener still makes play2 start the one-second PlayerHandler
            // polling.
            progressListener = { _, _ -> }
            exoPlayer.addListener(this@BVodHolder)
        }

        initialized = true
    }

    final override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // While the player is buffering, the screen-on flag is left as it was.
        if (player.exoPlayer.playbackState == Player.STATE_BUFFERING) return

        if (isPlaying) {
            ActivityUtils.getTopActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            ActivityUtils.getTopActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    final override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        log("playbackState:$playbackState")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        w("err:$error")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
