/*
 * Shows the play state, the progress, and the elapsed and total time of a bound player. The view
 * listens to the player to switch the icon and also receives the player's progress callbacks.
 */
package com.weltetra.effectstools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.Player
import com.weltetra.core.minSecSpan
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.ViewVideoProgressBinding
import com.weltetra.wslib.exo.EPlayer

class VideoProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener {
    val binding = ViewVideoProgressBinding.inflate(LayoutInflater.from(context))
    var playActionListener: (() -> Unit)? = null

    /**
     * Switches the button icon to match whether the player is playing.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        binding.play.setImageResource(
            if (isPlaying) R.drawable.ic_vod_stop
            else R.drawable.ic_vod_play
        )
    }

    init {
        addView(binding.root)
    }

    /**
     * Follows player: the play/stop icon, the seek bar and the time labels. The play button pauses
     * a playing video, otherwise playActionListener decides what plays.
     */
    fun bindPlayer(player: EPlayer) {
        player.exoPlayer.addListener(this)
        // The seek listener writes to this view's binding, so dragging updates the same labels.
        binding.progress.setOnSeekBarChangeListener(PlayerSeekListener(player, this))
        binding.play.setOnClickListener {
            if (player.exoPlayer.isPlaying) player.pause2() else playActionListener?.invoke()
        }
        // Turns the reported position into a 0-100 seek bar value and divides both times by 1000.
        // For example, 30000 of 120000 gives 25, shown as 30 and 120.
        player.progressListener = { position, duration ->
            binding.progress.progress = (position * 100 / duration).toInt()
            binding.start.text = (position / 1000L).minSecSpan()
            binding.end.text = (duration / 1000L).minSecSpan()
        }
    }
}
