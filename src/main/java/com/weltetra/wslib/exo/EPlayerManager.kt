/*
 * Holds EPlayer instances by integer index for an ExtractFrag and keeps at most one of them
 * current. playIndex pauses the current player, moves the index and plays the new one. Callers
 * fill playerMap themselves, and an index with no entry turns play and pause into no-ops. Only the
 * current player receives the fragment's pause and resume, and on destroy every mapped player is
 * released.
 */
package com.weltetra.wslib.exo

import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.effectstools.ui.ExtractFrag

class EPlayerManager(frag: ExtractFrag) : DefaultLifecycleObserver {

    init {
        frag.lifecycle.addObserver(this)
    }

    val playerMap by lazy { ArrayMap<Int, EPlayer>() }

    /**
     * Starts at -1, the same value as UNSET_INDEX, so no player is current until playIndex runs.
     */
    private var currentIndex = -1

    val UNSET_INDEX = -1

    fun pauseCurrent() {
        log("$currentIndex pause")
        getCurrentPlayer()?.pause2()
    }

    fun playIndex(index: Int) {
        pauseCurrent()
        currentIndex = index
        log("$currentIndex play")
        getCurrentPlayer()?.play2()
    }

    fun getCurrentPlayer(): EPlayer? {
        currentIndex.apply {
            if (playerMap.containsKey(this)) {
                return playerMap[this]
            }
        }
        return null
    }

    fun releaseAll() {
        playerMap.forEach { (_, player) ->
            player.release()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releaseAll()
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Calls EPlayer.onPause directly, so only the current player pauses; on resume it restarts
        // only if its own shouldResume and paused allow it.
        getCurrentPlayer()?.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getCurrentPlayer()?.onResume(owner)
    }
}
