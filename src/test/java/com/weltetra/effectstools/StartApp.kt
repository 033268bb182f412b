package com.weltetra.effectstools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltetra.TestServer
import com.weltetra.findText
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: the app as Android starts it (App, then MainActivity) under Robolectric, against
 * the server stand-in; prints the texts on screen and saves a picture of it in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        TestServer.server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity.window.decorView, "first launch", "target/screen-1.png")
        // accepting the privacy policy opens the tabs
        activity.window.decorView.findText("同意并继续")?.performClick()
        TestServer.waitFor { activity.window.decorView.findText("首页") != null }
        // the Home tab's templates come from the server
        runCatching { TestServer.waitFor(5) { texts(activity.window.decorView).size > 4 } }
        show(activity.window.decorView, "after 同意并继续", "target/screen-2.png")
    }

    private fun show(root: View, title: String, png: String) {
        shadowOf(Looper.getMainLooper()).idle()
        println("On screen ($title):")
        texts(root).forEach { println("  $it") }
        if (System.getProperty("dump") != null) dump(root, "")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $png")
    }

    private fun dump(view: View, indent: String) {
        println(indent + view.javaClass.simpleName + " vis=" + view.visibility + " " + view.width + "x" + view.height + ((view as? TextView)?.text?.let { " '" + it.take(20) + "'" } ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), "$indent  ") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
