/*
 * Sends photo tasks to the server through Api, polls each task until it ends, downloads the result
 * into the app's files folder, and also joins, crops and watermarks bitmaps locally. photo2Video
 * and photoTask launch on App.scope, submit the request, report once to the callback on the main
 * thread, refresh the score, wait two seconds and hand the task id to loopTask. loopTask queries
 * every five seconds and, once the task succeeds, fetches the file through download, which reuses
 * a file already saved under the name getTaskFile gives. Listeners in SpecialTaskUtils.listener
 * are told through updateTask: with an empty id right after submission or on failure, and with the
 * task id once polling ends.
 */
package com.weltetra.effectstools.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.weltetra.core.ImageStandard
import com.weltetra.core.WSClient
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.effectstools.App
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.network.NetworkClient
import com.weltetra.network.PartUtils.toRequestBody
import com.weltetra.network.ResponseWrapper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ThrowUtils

object TaskUtils{
    const val IMAGE_ADD_MARK="image_add_mark"
    const val IMAGE_COVERS="image_covers"
    const val CODE_P_V="photoToVideo"
    const val MATERIAL_EXTRACTION="material_extraction"
    const val PICTURE_MOSAIC="picture_mosaic"

    fun updateTask(id: String){
        // Listeners run in list order on the caller's thread; the submit paths here always call
        // this from Dispatchers.Main.
        for(lis in SpecialTaskUtils.listener){
            lis.invoke(id)
        }
    }

