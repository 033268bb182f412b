package com.weltetra

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric makes a new Application for each test but keeps the classes: this runner clears the
 * process-wide state that the app and its libraries keep, so each test starts the app as a new process.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = sandbox.robolectricClassLoader
        fun set(className: String, field: String, value: Any?) {
            loader.loadClass(className).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        // RxJava's timers outlive a test (the SMS countdown of a login ticks on for a minute, posting to the main
        // looper): a new process has none of them
        val schedulers = loader.loadClass("io.reactivex.rxjava3.schedulers.Schedulers")
        schedulers.getMethod("shutdown").invoke(null)
        // the earlier test's network threads still ask utilcode for the app (HostInterceptor): let their calls end, and
        // what the replies resume, or they fix it to the old app once it is cleared below
        val end = System.nanoTime() + 10_000_000_000L
        while (System.nanoTime() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread != Thread.currentThread() && stack.any { it.className.startsWith("okhttp3.internal.connection.RealCall") }
            }) Thread.sleep(50)
        Thread.sleep(100)
        set("com.weltetra.core.WSClient", "isInit", false)
        set("com.weltetra.core.task.TaskManager", "manager", null)
        set("com.weltetra.core.task.AppDatabase", "INSTANCE", null)
        set("com.blankj.utilcode.util.Utils", "sApp", null)
        set("com.luck.picture.lib.utils.DoubleUtils", "lastClickTime", 0L)
        (loader.loadClass("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // what the earlier test's threads posted to the main looper after it ended (a frame of its views)
        loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
        schedulers.getMethod("start").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // the activities of earlier tests (cleared once the new app stands), which utilcode would take for the top activity
        val lifecycle = loader.loadClass("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        (lifecycle.getDeclaredField("mActivityList").apply { isAccessible = true }
            .get(lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableList<*>).clear()
        // App.scope is cancelled when Robolectric ends the Application (onTerminate): a new process makes it anew,
        // once the main looper is set up
        val scope = loader.loadClass("com.weltetra.effectstools.App").getDeclaredField("scope\$delegate")
            .apply { isAccessible = true }.get(null)
        scope.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(scope, loader.loadClass("kotlinx.coroutines.CoroutineScopeKt").getMethod("MainScope").invoke(null))
    }
}
