// Stands in for uCrop (com.yalantis.ucrop, the PictureSelector fork): a small replacement with the members this app uses.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.callback.CropBoundsChangeListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Shows an image under a crop area (centred at the target aspect ratio, or the image's own when 0,
 * until setCropRect sets it) that the image always covers; drag and pinch move and zoom it.
 * cropAndSaveImage saves the part under the crop area to the output uri.
 */
open class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    private var cropBoundsChangeListener: CropBoundsChangeListener? = null
    private var bitmap: Bitmap? = null
    private var outputUri: Uri? = null
    private var targetAspectRatio = 0f
    private var maxResultImageSizeX = 0
    private var maxResultImageSizeY = 0
    private var maxBitmapSize = 4096
    private val cropRect = RectF()
    private val transform = Matrix()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            transform.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepCropAreaCovered()
            return true
        }
    })
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            transform.postTranslate(-distanceX, -distanceY)
            keepCropAreaCovered()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setCropBoundsChangeListener(listener: CropBoundsChangeListener?) {
        cropBoundsChangeListener = listener
    }

    fun setTargetAspectRatio(targetAspectRatio: Float) {
        this.targetAspectRatio = targetAspectRatio
        layoutImage()
    }

    /** The area that cropAndSaveImage saves; the image is moved and zoomed to cover it. */
    fun setCropRect(cropRect: RectF) {
        this.cropRect.set(cropRect)
        keepCropAreaCovered()
    }

    fun setMaxResultImageSizeX(maxResultImageSizeX: Int) {
        this.maxResultImageSizeX = maxResultImageSizeX
    }

    fun setMaxResultImageSizeY(maxResultImageSizeY: Int) {
        this.maxResultImageSizeY = maxResultImageSizeY
    }

    fun setMaxBitmapSize(maxBitmapSize: Int) {
        this.maxBitmapSize = maxBitmapSize
    }

    /** Loads the image (through the app's image engine when asked) to crop into outputUri. */
    fun setImageUri(imageUri: Uri, outputUri: Uri?, isUseCustomLoaderBitmap: Boolean) {
        this.outputUri = outputUri
        val engine = UCrop.imageEngine
        if (isUseCustomLoaderBitmap && engine != null) {
            engine.loadImage(context, imageUri, maxBitmapSize, maxBitmapSize) { show(it) }
            return
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(imageUri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxBitmapSize) sample *= 2
        // the image arrives after the view is laid out, as a loaded image does
        val decoded = open(imageUri).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
        post { show(decoded) }
    }

    private fun open(uri: Uri) =
        if (uri.scheme == "file") FileInputStream(File(uri.path!!)) else context.contentResolver.openInputStream(uri)!!

    private fun show(bitmap: Bitmap?) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        layoutImage()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) layoutImage()
    }

    /** The largest crop area of the ratio in the view, and the image fitted to cover it. */
    private fun layoutImage() {
        val bm = bitmap ?: return
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        val ratio = if (targetAspectRatio > 0) targetAspectRatio else bm.width.toFloat() / bm.height
        val cropWidth = minOf(w, h * ratio)
        val cropHeight = cropWidth / ratio
        val left = paddingLeft + (w - cropWidth) / 2
        val top = paddingTop + (h - cropHeight) / 2
        cropRect.set(left, top, left + cropWidth, top + cropHeight)
        val scale = maxOf(cropWidth / bm.width, cropHeight / bm.height)
        transform.setScale(scale, scale)
        transform.postTranslate(cropRect.centerX() - bm.width * scale / 2, cropRect.centerY() - bm.height * scale / 2)
        imageMatrix = transform
        cropBoundsChangeListener?.onCropAspectRatioChanged(ratio)
    }

    private fun imageBounds() = RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat()).also { transform.mapRect(it) }

    private fun keepCropAreaCovered() {
        if (bitmap == null) return
        var image = imageBounds()
        val grow = maxOf(cropRect.width() / image.width(), cropRect.height() / image.height())
        if (grow > 1f) {
            transform.postScale(grow, grow, cropRect.centerX(), cropRect.centerY())
            image = imageBounds()
        }
        val dx = if (image.left > cropRect.left) cropRect.left - image.left
        else if (image.right < cropRect.right) cropRect.right - image.right else 0f
        val dy = if (image.top > cropRect.top) cropRect.top - image.top
        else if (image.bottom < cropRect.bottom) cropRect.bottom - image.bottom else 0f
        transform.postTranslate(dx, dy)
        imageMatrix = transform
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /** Saves the part of the image under the crop area (scaled down to the max result size). */
    fun cropAndSaveImage(compressFormat: Bitmap.CompressFormat, compressQuality: Int, cropCallback: BitmapCropCallback) {
        val out: Uri
        val x: Int
        val y: Int
        val result: Bitmap
        try {
            val bm = checkNotNull(bitmap) { "No image to crop" }
            out = checkNotNull(outputUri) { "No output uri" }
            val area = RectF(cropRect)
            Matrix().also { transform.invert(it) }.mapRect(area)
            x = area.left.roundToInt().coerceIn(0, bm.width - 1)
            y = area.top.roundToInt().coerceIn(0, bm.height - 1)
            val w = (area.right.roundToInt() - x).coerceIn(1, bm.width - x)
            val h = (area.bottom.roundToInt() - y).coerceIn(1, bm.height - y)
            var s = 1f
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                s = minOf(1f, maxResultImageSizeX.toFloat() / w, maxResultImageSizeY.toFloat() / h)
            }
            result = Bitmap.createScaledBitmap(Bitmap.createBitmap(bm, x, y, w, h),
                (w * s).roundToInt().coerceAtLeast(1), (h * s).roundToInt().coerceAtLeast(1), true)
            val stream = if (out.scheme == "file") FileOutputStream(File(out.path!!)) else context.contentResolver.openOutputStream(out)!!
            stream.use { result.compress(compressFormat, compressQuality, it) }
        } catch (e: Exception) {
            cropCallback.onCropFailure(e)
            return
        }
        cropCallback.onBitmapCropped(out, x, y, result.width, result.height)
    }
}
