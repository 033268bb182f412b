/*
 * Wraps one ExoPlayer, built lazily from the application context and attached to the optional
 * PlayerView, with this object as its listener. playUrl loads a new URL, or only toggles play and
 * pause for the current one. play2 and pause2 start and stop playback together with the
 * PlayerHandler progress poll. With autoLifecycle and a LifecycleOwner context, the player follows
 * that owner: it pauses on pause, resumes on resume and releases on destroy. release is final,
 * because the lazy exoPlayer is never rebuilt.
 */
package com.weltetra.wslib.exo

import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils

/**
 * exoplayer
 */
class EPlayer(
    private val playerView: PlayerView?,
    private val autoLifecycle: Boolean
) :
    DefaultLifecycleObserver,
    Player.Listener {

    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(Utils.getApp()).build().apply {
            addListener(this@EPlayer)
            playerView?.player = this
        }
    }

    var progressListener: ((Long, Long) -> Unit)? = null

    private val handler: PlayerHandler by lazy { PlayerHandler(this, Looper.getMainLooper()) }

    /**
     * Only play2 clears it here; it is public, so setting it from outside stops onResume from
     * restarting playback.
     */
    var paused = false

    private var currentUrl: String? = null

    /**
     * Set by play2 and cleared on a new URL or on release, so onResume restarts only playback that
     * was started for the current media.
     */
    private var shouldResume = false

    init {
        if (playerView != null &&
            autoLifecycle &&
            playerView.context is LifecycleOwner
        ) {
            val lifecycleOwner = (playerView.context as LifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        release()

        playerView?.let {
            if (autoLifecycle &&
                it.context is LifecycleOwner
            ) {
                (it.context as LifecycleOwner).lifecycle.removeObserver(this)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        w("err:$error")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        if (!paused &&
            shouldResume
        ) {
            play2()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        pause2()
    }

    fun playUrl(urlReady: String, play: Boolean) {
        // A repeated URL skips reloading. Its pause path calls exoPlayer directly, so a pending
        // progress message still fires once and then stops, because isPlaying is false.
        if (StringUtils.equals(urlReady, currentUrl)) {
            if (play) {
                play2()
            } else {
                exoPlayer.pause()
            }
            return
        }
        log("play:$play ready:$urlReady")
        currentUrl = urlReady
        // Reset before the switch so a later onResume cannot resume the old item; pause2 also
        // cancels the old poll.
        shouldResume = false
        pause2()

        exoPlayer.seekTo(0)

        exoPlayer.setMediaItem(MediaItem.fromUri(urlReady))
        exoPlayer.prepare()

        if (play) {
            play2()
        }
    }

    fun play2() {
        log("play:$currentUrl")
        if (!exoPlayer.isPlaying) {
            exoPlayer.play()
        }
        paused = false
        shouldResume = true
        progressListener?.let {
            handler.apply {
                // Clearing first keeps only one pending tick, so repeated play2 calls do not stack
                // polls.
                removeCallbacksAndMessages(null)
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    fun pause2() {
        // playWhenReady is also true while buffering, so a pending start is cancelled as well.
        if (exoPlayer.playWhenReady) {
            exoPlayer.pause()
        }
        progressListener?.let {
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun release() {
        shouldResume = false
        pause2()

        exoPlayer.seekTo(0)
        exoPlayer.release()

        currentUrl = null

        progressListener?.let {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
