package com.weltetra.effectstools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.Player
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.ViewVideoProgressBinding

class VideoProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener {
    /**
     * Public so that PlayerSeekListener can read the seek bar and update the time labels.
     */
    val binding = ViewVideoProgressBinding.inflate(LayoutInflater.from(context))
    var playActionListener: (() -> Unit)? = null

    /**
     * While playing, the button shows the stop icon, and while paused, the play icon. This only
     * happens if the view is added as a Player listener.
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
}
