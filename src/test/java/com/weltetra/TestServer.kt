package com.weltetra

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.weltetra.standin.StandInServer
import java.io.File
import java.time.Duration
import java.net.BindException
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The server stand-in on this machine, started once for the tests, on the port the build's settings name.
 */
object TestServer {
    val port: Int = Integer.getInteger("server.port", 18765)
    val url = "http://127.0.0.1:$port/"

    val server: StandInServer? by lazy {
        try {
            StandInServer.start(port, File("target/standin-test"))
        } catch (e: BindException) {
            null // already started by an earlier test class
        }
    }

    /** Runs the main looper (and its clock) until the condition holds (replies come back on other threads). */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}

/** The visible view under this one whose text is exactly the given text. */
fun View.findText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** WeChat's answer, sent through the WeChat SDK the way WeChat sends it to <package>.wxapi.<entry>: the intent. */
fun weChatAnswer(answer: BaseResp, entry: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    val weChat = object : ContextWrapper(app) {
        override fun getPackageName() = MMessageActV2.MM_ENTRY_PACKAGE_NAME
    }
    MMessageActV2.send(weChat, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = "${app.packageName}.wxapi.$entry"
        bundle = Bundle().also { answer.toBundle(it) }
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
    })
    return shadowOf(app).nextStartedActivity
}
