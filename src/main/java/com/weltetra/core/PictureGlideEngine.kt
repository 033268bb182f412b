/*
 * Adapts the picture selector's ImageEngine to GlideUtils. Each load method returns without work
 * when the ImageView is null. The sized variant passes an empty string for a null image together
 * with the maximum width and height. The pause and resume hooks do nothing, and
 * createGlideEngine() returns a new instance on each call.
 */
package com.weltetra.core

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

class PictureGlideEngine : ImageEngine {
    override fun loadImage(
        context: Context?,
        image: String?,
        imageView: ImageView?
    ) {
        imageView?.run { with(GlideUtils) { load(this@run, image) } }
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView?,
        image: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        imageView ?: return
        GlideUtils.override(imageView, image ?: "", maxWidth, maxHeight)
    }

    override fun loadAlbumCover(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        imageView?.run { with(GlideUtils) { load(this@run, url) } }
    }

    override fun loadGridImage(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        imageView?.run { with(GlideUtils) { load(this@run, url) } }
    }

    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }
    companion object {
        fun createGlideEngine(): ImageEngine {
            return  PictureGlideEngine()
        }

    }
}
