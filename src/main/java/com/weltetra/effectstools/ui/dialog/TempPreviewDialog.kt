/*
 * Shows a bottom popup that previews a template's video with its name, looping playback and a
 * tap-to-pause toggle. The player is created before the popup and shared by two parts: the setup
 * code, which starts playback, and a dismiss callback registered on the popup builder, which
 * releases it. Confirm closes the popup and then runs the given block, while the dismiss button
 * only closes it.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.weltetra.core.WSUtils
import com.weltetra.core.gone
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.core.visible
import com.weltetra.effectstools.databinding.DialogTempPreviewBinding
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.wslib.exo.EPlayer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object TempPreviewDialog {
    fun show(context: Context, temp: EffectTemp, block: () -> Unit) {
        val binding = DialogTempPreviewBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)) as DialogTempPreviewBinding

        val player = EPlayer(binding.player, true)

        WSUtils.applyNavigationBarInsets(binding.root)
        BottomPopup.show(
            context,
            binding.root,
            { it.configurePopup(player) }
        ) { popup, _ ->
            popup.setupView(binding, temp, player, block)
        }
    }

    private fun BottomPopup.setupView(
        binding: DialogTempPreviewBinding,
        temp: EffectTemp,
        player: EPlayer,
        block: () -> Unit
    ) {
        binding.title.setText(temp.tplName)
        binding.dismiss.setOnClickListener { // when dismiss clicked
            dismiss()
        }
        binding.confirm.setOnClickListener { // when confirm clicked
            dismiss()
            block()
        }
        player.exoPlayer.repeatMode = 1 // repeat the current item
        player.playUrl(
            temp.videoUrl,
            true
        )
        // Toggles based on whether the player is currently playing. Pausing sets the paused flag
        // and shows the play icon, and resuming hides the icon again.
        binding.player.setOnClickListener { // when video clicked
            if (player.exoPlayer.isPlaying) {
                player.paused = true
                player.pause2()
                binding.play.visible()
            } else {
                player.play2()
                binding.play.gone()
            }
        }
    }

    /**
     * Releases the player when the popup reports that it was dismissed, so playback does not
     * outlive the popup.
     */
    private fun XPopup.Builder.configurePopup(player: EPlayer) {
        this.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                player.release()
            }
        })
    }

}
