package com.weltetra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltetra.standin.StandInServer
import java.io.File
import java.time.Duration
import java.net.BindException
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
