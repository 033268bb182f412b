package com.weltetra.core

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Location
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weltetra.AppTestRunner
import com.weltetra.TestServer
import com.weltetra.standin.setPaid
import com.weltetra.core.player.PcmRecordUtils
import com.weltetra.core.task.AppDatabase
import com.weltetra.core.task.SpecialTask
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.task.TaskEntity
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.ui.RecordAudioAct
import com.weltetra.network.HostInterceptor
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.SseClient
import com.weltetra.network.get
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaRecorder

/** The core's calls that no screen uses yet, as a caller of the core uses them. */
@RunWith(AppTestRunner::class)
class CoreCallsTest {

    /** The device's recorder, which writes what it records into the output file when stopped. */
    @Implements(MediaRecorder::class)
    class WritingMediaRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun setAudioSource(audioSource: Int) {
            super.setAudioSource(audioSource)
            built++
        }

        @Implementation
        override fun stop() {
            // as on a device, only a recorder that records can stop
            check(state == STATE_RECORDING)
            super.stop()
            outputPath?.let { File(it).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(512)) }
        }

        @Implementation
        override fun release() {
            super.release()
            released++
        }

        companion object {
            var built = 0
            var released = 0
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun login() {
        TestServer.server
        val phone = "1370000${(1000..9999).random()}"
        NetworkClient.api().sendCode(phone).get<String> {}
        TestServer.waitFor { TestServer.server?.lastSmsCode(phone) != null }
        var done = false
        LoginUtils.smsLogin(phone, TestServer.server!!.lastSmsCode(phone)) { state, _ ->
            if (state == LoginUtils.LoginState.LOGIN_SUCCESS) done = true
        }
        TestServer.waitFor { done && userData.value?.customerId == NetConfig.instance?.userId() }
    }

    /** Buys a month of VIP (1000 points); billing is not rebuilt, so the server is told the order is paid. */
    private fun payForVip() {
        var orderSn: String? = null
        NetworkClient.api().createOrder("vip_month", "1").get<String> { orderSn = JSONObject(it!!).getString("orderSn") }
        TestServer.waitFor { orderSn != null }
        assertTrue(TestServer.server!!.setPaid(orderSn!!))
        var updated = false
        WSClient.updateUserInfo { updated = true }
        TestServer.waitFor { updated }
    }

    private fun TaskEntity.stored() = runBlocking { AppDatabase.instance().taskDao().getById(id)!! }

    @Test
    fun theTextCheckLetsCleanTextThroughAndStopsTheRest() {
        TestServer.server
        val verdicts = CopyOnWriteArrayList<String>()
        "一只猫在草地上晒太阳".blockSensitive("Bearer key", invalid = { verdicts.add("违规") }) { verdicts.add("不违规") }
        TestServer.waitFor { verdicts.size == 1 }
        "街头暴力".blockSensitive("Bearer key", invalid = { verdicts.add("违规") }) { verdicts.add("不违规") }
        TestServer.waitFor { verdicts.size == 2 }
        assertEquals(listOf("不违规", "违规"), verdicts)
    }

    @Test
    fun aStreamedVerdictReachesTheListenerOnTheMainThread() {
        TestServer.server
        val verdicts = ArrayList<String>()
        SseClient.get(
            "${HostInterceptor.HOST_URL["ark"]}/api/v3/chat/completions",
            mapOf(SseClient.JSONBODY to DoubaoRequestBody.createJson("我的描述词是：血腥场面")),
            mapOf("Authorization" to "Bearer key"),
            listener = BlockSensitiveListener(false, { verdicts.add("不违规") }, { verdicts.add("违规") })
        )
        TestServer.waitFor { verdicts.isNotEmpty() }
        assertEquals(listOf("违规"), verdicts)
    }

    @Test
    fun thePlaceSearchFindsNearbyPlacesAndTheLookupNamesTheAddress() {
        TestServer.server
        var places: List<LocationUtils.PoiAddress>? = null
        LocationUtils.search("咖啡", 116.3975, 39.9087, "key", queryRadius = 2000) { places = it }
        TestServer.waitFor { places != null }
        assertEquals(listOf("前门咖啡馆", "东单咖啡"), places!!.map { it.name })

        var address: Address? = null
        LocationUtils.getLocationInfo("key", Location("gps").apply { longitude = 116.3982; latitude = 39.8995 }) { address = it }
        TestServer.waitFor { address != null }
        assertEquals(listOf("前门咖啡馆", "前门大街", "东城区"), address!!.run { listOf(featureName, thoroughfare, subAdminArea) })
    }

    @Test
    fun pointAndVipChecksRefuseAFreeAccountAndLetAPaidOneThrough() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup() // the screen that checks
        login()
        val refused = ArrayList<Int>()
        val passed = ArrayList<String>()
        blockVerifyScore("photoToVideo", toVip = false, nullable = { refused.add(it) }) { passed.add("score") }
        TestServer.waitFor { refused.isNotEmpty() }
        blockVip { passed.add("vip") }
        assertEquals(CommonAct::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        payForVip()
        blockVerifyScore("photoToVideo") { passed.add("score") }
        blockVip { passed.add("vip") }
        blockVipValid { passed.add("valid $it") }
        assertEquals(listOf(1), refused)
        assertEquals(listOf("score", "vip", "valid true"), passed)
    }

    @Test
    fun whatWaitsForALoginRunsAtThatLoginOnly() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NetConfig.instance!!.logout()
        var runs = 0
        LoginUtils.showLogin { runs++ }
        login()
        assertEquals(1, runs)
        NetConfig.instance!!.logout()
        login()
        assertEquals(1, runs)
    }

    @Test
    fun spendingPointsKeepsTheServersNewScore() {
        login()
        payForVip()
        assertEquals(1000, userData.value!!.score)
        expendScore("photoToVideo")
        TestServer.waitFor { userData.value!!.score == 900 }
    }

    @Test
    fun theTaskListStoresAndUpdatesATaskOnTheDevice() {
        val done = CopyOnWriteArrayList<String>()
        SpecialTaskUtils.setTaskBuilder { owner, code, start, callback ->
            object : SpecialTask(owner, { start(this) }, { ok, id, message -> callback(ok, id!!.toLong(), message!!) }) {
                override fun start(code: String, parameters: Map<String, Any?>) {}
            }
        }
        val output = File(app.filesDir, "result.jpg").apply { writeBytes(byteArrayOf(1)) }
        // the screens are told of each change on the main thread
        val toldOffMain = CopyOnWriteArrayList<String>()
        SpecialTaskUtils.addListener { if (Looper.myLooper() != Looper.getMainLooper()) toldOffMain.add(it) }
        fun runTask(doTask: suspend (TaskEntity) -> TaskEntity): Long {
            var id = 0L
            val task = SpecialTaskUtils.build(null, "photo", { id = it }) { ok, _, message -> done.add("$ok $message") }!!
            val before = done.size
            GlobalScope.launch(Dispatchers.IO) { task.start("photo", doTask = doTask, loop = { it.copy(outputPath = output.path, status = 2) }) }
            TestServer.waitFor { done.size > before }
            return id
        }
        // a task the server took runs until its result is stored; one it did not take fails
        val made = runTask { it.copy(taskId = "remote-1", prompt = "修复") }
        val refused = runTask { it }
        assertEquals(listOf("true 任务处理成功~", "false 任务处理失败~"), done)
        val tasks = runBlocking { AppDatabase.instance().taskDao().getByCode("photo") }.associateBy { it.id }
        assertEquals(listOf(2, 3), listOf(tasks[made]!!.status, tasks[refused]!!.status))
        assertEquals(output.path, tasks[made]!!.outputPath)
        assertEquals("任务处理失败~", tasks[refused]!!.errorMessage)
        assertEquals(emptyList<String>(), toldOffMain)
    }

    @Test
    fun tasksLeftRunningAreResumedAndTasksWithoutARemoteTaskFail() {
        val dao = AppDatabase.instance().taskDao()
        val running = runBlocking { TaskEntity(taskId = "remote-2", status = 1).let { it.copy(id = dao.insert(it)) } }
        val broken = runBlocking { TaskEntity(status = 0).let { it.copy(id = dao.insert(it)) } }
        val told = CopyOnWriteArrayList<String>()
        SpecialTaskUtils.addListener { told.add(it) }
        GlobalScope.launch(Dispatchers.IO) { SpecialTaskUtils.initTask { it.copy(status = 2, outputPath = "/result.jpg") } }
        TestServer.waitFor { told.isNotEmpty() }
        assertEquals(listOf(running.id.toString()), told)
        assertEquals("/result.jpg", running.stored().outputPath)
        assertEquals("任务状态异常~", broken.stored().errorMessage)
    }

    @Test
    fun sharingAndOpeningAFileStartTheAppThatTakesIt() {
        // another app on the device that takes shared, viewed and picked files
        val packages = shadowOf(app.packageManager)
        for (action in listOf(Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_GET_CONTENT)) {
            val component = ComponentName("com.example.files", action)
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("*/*")
            })
        }
        val file = File(app.filesDir, "result.png").apply { writeBytes(byteArrayOf(1)) }
        val uri = WSUtils.getFileUri(app, file)
        fun started() = shadowOf(app).nextStartedActivity

        WSUtils.share(app, file)
        started().run { assertEquals(listOf(Intent.ACTION_SEND, "image/png", uri), listOf(action, type, getParcelableExtra<Uri>(Intent.EXTRA_STREAM))) }
        WSUtils.share(app, "标题", "一段文字")
        started().run { assertEquals(listOf("text/plain", "一段文字"), listOf(type, getStringExtra(Intent.EXTRA_TEXT))) }
        WSUtils.openFile(file.path)
        started().run { assertEquals(listOf(Intent.ACTION_VIEW, uri), listOf(action, data)) }
        WSUtils.openFolder("/storage/emulated/0/Download")
        started().run {
            assertEquals(Intent.ACTION_GET_CONTENT, action)
            assertEquals("content://com.android.externalstorage.documents/document/primary:%2fDownload",
                getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI").toString())
        }
    }

    @Test
    @Config(shadows = [WritingMediaRecorder::class])
    fun theRecordScreenRecordsUntilTappedAgainAndHandsBackTheFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        WritingMediaRecorder.built = 0
        WritingMediaRecorder.released = 0
        val controller = Robolectric.buildActivity(RecordAudioAct::class.java).setup()
        val screen = controller.get()
        val time = screen.findViewById<TextView>(R.id.time)!!
        screen.findViewById<View>(R.id.start)!!.performClick()
        TestServer.waitFor { time.text.toString() == "00:01" }
        screen.findViewById<View>(R.id.start)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val output = File(shadowOf(screen).resultIntent.getStringExtra("output")!!)
        assertTrue(output.length() > 0)
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), output.parentFile)
        // one recorder for the one recording, released once the screen is gone
        controller.destroy()
        assertEquals(listOf(1, 1), listOf(WritingMediaRecorder.built, WritingMediaRecorder.released))
    }

    @Test
    fun thePcmRecorderWritesTheRecordedChunksIntoAWaveFile() {
        // the microphone: a buffer of sound every 10 ms
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                return sizeInBytes
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val out = File(app.filesDir, "voice.wav")
        val states = CopyOnWriteArrayList<Int>()
        fun buffers() = states.count { it == PcmRecordUtils.State.STATUS_BUFFER }
        // after a pause the recording thread finishes the buffer it is reading
        fun pauseAndSettle() = PcmRecordUtils.pause().also { Thread.sleep(50) }
        PcmRecordUtils.start(screen, out.path, PcmRecordUtils.Config()) { state, _ -> states.add(state) }
        TestServer.waitFor { buffers() >= 3 }
        pauseAndSettle()
        val first = buffers()
        PcmRecordUtils.resume()
        TestServer.waitFor { buffers() >= first + 3 }
        pauseAndSettle()
        PcmRecordUtils.stop()

        assertEquals(PcmRecordUtils.State.STATUS_FREE, states.last())
        assertFalse(PcmRecordUtils.State.STATUS_ERROR in states)
        val bytes = out.readBytes()
        val wave = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // the header names what was recorded: the default config's one channel at 16 kHz
        assertEquals(1, wave.getShort(22).toInt())
        assertEquals(16000, wave.getInt(24))
        val size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        assertEquals(buffers() * size, wave.getInt(40))
        assertEquals(bytes.size - 44, wave.getInt(40))
    }
}
