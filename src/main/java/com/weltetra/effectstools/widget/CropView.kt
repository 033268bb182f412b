package com.weltetra.effectstools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetra.effectstools.databinding.ViewCropBinding
import com.weltetra.network.Logs

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent and attached in init, so the layout's own root params are not
     * applied.
     */
    val viewBind = ViewCropBinding.inflate(LayoutInflater.from(context))

    var cropMode = 2
        set(value) {
            field = value
            // Keeps the overlay's grid in step with the crop mode. Any change is pushed straight
            // through.
            viewBind.viewOverlay.mode = value
        }

    init {
        addView(viewBind.root)
        // Both listeners only log the new bounds and change no state.
        viewBind.imageViewCrop.setCropBoundsChangeListener {
            Logs.i(this, "onCropBoundsChanged $it")
        }
        viewBind.viewOverlay.cropRectListener = {
            Logs.i(this, "cropRectListener $it")
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
