// Stands in for uCrop (com.yalantis.ucrop, the PictureSelector fork): a small replacement with the members this app uses.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView

/** Starts the crop screen for one image; the result comes back to the fragment's onActivityResult. */
class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val RESULT_ERROR = 96
        internal var imageEngine: UCropImageEngine? = null

        /** dataSource lists the other images of a multi-image crop; this screen crops one. */
        @JvmStatic
        fun of(source: Uri, destination: Uri, dataSource: ArrayList<String>?) = UCrop(source, destination)
    }

    fun setImageEngine(engine: UCropImageEngine?) {
        imageEngine = engine
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.optionBundle) }

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment, requestCode: Int) =
        fragment.startActivityForResult(Intent(context, UCropActivity::class.java).putExtras(extras), requestCode)

    /** Settings under the com.yalantis.ucrop.* keys (aspect ratio, max size, quality, ...). */
    class Options {
        val optionBundle = Bundle()
    }
}

/**
 * The crop screen: the picture under a crop area of the chosen aspect ratio (drag and pinch to
 * choose the part), and a button that saves the part to the output uri and returns it.
 */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val cropView = GestureCropImageView(this)
        val x = extras.getFloat("com.yalantis.ucrop.AspectRatioX")
        val y = extras.getFloat("com.yalantis.ucrop.AspectRatioY")
        if (x > 0 && y > 0) cropView.setTargetAspectRatio(x / y)
        cropView.setMaxResultImageSizeX(extras.getInt("com.yalantis.ucrop.MaxSizeX"))
        cropView.setMaxResultImageSizeY(extras.getInt("com.yalantis.ucrop.MaxSizeY"))
        extras.getInt("com.yalantis.ucrop.MaxBitmapSize").takeIf { it > 0 }?.let { cropView.setMaxBitmapSize(it) }
        @Suppress("DEPRECATION")
        cropView.setImageUri(extras.getParcelable(UCrop.EXTRA_INPUT_URI)!!, extras.getParcelable(UCrop.EXTRA_OUTPUT_URI),
            UCrop.imageEngine != null)
        val format = Bitmap.CompressFormat.valueOf(extras.getString("com.yalantis.ucrop.CompressionFormatName") ?: "JPEG")
        val quality = extras.getInt("com.yalantis.ucrop.CompressionQuality", 90)
        val done = Button(this).apply { text = "完成" }
        done.setOnClickListener {
            cropView.cropAndSaveImage(format, quality, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    setResult(RESULT_OK, Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra("com.yalantis.ucrop.CropAspectRatio", imageWidth.toFloat() / imageHeight)
                        .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                        .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                        .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                        .putExtra("com.yalantis.ucrop.OffsetY", offsetY))
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    setResult(UCrop.RESULT_ERROR, Intent().putExtra("com.yalantis.ucrop.Error", t))
                    finish()
                }
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(cropView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.END })
        })
    }
}
