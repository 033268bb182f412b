/*
 * Extension helpers that take an image path or bitmap and produce a derived result: a copy with a
 * drawable mark drawn in the lower-left corner, a cropped and quality-reduced data URI, a bitmap
 * rotated to match its EXIF orientation, or a copy in the public pictures directory. Saving starts
 * at imageSave, which either goes straight to saveImageToAlbum or passes it as the AiMarkAlert
 * callback. saveImageToAlbum then marks the image when AIGC.hasAiMark is set and copies it with
 * save2Album. If the plain file copy fails, save2Album re-encodes through save2AlbumCompliant and
 * ImageUtils.save2Album. Failures are reported by returning the input path or null, not by
 * throwing.
 */
package com.weltetra.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import com.weltetra.core.ui.popup.AiMarkAlert
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ThrowUtils

object ImageStandard {

    /**
     * @receiver 原始图片地址
     * @param aiRes      水印图片资源
     * @param leftMargin 左边距
     * @param bottomMargin 底部边距
     * @param width      水印宽度
     */
    suspend fun String.addAiMask(
        @DrawableRes aiRes: Int,
        leftMargin: Int = getDp(10),
        bottomMargin: Int = getDp(10),
        width: Int = getDp(50)
    ): String {
        // Decoding, drawing and writing run on the IO dispatcher; each failure branch returns the
        // original path, so callers can always continue with a usable path.
        return withContext(Dispatchers.IO) {
            if (!File(this@addAiMask).exists()) {
                ThrowUtils.error("图片文件不存在~")
                return@withContext this@addAiMask
            }
            val bitmap = BitmapFactory.decodeFile(this@addAiMask)
            if (bitmap == null) {
                ThrowUtils.error("图片处理失败~")
                return@withContext this@addAiMask
            }
            // The mutable ARGB_8888 copy is needed because Canvas can only draw into a mutable
            // bitmap; the decoded source is recycled once the copy exists.
            val backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            bitmap.recycle()
            val canvas = Canvas(backgroundBitmap)
            //加载水印图片
            val bitmapAiOrigin =
                BitmapFactory.decodeResource(Utils.getApp().resources, aiRes)
            var imgWidth = width//水印图的宽度，高度等比例
            // The mark is capped at one fifth of the image width, e.g. a requested 150 px mark on
            // a 400 px wide image becomes 80 px.
            val maxWidth = (bitmap.width / 5f).toInt()
            if (imgWidth > maxWidth) {
                imgWidth = maxWidth
            }
            // The height is scaled by the same factor to keep the mark's aspect ratio, e.g. a
            // 200x100 drawable scaled to width 80 gives factor 0.4 and height 40.
            val result = imgWidth.toFloat() / bitmapAiOrigin.width
            val newImageHeight = (bitmapAiOrigin.height * result).roundToInt()
            val bitmapAi = Bitmap.createScaledBitmap(
                bitmapAiOrigin,
                imgWidth,
                newImageHeight,
                true
            )
            val left: Float = leftMargin.toFloat()
            // Places the mark's bottom edge bottomMargin pixels above the image bottom, e.g. a
            // 1000 px high image, 30 px margin and 40 px mark give top = 930.
            val top = (backgroundBitmap.height - bottomMargin - newImageHeight).toFloat()
            canvas.drawBitmap(
                bitmapAi,
                left,
                top,
                null
            )
            bitmapAiOrigin.recycle()
            bitmapAi.recycle()
            // The output is written to the app files directory, external storage first, as "ai"
            // plus the source file name, so repeated calls for the same name target the same file.
            val resultFile = File(PathUtils.getFilesPathExternalFirst(), "ai${FileUtils.getFileName(this@addAiMask)}")
            // The extension comparison is exact and case-sensitive, so only "png" keeps PNG and
            // everything else, including "PNG", is written as JPEG.
            val compressFormat =
                if (FileUtils.getFileExtension(this@addAiMask) == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val saveResult = ImageUtils.save(
                backgroundBitmap,
                resultFile,
                compressFormat,
                true
            )
            return@withContext if (saveResult) resultFile.absolutePath else this@addAiMask
        }
    }

    /**
     * 图片压缩并转换成Base64字符串
     *
     * @receiver               原始图片的路径
     * @param max              最大字节数，默认10M大小
     * @param minRatio         图片被处理后的最小，比例（高位比宽位更长），默认3：1
     * @param maxRatio         图片被处理后的最大，比例（宽位比高位更长），默认1：3
     * @param format           输出的格式
     * @param size             当图片被处理后能获取到新的尺寸
     * @return 如果失败则返回null
     */
    fun String.compressBase64(
        max: Int = 10 * 1024 * 1024,
        minRatio: Float = 0.33334f,
        maxRatio: Float = 3f,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        size: ((Int, Int) -> Unit)? = null
    ): String? {
        // Any exception thrown anywhere in the pipeline is printed and turned into a null result.
        try {
            // 根据图片的路径，里面读取图片进内存
            var bitmap = BitmapFactory.decodeFile(this)
            //图片正确性校验
            if (bitmap == null) {
                Log.e("imageToBase64", "图片无法读取")
                return null
            }
            // 获取到图片的原始宽高
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            //图片正确性校验
            if (width <= 14 || height <= 14) {
                Log.e("imageToBase64", "图片宽高必须 > 14px")
                return null
            }
            //对尺寸做裁剪处理
            val proportion = width / height
            //处理比例过高的情况
            if (proportion <= minRatio) {
                val cropHeight = width / minRatio
                val crop = Bitmap.createBitmap(
                    bitmap,
                    0,
                    ((height - cropHeight) / 2).toInt(),
                    width.toInt(),
                    cropHeight.toInt()
                )
                bitmap = crop
            } else if (proportion >= maxRatio) {
                val cropWidth = height * maxRatio
                val crop = Bitmap.createBitmap(
                    bitmap,
                    ((width - cropWidth) / 2).toInt(),
                    0,
                    cropWidth.toInt(),
                    height.toInt()
                )
                bitmap = crop
            }
            //回调new 尺寸
            size?.invoke(bitmap.width, bitmap.height)
// 用来存储转换后的 Base64、png、jpeg格式数据
            val baos = ByteArrayOutputStream()
            // 压缩质量
            var quality = 100
            // 把 bitmap 100%高质量压缩 到 output 对象里
            bitmap.compress(format, quality, baos)
            //当压缩后的数据 > max  继续压缩 但是图片质量不能 < 10
            while (baos.size() > max && quality > 10) {
                baos.reset() // 重置baos即清空baos
                quality -= 10// 每次都减少10
                // 这里压缩quality%，
                bitmap.compress(
                    format,
                    quality,
                    baos
                ) // 把压缩后的数据存放到baos中
            }
            // 释放bitmap
            bitmap.recycle()
            val newBitmap: ByteArray = baos.toByteArray()
            // NO_WRAP keeps the Base64 text on one line so it can be embedded directly in the data
            // URI.
            val base64 = Base64.encodeToString(newBitmap, Base64.NO_WRAP)
            //png还是jpeg？？
            val compressInfo =
                if (Bitmap.CompressFormat.JPEG == format) "data:image/jpeg" else "data:image/png"
            return "$compressInfo;base64,$base64"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the decoded bitmap rotated to match the EXIF orientation tag; mirrored or transposed
     * orientations fall into the else branch and are treated as 0 degrees.
     */
    fun String.degreeBitmap(): Bitmap? {
        try {
            // -1 marks EXIF data that could not be read; both -1 and 0 fall through to a plain
            // decode with no rotation.
            var degree = try {
                val exifInterface = ExifInterface(this)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                e.printStackTrace()
                -1
            }
            if (degree == -1 || degree == 0) {
                return BitmapFactory.decodeFile(this)
            }
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val bitmap = BitmapFactory.decodeFile(this)
            // Rotating by 90 or 270 swaps the dimensions, e.g. 4000x3000 becomes 3000x4000;
            // filtering is on, and the unrotated source is recycled afterwards.
            val rotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmap.recycle()
            return rotated
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }


    /**
     * 图片保存
     * @receiver 单个图片地址
     */
    fun String.imageSave(@DrawableRes aiRes: Int = R.drawable.ic_ai_create,showAIMark: Boolean = true) {
        // With showAIMark, the save is handed to AiMarkAlert.show on the top activity as its
        // callback, so it runs only if that callback is invoked.
        if (showAIMark){
            val activity: Activity = ActivityUtils.getTopActivity()
            AiMarkAlert.show(activity) { saveImageToAlbum(this@imageSave, aiRes) }
        }else{
            saveImageToAlbum(this,aiRes)
        }
    }

    /**
     * 保存图片到相册
     * @receiver 图片路径
     * @param dest 保存路径，为空时保存到默认目录
     * @param recycle 保存成功后删除原图
     */
    @WorkerThread
    @JvmOverloads
    fun String.save2Album(dest: String? = null, recycle: Boolean = false): String? {
        val file = File(this)
        if (file.exists()) {
            val targetFile: File
            // The default target is in the public pictures directory, named from the current
            // milliseconds plus the source extension.
            targetFile = if (dest == null) {
                File(PathUtils.getExternalPicturesPath(), "IMG${System.currentTimeMillis()}.${FileUtils.getFileExtension(this)}")
            } else {
                File(dest)
            }
            // Any existing file at the target is deleted before copying.
            FileUtils.createFileByDeleteOldFile(targetFile)
            if (FileUtils.copy(file, targetFile)) {
                // Notifying the media scanner makes the copy visible to gallery apps; the source
                // is deleted only when recycle is set and the copy succeeded.
                FileUtils.notifySystemToScan(targetFile)
                if (recycle) {
                    FileUtils.delete(this)
                }
                return targetFile.absolutePath
            }else{
                // When the byte copy fails, the image is decoded and re-encoded instead, and its
                // path is returned only if the resulting file exists.
                val filePath = save2AlbumCompliant(recycle)
                if(filePath != null && FileUtils.isFileExists(filePath)){
                    return filePath
                }
                return null
            }
        }
        return null
    }

    /**
     * 保存图片到相册
     * @receiver 图片路径
     * @param recycle 保存成功后删除原图
     */
    @WorkerThread
    @JvmOverloads
    fun String.save2AlbumCompliant(recycle: Boolean = false): String? {
        val bitmap: Bitmap? = ImageUtils.getBitmap(this)
        // PNG is chosen only when the path ends with ".png"; anything else is saved as JPEG.
        val file = ImageUtils.save2Album(
            bitmap, if (this.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            true
        )
        // The source is deleted only when the album file exists and recycle is set.
        if (file != null && file.exists() && recycle) {
            FileUtils.delete(this)
        }
        return if (file != null && file.exists()) file.absolutePath else null
    }


    /**
     * 将bitmap保存至相册
     * @receiver 位图
     * @param dest 保存路径，为空时保存到默认目录
     * @param recycle 回收
     */
    @WorkerThread
    @JvmOverloads
    fun Bitmap.saveBitmap2Album(
        dest: String? = null,
        recycle: Boolean = true
    ): String? {
        // A recycled bitmap can no longer be compressed, so the method returns null at once.
        if (this.isRecycled) {
            return null
        }
        val file: File = if (dest == null) {
            File(PathUtils.getExternalPicturesPath(), "IMG${System.currentTimeMillis()}.jpg")
        } else {
            File(dest)
        }
        FileUtils.createFileByDeleteOldFile(file)
        var bis: BufferedOutputStream? = null
        try {
            bis = BufferedOutputStream(FileOutputStream(file))
            // The bitmap is always written as JPEG at quality 100, whatever extension dest has; it
            // is recycled after a successful write only if recycle is set.
            if (this.compress(Bitmap.CompressFormat.JPEG, 100, bis)) {
                if (!this.isRecycled && recycle) {
                    this.recycle()
                }
                FileUtils.notifySystemToScan(file)
                return file.absolutePath
            }else{
                // When compress reports failure, the bitmap is saved through ImageUtils.save2Album
                // instead, passing the same recycle flag.
                val compliant = ImageUtils.save2Album(
                    this, Bitmap.CompressFormat.JPEG,
                    recycle
                )
                return compliant?.absolutePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The IOException path uses the same fallback as a failed compress.
            val compliant = ImageUtils.save2Album(
                this, Bitmap.CompressFormat.JPEG,
                recycle
            )
            return compliant?.absolutePath
        } finally {
            // The finally block closes the stream on every return path.
            closeStream(bis)
        }
    }

    /**
     * Close errors are printed and swallowed so they cannot replace the path already being
     * returned.
     */
    private fun closeStream(bis: BufferedOutputStream?) {
        try {
            if (null != bis) bis.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存图片到相册
     */
    private fun saveImageToAlbum(path: String, @DrawableRes aiRes: Int) {
        // GlobalScope ties the work to no lifecycle, so it keeps running after the calling screen
        // is gone; addAiMask switches to IO, and the rest runs on the launch context.
        GlobalScope.launch {
            var finalImagePath: String = path
            if (AIGC.hasAiMark) {
                // addAiMask returns the unmarked path on failure, so the save still goes ahead
                // without the mark.
                finalImagePath = finalImagePath.addAiMask(aiRes)
            }
            val saveToAlbum = finalImagePath.save2Album()
            // AIGC.image is called with the saved file before the success message; a null or
            // missing path takes the error branch.
            if (FileUtils.isFileExists(saveToAlbum)) {
                AIGC.image(File(saveToAlbum))
                success("已保存到相册~")
            } else {
                "保存失败~".error()
            }
        }
    }
}
