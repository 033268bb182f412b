// Stands in for uCrop (com.yalantis.ucrop, the PictureSelector fork): a small replacement with the members this app uses.
package com.yalantis.ucrop.callback

import android.net.Uri

fun interface CropBoundsChangeListener {
    /** The width / height ratio of the crop area. */
    fun onCropAspectRatioChanged(cropRatio: Float)
}

interface BitmapCropCallback {
    /** offsetX/Y: where the crop starts in the loaded image; imageWidth/Height: the saved size. */
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onCropFailure(t: Throwable)
}
