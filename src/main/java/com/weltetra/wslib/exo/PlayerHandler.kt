/*
 * Main-looper handler that drives EPlayer's progress callback: each message 1 reports
 * contentPosition and duration, then schedules the next one a second later.
 */
package com.weltetra.wslib.exo

import android.os.Handler
import android.os.Looper
import android.os.Message

class PlayerHandler(
    private val player: EPlayer,
    looper: Looper
) : Handler(
    looper
) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // The chain ends on its own once playback stops, the listener is cleared or the
                // duration is not yet positive. Only play2 restarts it.
                if (player.exoPlayer.isPlaying &&
                    player.progressListener != null &&
                    player.exoPlayer.contentPosition >= 0 &&
                    player.exoPlayer.duration > 0
                ) {

                    player.progressListener?.invoke(
                        player.exoPlayer.contentPosition,
                        player.exoPlayer.duration
                    )
                    sendEmptyMessageDelayed(1, 1000)

                }
            }
        }
    }
}
