/*
 * Stacks a crop image view with an overlay frame and links them both ways. Crop bounds from the
 * image set the overlay's aspect ratio, and each rectangle the overlay reports goes back to the
 * image as its crop rect.
 */
package com.weltetra.effectstools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetra.effectstools.databinding.ViewCropBinding

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val viewBind = ViewCropBinding.inflate(LayoutInflater.from(context))

    /**
     * Passed straight to the overlay; the setter does not touch the image view itself.
     */
    var cropMode = 2
        set(value) {
            field = value
            viewBind.viewOverlay.mode = value
        }

    init {
        addView(viewBind.root)
        // The image's aspect ratio frames the overlay, and the overlay's frame is the area cropped.
        viewBind.imageViewCrop.setCropBoundsChangeListener {
            viewBind.viewOverlay.aspectRatio = it
        }
        viewBind.viewOverlay.cropRectListener = {
            viewBind.imageViewCrop.setCropRect(it)
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
