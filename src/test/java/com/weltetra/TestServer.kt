package com.weltetra

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.weltetra.core.widget.ImageSwitch
import com.weltetra.effectstools.R
import com.weltetra.standin.StandInServer
import java.io.File
import java.time.Duration
import java.net.BindException
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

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

/** Taps the view, or the nearest view around it that takes taps (a list row, a tab). */
fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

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

/** Waits for the next screen started and builds it. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> startedController(): ActivityController<T> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    TestServer.waitFor { app.peekNextStartedActivity() != null }
    val intent = app.nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
}

fun <T : Activity> startedScreen(): T = startedController<T>().get()

/** The text of the toast, by default of the one last shown. */
fun toastText(toast: Toast? = ShadowToast.getLatestToast()): String? {
    @Suppress("DEPRECATION")
    val view = toast?.view ?: return null
    return (view as? TextView ?: view.findViewById(android.R.id.message))?.text?.toString()
}

/**
 * On the SMS login screen: a new phone number asks the stand-in for a code, the code (as [code] changes it) is
 * typed, the agreement ticked and login tapped. Returns the number.
 */
fun smsLogin(screen: Activity, code: (String) -> String = { it }): String {
    val phone = "1390000${(1000..9999).random()}"
    screen.findViewById<EditText>(R.id.phone)!!.setText(phone)
    screen.findViewById<View>(R.id.get_code)!!.performClick()
    TestServer.waitFor { TestServer.server?.lastSmsCode(phone) != null }
    screen.findViewById<EditText>(R.id.code)!!.setText(code(TestServer.server!!.lastSmsCode(phone)))
    screen.findViewById<ImageSwitch>(R.id.agree)!!.isChecked = true
    screen.findViewById<View>(R.id.login)!!.performClick()
    return phone
}
