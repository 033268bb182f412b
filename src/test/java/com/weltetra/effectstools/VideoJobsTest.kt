package com.weltetra.effectstools

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.standin.setVip
import com.weltetra.smsLogin
import com.weltetra.tap
import com.weltetra.toastText
import com.weltetra.core.Bus
import com.weltetra.core.WSClient
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.userData
import com.weltetra.effectstools.model.History
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.model.VideoVM
import com.weltetra.effectstools.ui.VideoFrag
import com.weltetra.findText
import com.weltetra.network.NetConfig
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home templates, a video from photos, all templates, the teaser page and my works. */
@RunWith(AppTestRunner::class)
class VideoJobsTest {
    private val photo = File("stubs/server/data/media/scene1.jpg").absoluteFile

    /** The app after the privacy consent, logged out. */
    private fun start(): MainActivity {
        SPUtils.getInstance("").put("first_splash_xy", true)
        TestServer.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NetConfig.instance!!.logout()
        return main
    }

    /** Logs in with the SMS code the server sends. */
    private fun login() {
        Nav.navigateCustom(2, null)
        val sms = opened(2)
        val phone = smsLogin(sms)
        TestServer.waitFor { sms.isFinishing && userData.value?.mobile == phone }
    }

    /** The screen the route started (earlier started activities are skipped). */
    private fun started(route: Int): ActivityController<CommonAct> {
        var intent: Intent? = null
        TestServer.waitFor {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.getIntExtra("nav_type", 0) == route }
            intent != null
        }
        return Robolectric.buildActivity(CommonAct::class.java, intent).setup()
    }

    private fun opened(route: Int) = started(route).get()

    private fun View.waitText(text: String): View {
        TestServer.waitFor { findText(text) != null }
        return findText(text)!!
    }

    private fun videoTab(main: MainActivity): VideoFrag {
        main.window.decorView.findText("视频")!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<VideoFrag>().first()
    }

    /** Hands the photo to the upload slot as the picker does: through the result callback the app gave it. */
    private fun pick(frag: VideoFrag, slot: Int, file: File) {
        var tries = 0
        do {
            check(tries++ < 300)
            // the picker opens at most once in 600 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            frag.requireView().at<View>(slot).performClick()
            val listener = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        } while (listener == null)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/jpeg")))
    }

    private fun confirmPreview(root: View, name: String) {
        root.waitText(name).tap()
        TestServer.waitFor { root.findViewById<View>(R.id.confirm) != null }
        root.at<View>(R.id.confirm).performClick()
    }

    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    private fun items(list: View) = ((list as RecyclerView).adapter as BaseQuickAdapter<*, *>?)?.items.orEmpty()

    @Test
    fun homeTemplatesPreviewAndFillTheVideoPrompt() {
        val main = start()
        val root = main.window.decorView
        root.at<View>(R.id.banner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(root.at<View>(R.id.submit).isShown)
        root.findText("首页")!!.tap()
        root.waitText("微笑挥手")
        assertEquals(listOf("热门", "风景", "人物"),
            items(root.at(R.id.recyclerView)).map { (it as VideoVM.TempTypeData).type.categoryName })
        confirmPreview(root, "微笑挥手")
        TestServer.waitFor { root.at<TextView>(R.id.prompt).text.toString() == "画面中的人物露出微笑，抬手向镜头轻轻挥动" }
        assertTrue(root.at<View>(R.id.submit).isShown)
    }

    @Test
    fun twoPhotosAndAPromptMakeAVideoAndOpenMyWorks() {
        val main = start()
        login()
        val frag = videoTab(main)
        val view = frag.requireView()
        view.at<View>(R.id.submit).performClick()
        assertEquals("请上传图片~", toastText())
        // one photo until 多图 is chosen
        assertEquals(View.GONE, view.at<View>(R.id.upload_root2).visibility)
        view.findText("多图")!!.tap()
        // two photos of one height, the first the wider
        val wide = File(RuntimeEnvironment.getApplication().cacheDir, "wide.jpg").apply {
            outputStream().use { Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        pick(frag, R.id.upload_root1, wide)
        pick(frag, R.id.upload_root2, photo)
        view.at<View>(R.id.submit).performClick()
        assertEquals("请输入视频描述~", toastText())
        view.at<EditText>(R.id.prompt).setText("镜头缓缓推进")
        view.at<Spinner>(R.id.spinner).setSelection(1)
        view.at<SwitchCompat>(R.id.music_switch).isChecked = false
        shadowOf(Looper.getMainLooper()).idle()
        val told = mutableListOf<String>()
        SpecialTaskUtils.addListener { told += it }
        view.at<View>(R.id.submit).performClick()
        opened(12)
        assertEquals("任务已在后台进行,预计2~5分钟！", toastText())
        // the photos went out side by side, each at its own width
        val combined = File(PathUtils.getFilesPathExternalFirst()).listFiles()!!.single { it.name.startsWith("combined_") }
        assertEquals(320 + 240, ImageUtils.getSize(combined)[0])
        // the screens are told of the new task, then, once it is polled until done and its video downloaded, of its id
        TestServer.waitFor(30) { told.any { it.isNotEmpty() } }
        assertTrue(File(PathUtils.getInternalAppFilesPath(), "IMG${told.last { it.isNotEmpty() }}.mp4").length() > 0)
    }

    @Test
    fun refusedGenerationsOpenLoginTeaserOrVip() {
        val main = start()
        val frag = videoTab(main)
        pick(frag, R.id.upload_root1, photo)
        frag.requireView().at<EditText>(R.id.prompt).setText("微风吹过")
        val submit = frag.requireView().at<View>(R.id.submit)
        submit.performClick()
        opened(1)
        login()
        // the stand-in's two free tries, then the teaser with the user's photo
        repeat(2) {
            submit.performClick()
            opened(12)
        }
        submit.performClick()
        val teaser = opened(13)
        assertEquals(photo.path, teaser.intent.getStringExtra("path"))
        // a member without points is sent to the VIP page
        TestServer.server!!.setVip(userData.value!!.customerId, true)
        submit.performClick()
        opened(5)
        assertEquals("会员积分不足，请充值会员/积分继续使用~", toastText())
    }

    @Test
    fun allTemplatesPickFillsTheVideoPrompt() {
        val main = start()
        val frag = videoTab(main)
        frag.requireView().at<View>(R.id.more).performClick()
        val screen = opened(15)
        val root = screen.window.decorView
        root.waitText("创意特效")
        TestServer.waitFor { items(root.at(R.id.recyclerView)).size == 6 }
        confirmPreview(root, "夜空流星")
        assertTrue(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("夜空中星光闪烁，一颗流星从画面右上方划过", frag.requireView().at<TextView>(R.id.prompt).text.toString())
    }

    @Test
    fun teaserLeadsToVipAndClosesForMembersOrAfterPayment() {
        start()
        login()
        Nav.navigateCustom(13, mapOf("path" to photo.path, "title" to "图生视频"))
        val teaser = started(13)
        val root = teaser.get().window.decorView
        root.waitText("图生视频")
        TestServer.waitFor { root.at<ImageView>(R.id.image).drawable != null }
        root.at<View>(R.id.submit).performClick()
        opened(5)
        teaser.pause()
        EventBus.getDefault().post(Bus.PayEvent(false))
        // back from the VIP page as a member: the page closes itself
        TestServer.server!!.setVip(userData.value!!.customerId, true)
        WSClient.updateUserInfo()
        TestServer.waitFor { userData.value?.customerVipStatus == true }
        assertFalse(teaser.get().isFinishing)
        teaser.resume()
        TestServer.waitFor { teaser.get().isFinishing }
        // a payment closes it too
        Nav.navigateCustom(13, mapOf("path" to photo.path, "title" to "图生视频"))
        val again = opened(13)
        EventBus.getDefault().post(Bus.PayEvent(true))
        assertTrue(again.isFinishing)
    }

    @Test
    fun myWorksListOpenSaveAndDelete() {
        start()
        login()
        TaskUtils.photo2Video(photo.path, null, "微风吹过") { _, _, _ -> }
        Nav.navigateCustom(12, null)
        val history = opened(12)
        val root = history.window.decorView
        root.waitText("我的作品")
        root.waitText("已完成")
        assertNotNull(root.findText("图生视频"))
        val row = (root.at<RecyclerView>(R.id.recyclerView)).getChildAt(0)
        row.at<View>(R.id.root).performClick()
        val result = opened(14)
        val item = result.intent.getSerializableExtra("data") as History
        TestServer.waitFor { result.window.decorView.at<View>(R.id.player).isShown }
        result.window.decorView.at<View>(R.id.save).performClick()
        TestServer.waitFor { toastText() == "已保存到相册~" }
        assertTrue(File(PathUtils.getExternalDcimPath(), "IMG${item.taskId}.mp4").isFile)
        row.at<View>(R.id.delete).performClick()
        TestServer.waitFor { root.findViewById<View>(com.weltetra.core.R.id.confirm) != null }
        root.at<View>(com.weltetra.core.R.id.confirm).performClick()
        TestServer.waitFor { items(root.at(R.id.recyclerView)).isEmpty() }
    }
}
