/*
 * Seeks the player while the user drags the progress bar, and updates the time labels to match.
 */
package com.weltetra.effectstools.widget

import android.widget.SeekBar
import com.weltetra.core.minSecSpan
import com.weltetra.wslib.exo.EPlayer

class PlayerSeekListener(
    val player: EPlayer,
    val progressView: VideoProgress
) : SeekBar.OnSeekBarChangeListener {
    /**
     * True only between the start and stop of a user drag, so progress set by code does not seek.
     */
    private var tracking = false
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        val binding = progressView.binding
        if (tracking) {
            if (player.exoPlayer.duration > 0) {
                // Progress is read as a percent: 25 of a 200000 ms duration seeks to 50000 ms and
                // shows 50 seconds.
                val position = ((binding.progress.progress / 100f) * player.exoPlayer.duration).toLong()
                player.exoPlayer.seekTo(position)
                binding.start.text = (position / 1000L).minSecSpan()
                binding.end.text =
                    (player.exoPlayer.duration / 1000L).minSecSpan()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        tracking = false
    }

}