    /**
     * Returns path unchanged when there is no second image; otherwise draws both side by side on
     * one canvas of the taller height, writes a JPEG and returns its new path.
     */
    private suspend fun picToOne(path: String,extra: String?):String= withContext(Dispatchers.IO) {
        // path 底图，extra 叠加的图片
        if(extra==null)return@withContext path// 没有叠加图片直接返回
        val bp = ImageUtils.getBitmap(path)
        val bp1 = ImageUtils.getBitmap(extra)
        // h is the taller height; w1 is the shorter image's width scaled to h. For example, bp
        // 100x200 and bp1 300x100 give h=200 and w1=300*200/100=600, so the canvas is
        // 100+600=700 wide. With equal heights w1 is bp1's own width.
        val h: Int = Math.max(bp.height, bp1.height)
        val w1: Int = if (bp.height >= bp1.height) {
            bp1.width * h / bp1.height
        } else {
            bp.width * h / bp.height
        }
        // When bp is the taller (or equal) image it keeps its size at the left and bp1 is
        // stretched to w1 by h at its right; otherwise bp is stretched to w1 by h and bp1 keeps
        // its size to its right, so the width is w1 plus the other image's own width.
        val nbp = Bitmap.createBitmap(if (bp.height == h) bp.width + w1 else w1 + bp1.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(nbp)
        canvas.drawBitmap(
            bp,
            android.graphics.Rect(
                0,
                0,
                bp.width,
                bp.height
            ),
            if (bp.height == h) android.graphics.Rect(
                0,
                0,
                bp.width,
                bp.height
            ) else android.graphics.Rect(0, 0, w1, h),
            null
        )
        canvas.drawBitmap(
            bp1,
            android.graphics.Rect(
                0,
                0,
                bp1.width,
                bp1.height
            ),
            if (bp.height == h) android.graphics.Rect(
                bp.width,
                0,
                bp.width + w1,
                h
            ) else android.graphics.Rect(w1, 0, w1 + bp1.width, bp1.height),
            null
        )
        // Both sources are freed only after drawing, since the canvas has already copied their
        // pixels into nbp.
        bp.recycle()
        bp1.recycle()
        val savePath= PathUtils.getFilesPathExternalFirst()+"/combined_${TimeUtils.getNowMills()}.jpg"
        // The true flag lets ImageUtils recycle nbp after writing; a failed write throws, which
        // the submit paths turn into a failure callback.
        if(!ImageUtils.save(nbp,FileUtils.getFileByPath(savePath), Bitmap.CompressFormat.JPEG, true))throw Exception("图片处理失败")
        return@withContext savePath
    }
    //截图裁剪
    suspend fun crop(path:String,mode:Int):List<String> = withContext(Dispatchers.IO){
        // Tiles are squares of side n = width / columns; i moves along x (columns) and j along y
        // (rows), so results come column by column. For a 900x900 image in mode 9, n=300 and the
        // first tiles are (0,0), (0,300), (0,600), (300,0). Tiles only fit when the height is at
        // least n times the row count.
        val inputBitmap = ImageUtils.getBitmap(path)
        val resultList= ArrayList<String>()
        // 内部辅助方法，用于裁剪和保存单个分片
        fun save(x:Int,y:Int,size:Int){
            val bitmap = ImageUtils.clip(inputBitmap, x, y, size, size)
            val r=ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true)
            // A tile that fails to save is kept as an empty string, so the list length always
            // matches the tile count of the mode.
            resultList.add(r?.absolutePath ?: "")
        }
        
        when (mode) {
            2 -> { // 2格：1行2列
                val n = inputBitmap.width / 2
                for (i in 0..1) {
                    save(i * n, 0, n)
                }
            }
            3 -> { // 3格：1行3列
                val n = inputBitmap.width / 3
                for (i in 0..2) {
                    save(i * n, 0, n)
                }
            }
            4 -> { // 4格：2行2列
                val n = inputBitmap.width / 2
                for (i in 0..1) {
                    for (j in 0..1) {
                        save(i * n, j * n, n)
                    }
                }
            }
            6 -> { // 6格：2行3列
                val n = inputBitmap.width / 3
                for (i in 0..2) {
                    for (j in 0..1) {
                        save(i * n, j * n, n)
                    }
                }
            }
            9 -> { // 9格：3行3列
                val n = inputBitmap.width / 3
                for (i in 0..2) {
                    for (j in 0..2) {
                        save(i * n, j * n, n)
                    }
                }
            }
            else -> {
                // Any other mode throws before a tile is written.
                throw Exception("不支持的裁剪模式")
            }
        }
        resultList
    }
    suspend fun download(taskId:String, url:String, isVideo: Boolean=false): File{
        val f=getTaskFile(taskId,url,isVideo)
        // The file name depends only on the task id and extension, so a finished download is
        // returned without any network call.
        if(FileUtils.isFileExists(f))return f
        val response=NetworkClient.api().download(url)
        if (!response.isSuccessful) throw IOException(if(isVideo) "下载视频失败!" else "下载图片失败!") // 失败
        val body = response.body() ?: ThrowUtils.fail( "下载内容为空!")

        // 保存到文件
        val inputStream = body.byteStream()
        try {
            inputStream.use { input ->
                FileOutputStream(f).use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            // A partly written file is removed, so the existence check above won't later return it
            // as a finished download.
            FileUtils.delete(f)
            throw e
        }
        return f
    }
    fun getTaskFile(taskId:String,url:String,isVideo:Boolean=false):File{
        // Videos are always mp4; images take png or jpeg from the URL's ending and fall back to
        // jpg, so a URL ending in .webp gives IMG<id>.jpg.
        val ext=if(isVideo)"mp4"else if(url.endsWith(".png"))"png" else if(url.endsWith(".jpeg"))"jpeg" else "jpg"
        return File(PathUtils.getInternalAppFilesPath(),"IMG${taskId}.${ext}")
    }
    // 循环查询任务
    suspend fun loopTask(taskId: String, isVideo: Boolean=false):Pair<Int,String>{
        // Any double quote characters in the id are removed before querying.
        val id = taskId.replace("\"", "")
        return withContext(Dispatchers.IO) {
            val res = Api.get().queryTask(id)
            if (!res.success) return@withContext Pair(-1, res.message)
            // A missing status parses to null and falls to the last branch, which reports failure
            // with the server message.
            val st: Int? = JUtils.parse(res.data, Int::class.java, "generateStatus")
            if (st == 0) { // 未结束
                delay(5000)
                // Each poll while the status stays 0 is one more nested call after a five-second
                // wait.
                return@withContext loopTask(id, isVideo)
            }else if (st == 1) {//任务成功 开始下载文件
                //下载
                val url: String? = JUtils.parse(res.data, String::class.java, "resultData")
                Logs.i("SHttp", "output:$url")
                if(url==null)return@withContext Pair(-1,"图片下载失败~")
                // download throws on an HTTP failure rather than returning, so that error reaches
                // the caller's catch instead of this Pair.
                val f=download(taskId,url,isVideo)
                if(FileUtils.isFileExists(f)){
                    return@withContext Pair(1, f.absolutePath)
                }else{
                    return@withContext Pair(-1,"图片下载失败~")
                }
            }else{
                return@withContext Pair(-1, res.message)
            }
        }
    }

    // 照片转视频
    fun photo2Video(path:String,end:String?,prompt:String,duration:String="5",hasMusic:Boolean = true,callback:(Boolean,String,String)->Unit) {
        // The callback here gets (success, task id or response code, message), in a different
        // order from photoTask's (success, task id or message, code).
        App.scope.launch {
            // Makes the callback fire at most once: a failure after the success report only
            // triggers updateTask with an empty id.
            var notified=false
            try{
                val api = Api.get()
                val reqPrompt=prompt.toRequestBody()
                // A second photo is joined to the first before upload, so only one file is sent.
                val combinedPath=picToOne(path,end)
                val picSource=File(combinedPath).toRequestBody("file")
                val picDuration=duration.toRequestBody()
                val isMusic=if(hasMusic)"1".toRequestBody() else "0".toRequestBody()


                val res=api.photoToVideo(reqPrompt,picSource,picDuration,isMusic)
                withContext(Dispatchers.Main){
                    Nav.handleAction(res.code, ActivityUtils.getTopActivity(),path)
                    if(res.success){
                        updateTask("")
                    }
                    callback(res.success,if(res.success) res.data else res.code.toString(),res.message)
                    notified=true
                }
                if (!res.success) return@launch
                // Runs only after the server accepted the task.
                WSClient.fetchAndUpdateScore()
                delay(2000)
                val loop=loopTask(res.data,true)// true 视频
                // loopTask returns only 1 or -1, so this holds for both and listeners get the task
                // id on success and on failure.
                if (Math.abs(loop.first)==1){
                    withContext(Dispatchers.Main) {
                        updateTask(res.data)
                    }
                }
            }catch (e:Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    // An exception before the report gives the caller code "1" and the exception's
                    // message.
                    if(!notified) callback(false,"1",e.message?:"任务生成失败~")
                    updateTask("")
                }
            }
        }
    }
    // 照片跳舞
    fun photo2Dance(modelType: Int, path1: String, songId: String, funCode: String, callback: (Boolean, String, String) -> Unit) {
        photoTask(path1, true, callback) {
            it.photoToDance(File(path1).toRequestBody("file"), songId.toRequestBody(), modelType.toString().toRequestBody(), funCode.toRequestBody())
        }
    }

