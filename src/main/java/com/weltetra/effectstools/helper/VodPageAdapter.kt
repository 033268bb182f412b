/*
 * Binds each video entry to a BVodHolder whose player loads the entry's resourceUrl and is
 * registered in the shared playerManager's playerMap under the adapter position. Tapping an item,
 * or the progress bar's play action, asks the manager to play that position, so playback is keyed
 * by the same index the snap helper and the page switch use. Holders inflate item_page_vod, bind
 * the progress bar to the holder's player and show a toast on playback errors.
 */
package com.weltetra.effectstools.helper

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerView
import com.weltetra.core.inflate
import com.weltetra.effectstools.R
import com.weltetra.effectstools.widget.VideoProgress
import com.weltetra.wslib.exo.BVodHolder
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter

class VodPageAdapter(
    layoutResId: Int,
) : BaseQuickAdapter<Map<String, String>, BVodHolder>() {

    override fun onBindViewHolder(
        holder: BVodHolder, position: Int, item: Map<String, String>?,
    ) {
        if (item == null) return

        // Runs on every bind so holder.player exists before it is read below.
        holder.initPlayer()

        ExtractResultHelper.playerManager?.run {
            val newPlayer = holder
                .player
                .apply {
                    playUrl(item["resourceUrl"] ?: "", false)
                }
            playerMap[position] = newPlayer
            // Starts the new player right away only when UNSET_INDEX is non-negative and equals
            // this position.
            if (UNSET_INDEX >= 0 && position == UNSET_INDEX) {
                newPlayer.play2()
            }
        }

        holder.itemView.setOnClickListener {
            ExtractResultHelper.playerManager?.run {
                pauseCurrent()
                playIndex(position)
            }
        }
        // The !! makes bind throw if the item layout has no progress view.
        holder.itemView.findViewById<VideoProgress>(R.id.progress)!!
            .playActionListener = {
                ExtractResultHelper.playerManager?.playIndex(position)
            }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int,
    ): BVodHolder {
        return object : BVodHolder(context.inflate(R.layout.item_page_vod, -1, -1)) {
            override val playerView: PlayerView by lazy {
                itemView.findViewById<PlayerView>(R.id.pvPlayer)!!
            }

            override fun initPlayer() {
                super.initPlayer()
                val progress = itemView.findViewById<VideoProgress>(R.id.progress)!!
                progress.bindPlayer(player)
                // The progress bar gets square corners and a translucent black fill with alpha
                // 0x4f.
                progress.binding.root.shapeDrawableBuilder.run {
                    setRadius(0.0f)
                    setSolidColor(Color.parseColor("#4f000000"))
                    intoBackground()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                ToastUtils.showShort("播放出错~")
            }
        }
    }
}
