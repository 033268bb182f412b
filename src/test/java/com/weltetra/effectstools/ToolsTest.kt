package com.weltetra.effectstools

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.provider.MediaStore.Images.Media
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.startedController
import com.weltetra.startedScreen
import com.weltetra.toastText
import com.weltetra.findText
import com.weltetra.core.Bus
import com.weltetra.core.ui.CommonAct
import com.weltetra.effectstools.ui.ToolsFrag
import com.weltetra.effectstools.widget.MarkView
import com.luck.picture.lib.entity.LocalMedia
import kotlin.math.abs
import java.io.File
import java.net.URL
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** The Tools tab's tools, with photos picked from the device's gallery. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class ToolsTest {

    /** The device's media store (Robolectric has none): the photos a test puts on the device and what the app saves. */
    class DeviceMedia : ContentProvider() {
        val rows = ArrayList<ContentValues>()

        override fun onCreate() = true

        /** Puts the picture in the camera folder as a photo. */
        fun photo(bitmap: Bitmap): File {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/P${rows.size}.jpg")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            add(file, ContentValues().apply {
                put(MediaColumns.MIME_TYPE, "image/jpeg"); put(MediaColumns.WIDTH, bitmap.width); put(MediaColumns.HEIGHT, bitmap.height)
                put(MediaColumns.SIZE, file.length()); put(MediaColumns.DISPLAY_NAME, file.name)
            })
            return file
        }

        private fun add(file: File, values: ContentValues): Uri {
            val id = rows.size + 1L
            rows += ContentValues(values).apply {
                put(MediaColumns._ID, id); put(MediaColumns.DATA, file.path); put("media_type", 1)
                put(MediaColumns.BUCKET_ID, file.parent.hashCode()); put(MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
                put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 + id)
            }
            return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id)
        }

        private fun row(uri: Uri) = uri.lastPathSegment?.toLongOrNull()?.let { id -> rows.firstOrNull { it.getAsLong(MediaColumns._ID) == id } }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaColumns.RELATIVE_PATH))
            return add(File(dir.apply { mkdirs() }, values.getAsString(MediaColumns.DISPLAY_NAME)), values)
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            row(uri)?.putAll(values!!) ?: return 0
            return 1
        }

        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor {
            val all = row(uri)?.let { listOf(it) } ?: rows.reversed()
            // "limit offset n" as the picker pages
            val page = queryArgs?.getString("android:query-arg-sql-limit")?.split(" offset ")
                ?.let { all.drop(it[1].toInt()).take(it[0].toInt()) } ?: all
            val columns = projection ?: all.flatMap { it.keySet() }.distinct().toTypedArray()
            return MatrixCursor(columns).apply { page.forEach { r -> addRow(columns.map { r.get(it) }) } }
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            query(uri, projection, null, null)

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(row(uri)!!.getAsString(MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode))

        override fun getType(uri: Uri): String? = row(uri)?.getAsString(MediaColumns.MIME_TYPE)
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val media: DeviceMedia = Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        .also { ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toolsTab(): View {
        SPUtils.getInstance("").put("first_splash_xy", true)
        TestServer.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(Bus.ActionEvent(1, 2))
        idle()
        return main.supportFragmentManager.fragments.first { it is ToolsFrag }.requireView()
    }

    private fun grantMedia() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /** Opens the gallery from the button (the picker takes a tap within 600 ms of the last as a double tap). */
    private fun gallery(tools: View, button: Int): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tools.findViewById<View>(button)!!.performClick()
        return startedScreen<Activity>()
    }

    /** Checks the first count photos in the gallery and confirms; returns the screen that opens. */
    private fun choose(gallery: Activity, count: Int): CommonAct {
        val list = gallery.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)!!
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > count }
        idle()
        for (i in 1..count) list.findViewHolderForAdapterPosition(i)!!.itemView
            .findViewById<View>(com.luck.picture.lib.R.id.btnCheck)!!.performClick()
        gallery.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select)!!.performClick()
        TestServer.waitFor { gallery.isFinishing }
        return startedScreen<CommonAct>()
    }

    private fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { toastText(it) }

    private fun plain(color: Int, width: Int = 600, height: Int = 600) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The pixel is the colour, give or take the JPEG's rounding. */
    private fun assertColor(color: Int, image: Bitmap, x: Int, y: Int) = image.getPixel(x, y).let { pixel ->
        val channels = listOf(Color::red, Color::green, Color::blue)
        assertTrue(channels.all { abs(it(color) - it(pixel)) < 12 })
    }

    /** Answers the system's permission dialog with a grant. */
    private fun grantRequested(activity: Activity) {
        val names = shadowOf(activity).lastRequestedPermission.requestedPermissions
        shadowOf(app).grantPermissions(*names)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
    }

    @Test
    fun pickingAsksWithTheAppsExplanationAndReturnsCopiesOfThePhotos() {
        val photo = media.photo(plain(Color.BLUE))
        val gallery = gallery(toolsTab(), R.id.btn3)
        idle()
        val root = gallery.window.decorView
        fun explainedThenGranted(permission: String) {
            assertNotNull(root.findText("本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"))
            root.findText("继续")!!.performClick()
            idle()
            assertEquals(listOf(permission), shadowOf(gallery).lastRequestedPermission.requestedPermissions.toList())
            grantRequested(gallery)
            idle()
        }
        explainedThenGranted(Manifest.permission.READ_MEDIA_IMAGES)
        // the camera cell, before the photos, opens the camera after its permission
        val list = gallery.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)!!
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        explainedThenGranted(Manifest.permission.CAMERA)
        val camera = shadowOf(app).nextStartedActivity
        assertEquals("com.luck.lib.camerax.PictureCameraActivity", camera.component!!.className)
        assertEquals(File(app.filesDir, "Sandbox").path + "/", camera.getStringExtra("com.luck.lib.camerax.OutputPathDir"))
        // the photo comes back to the stitch screen as a copy in the app's own storage
        val picked = (choose(gallery, 1).intent.extras!!.get("medias") as List<*>).single() as LocalMedia
        assertTrue(picked.availablePath.startsWith(app.getExternalFilesDir(null)!!.parent!!))
        assertTrue(File(picked.availablePath).readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    fun stitchSavesThePickedPhotosInOneColumn() {
        grantMedia()
        media.photo(plain(Color.RED, 600, 200))
        media.photo(plain(Color.GREEN, 600, 200))
        val screen = choose(gallery(toolsTab(), R.id.btn3), 2)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        TestServer.waitFor { (0 until list.childCount).count { (list.getChildAt(it) as ImageView).drawable != null } == 2 }
        // a frame passes, so the rows take their images' heights before the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.submit)!!.performClick()
        TestServer.waitFor { "已保存到相册~" in toasts() }
        val saved = BitmapFactory.decodeFile(File(PathUtils.getExternalPicturesPath()).listFiles()!!.single().path)
        // the newest photo comes first in the gallery
        assertColor(Color.GREEN, saved, 160, 50)
        assertColor(Color.RED, saved, 160, 160)
    }

    @Test
    fun theSmallMarkMovesOnlyWithADragMadeWhileEditing() {
        grantMedia()
        media.photo(plain(Color.BLUE, 400, 300))
        val screen = choose(gallery(toolsTab(), R.id.btn2), 1)
        screen.findViewById<View>(R.id.text)!!.performClick()
        idle()
        screen.window.decorView.findViewById<TextView>(R.id.input)!!.text = "小蓝"
        screen.window.decorView.findViewById<View>(R.id.confirm)!!.performClick()
        val mark = screen.findViewById<MarkView>(R.id.mark)!!.markView
        fun touch(vararg moves: Pair<Int, Float>) {
            for ((action, dx) in moves) mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, mark.width / 2f + dx, mark.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // after a while the mark leaves its edit mode; a tap wakes it, then a drag moves it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        touch(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 0f)
        val start = mark.x
        touch(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f)
        assertEquals(start + 30, mark.x, 1f)
        // two seconds after that edit mode ends again: the next touch only wakes it, and moves nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5f)
        assertEquals(start + 30, mark.x, 1f)
    }

    @Test
    fun watermarkExportsTheMarkedPhotoToTheAlbum() {
        grantMedia()
        media.photo(plain(Color.BLUE, 400, 300))
        val screen = choose(gallery(toolsTab(), R.id.btn2), 1)
        val root = screen.window.decorView
        // the photo shows at its own shape, the mark over it
        val image = screen.findViewById<ImageView>(R.id.image)!!
        TestServer.waitFor { image.height > 0 }
        assertEquals(image.width * 3 / 4f, image.height.toFloat(), 1f)
        val marks = screen.findViewById<MarkView>(R.id.mark)!!
        assertEquals(listOf(image.left, image.top, image.width, image.height), listOf(marks.left, marks.top, marks.width, marks.height))
        fun type(text: String) {
            root.findViewById<TextView>(R.id.input)!!.text = text
            root.findViewById<View>(R.id.confirm)!!.performClick()
            idle()
        }
        fun choose(position: Int) {
            root.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            root.findViewById<View>(R.id.confirm)!!.performClick()
            idle()
        }
        screen.findViewById<View>(R.id.text)!!.performClick()
        idle()
        type("小蓝")
        // a tile mode, then the text to tile
        screen.findViewById<View>(R.id.fill)!!.performClick()
        idle()
        choose(2)
        type("全屏水印")
        // tapping the small mark picks its colour (the first tap after a while only wakes its edit mode)
        val mark = screen.findViewById<MarkView>(R.id.mark)!!.markView
        repeat(2) {
            if (root.findViewById<View>(R.id.recyclerView) == null) for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, mark.width / 2f, mark.height / 2f, 0))
            idle()
        }
        choose(2)
        root.findText("导出")!!.performClick()
        TestServer.waitFor { "已保存到相册~" in toasts() }
        val saved = BitmapFactory.decodeFile(File(PathUtils.getExternalPicturesPath()).listFiles()!!.single().path)
        assertEquals(400, saved.width)
        val pixels = IntArray(400 * 300).also { saved.getPixels(it, 0, 400, 0, 0, 400, 300) }
        // orange text of the small mark and light tiles over the blue photo
        assertTrue(pixels.any { Color.red(it) > 120 && Color.red(it) > Color.blue(it) })
        assertTrue(pixels.any { Color.green(it) > 100 && Color.blue(it) > 200 })
    }

    @Test
    fun gridCutSavesEachTileToTheAlbum() {
        grantMedia()
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)
        // quadrants listed column by column
        media.photo(Bitmap.createBitmap(IntArray(800 * 600) { colors[it % 800 / 400 * 2 + it / 800 / 300] }, 800, 600, Bitmap.Config.ARGB_8888))
        val crop = choose(gallery(toolsTab(), R.id.btn4), 1)
        idle()
        // the 2x2 grid, framed on the photo: outside the frame is dimmed
        crop.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val overlay = crop.findViewById<View>(R.id.view_overlay)!!
        val drawn = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        assertTrue(Color.alpha(drawn.getPixel(1, 1)) > 0)
        crop.findViewById<View>(R.id.submit)!!.performClick()
        val result = startedScreen<CommonAct>()
        idle()
        result.findViewById<View>(R.id.submit)!!.performClick()
        TestServer.waitFor { "已保存到相册~" in toasts() }
        val tiles = media.rows.drop(1).map { BitmapFactory.decodeFile(it.getAsString(MediaColumns.DATA)) }
        assertEquals(4, tiles.size)
        tiles.forEachIndexed { i, tile ->
            // a quarter of the square framed inside the 600 px height
            assertEquals(tile.width, tile.height)
            assertTrue(tile.width < 300)
            assertColor(colors[i], tile, tile.width / 2, tile.height / 2)
        }
    }

    @Test
    fun extractFromTheCopiedLinkSavesTheCoverCopiesTheTextAndSavesChosenPictures() {
        val link = "分享一篇笔记 ${TestServer.url}share/travel.html"
        toolsTab().findViewById<View>(R.id.btn1)!!.performClick()
        val controller = startedController<Activity>()
        // the user copies a link elsewhere and comes back
        ClipboardUtils.copyText(link)
        controller.pause().resume()
        idle()
        val screen = controller.get()
        val root = screen.window.decorView
        // the copied link is offered for extraction
        val url = root.findViewById<TextView>(R.id.url)!!
        assertEquals(link, url.text.toString())
        generateSequence(url as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.submit) }.performClick()
        TestServer.waitFor { root.findText("封面") != null }
        page(root, "封面").findViewById<View>(R.id.save)!!.performClick()
        TestServer.waitFor { "已保存到相册~" in toasts() }
        page(root, "文案").findViewById<View>(R.id.save)!!.performClick()
        assertEquals("周末去山里看云海\n凌晨五点出发，六点半到达山顶，云海刚好铺满整个山谷。\n建议带一件外套，山顶风大，日出前气温很低。",
            ClipboardUtils.getText().toString())
        val pictures = page(root, "图片")
        pictures.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pictures.findViewById<View>(R.id.save)!!.performClick()
        TestServer.waitFor { toasts().count { it == "已保存到相册~" } == 2 }
        // the cover is the first picture, then the chosen second one
        val served = listOf("scene2.jpg", "scene3.jpg").map { File("stubs/server/data/media/$it").readBytes() }
        assertEquals(served.map { size(BitmapFactory.decodeByteArray(it, 0, it.size)) },
            media.rows.map { size(BitmapFactory.decodeFile(it.getAsString(MediaColumns.DATA))) })
    }

    private fun size(b: Bitmap) = b.width to b.height

    /** The result page under the title. */
    private fun page(root: View, title: String): View {
        root.findText(title)!!.performClick()
        idle()
        val pager = root.findViewById<ViewPager2>(R.id.viewPage)!!
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    /** Opens 素材提取 with the text in the clipboard and pastes it. */
    private fun extractScreen(clipboard: String): View {
        val tools = toolsTab()
        ClipboardUtils.copyText(clipboard)
        tools.findViewById<View>(R.id.btn1)!!.performClick()
        val root = startedScreen<Activity>().window.decorView
        idle()
        root.findText("粘贴")!!.performClick()
        return root
    }

    @Test
    fun extractedVideosAreSavedToTheAlbum() {
        val root = extractScreen("${TestServer.url}share/clip.html")
        root.findViewById<View>(R.id.submit)!!.performClick()
        TestServer.waitFor { root.findText("视频") != null }
        page(root, "视频").findViewById<View>(R.id.save)!!.performClick()
        TestServer.waitFor { "已保存到相册~" in toasts() }
        val saved = File(PathUtils.getExternalMoviesPath()).listFiles()!!.single()
        assertTrue(saved.readBytes().contentEquals(URL("${TestServer.url}media/scene4.avi").readBytes()))
    }

    @Test
    fun anEmptyLinkIsRefused() {
        val root = extractScreen("${TestServer.url}share/clip.html")
        root.findText("清空")!!.performClick()
        root.findViewById<View>(R.id.submit)!!.performClick()
        idle()
        assertEquals(listOf("请输入内容~"), toasts())
    }
}
