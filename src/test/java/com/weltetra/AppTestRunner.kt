package com.weltetra

import java.lang.reflect.Method
import java.lang.reflect.Proxy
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
        set("com.weltetra.core.WSClient", "isInit", false)
        set("com.weltetra.core.task.TaskManager", "manager", null)
        set("com.blankj.utilcode.util.Utils", "sApp", null)
        set("com.luck.picture.lib.utils.DoubleUtils", "lastClickTime", 0L)
        // App.scope is cancelled when a test's App terminates: the next App makes a new one on first use
        val app = loader.loadClass("com.weltetra.effectstools.App")
        val scope = app.getDeclaredField("scope\$delegate").apply { isAccessible = true }.get(null)
        fun lazy(field: String, value: Any?) = scope.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(scope, value)
        lazy("initializer", Proxy.newProxyInstance(loader, arrayOf(loader.loadClass("kotlin.jvm.functions.Function0"))) { _, _, _ ->
            app.getDeclaredMethod("scope_delegate\$lambda\$0").apply { isAccessible = true }.invoke(null)
        })
        lazy("_value", loader.loadClass("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        (loader.loadClass("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