    // 照片唱歌
    fun photo2Song(path1: String, tplId: String, callback: (Boolean, String, String) -> Unit) {
        photoTask(path1, true, callback) { it.photoToSong(File(path1).toRequestBody("file"), tplId.toRequestBody()) }
    }

    // 图生图, a second photo is joined to the first as photo2Video does
    fun photo2Photo(modelType: Int, path1: String, path2: String?, prompt: String, funCode: String, callback: (Boolean, String, String) -> Unit) {
        photoTask(path1, false, callback) {
            // picToOne runs inside the request block, so a failure while joining lands in
            // photoTask's catch like a network error.
            it.photoToPhoto(prompt.toRequestBody(), File(picToOne(path1, path2)).toRequestBody("file"), modelType.toString().toRequestBody(), funCode.toRequestBody())
        }
    }

    /**
     * photo2Video's steps for the other photo tasks. The callback gets (success, task id or message,
     * response code), on the main thread.
     */
    private fun photoTask(path: String, isVideo: Boolean, callback: (Boolean, String, String) -> Unit, call: suspend (Api) -> ResponseWrapper) {
        App.scope.launch {
            var notified = false
            try {
                // The request block runs on App.scope's dispatcher, before any switch to the main
                // thread.
                val res = call(Api.get())
                withContext(Dispatchers.Main) {
                    Nav.handleAction(res.code, ActivityUtils.getTopActivity(), path)
                    if (res.success) updateTask("")
                    callback(res.success, if (res.success) res.data else res.message, res.code.toString())
                    notified = true
                }
                if (!res.success) return@launch
                WSClient.fetchAndUpdateScore()
                delay(2000)
                // The polling result is not checked; listeners get the task id whenever loopTask
                // returns without throwing.
                loopTask(res.data, isVideo)
                withContext(Dispatchers.Main) { updateTask(res.data) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Here the message is the second argument and code "1" the third.
                    if (!notified) callback(false, e.message ?: "任务生成失败~", "1")
                    updateTask("")
                }
            }
        }
    }

    // 功能的扩展参数 (modes and their points); the callback gets (success, data or message, code)
    suspend fun abilityExtendParams(modelCode: String, callback: (Boolean, String, String) -> Unit) {
        val res = Api.get().abilityExtendParams(modelCode)
        // The callback runs on the caller's coroutine context; no switch to the main thread is
        // made.
        callback(res.success, if (res.success) res.data else res.message, res.code.toString())
    }

    // 结果图加AI水印
    suspend fun addAiMask(file: File): File =
        File(with(ImageStandard) { file.absolutePath.addAiMask(R.drawable.ic_ai_create) })

    //图片添加水印
    suspend fun photoAddMark(path:String,mark: Bitmap,opacity:Float=1f,useBlend:Boolean=false
    ):String= withContext(Dispatchers.IO) {
        val src=ImageUtils.getBitmap(path)
        val output=File(PathUtils.getFilesPathExternalFirst(),"IMAGEMK${System.currentTimeMillis()}.jpg")

        // A mutable ARGB_8888 copy is needed because a Canvas can draw only into a mutable bitmap.
        val mutableBitmap = src.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        // The mark is stretched to exactly the source's size without keeping its ratio, and the
        // true flag lets ImageUtils recycle the caller's mark bitmap.
        val processedPic = ImageUtils.scale(mark, src.width, src.height, true)
        src.recycle()
        val paint = Paint().apply {
            // Opacity maps onto 0 to 255, so 0.5 gives 127.
            alpha = (opacity * 255).toInt()
            isAntiAlias = true
            isFilterBitmap = true
            if (useBlend) {
                // OVERLAY mixes the mark with the photo's pixels instead of painting it on top.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
            }
        }
        canvas.drawBitmap(processedPic, 0f, 0f, paint)
        processedPic.recycle()
        // The output is freed by the save call; a failed write or a missing file afterwards both
        // throw.
        if(!ImageUtils.save(mutableBitmap,output, Bitmap.CompressFormat.JPEG, true)||!FileUtils.isFileExists(output)){
            throw Exception("添加图片水印失败")
        }
        return@withContext output.absolutePath
    }
}
