/*
 * Sets up the shared client for the whole app before any screen opens. init publishes the
 * instance. onCreate registers hosts, runs a startup task that wires navigation callbacks and
 * global empty and loading layouts, and hooks the one-key login screen. commonFragment is the
 * route table that task hands to WSClient.commonNavigation, turning an integer code plus intent
 * extras into a page fragment. The companion scope lives as long as the process and is cancelled
 * in onTerminate.
 */
package com.weltetra.effectstools

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.weltetra.core.BaseApp
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.instance
import com.weltetra.core.isAppearanceLightStatusBars
import com.weltetra.core.task.Task
import com.weltetra.effectstools.model.History
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.shlogin.sdk.view.OneKeyLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.CompatHelper
import java.io.Serializable

class App : Application(), BaseApp {

    companion object {
        /**
         * Assigned in init, which runs before onCreate, so code called during onCreate can already
         * read it.
         */
        lateinit var instance: App
        /**
         * Created on first use; MainScope runs its coroutines on the main thread under a
         * SupervisorJob.
         */
        val scope: CoroutineScope by lazy { MainScope() }

        /** The route table of CommonAct's custom pages, code -> page (WSClient.commonNavigation's common). */
        fun commonFragment(p1: Int, p2: Intent?): Fragment? {
            // Builds the page fragment for the given code from the intent extras.
            val code: Int = p1
            // The cast to a non-null Intent throws on a null p2, even for codes that read no
            // extras.
            val data: Intent = p2 as Intent
            // Code 4 and any unknown code fall to else and return null.
            when (code) {
                1 -> return com.weltetra.effectstools.ui.LoginFrag()
                2 -> return com.weltetra.effectstools.ui.SmsFrag()
                3 -> return com.weltetra.effectstools.ui.ProfileFrag()
                5 -> return com.weltetra.effectstools.ui.VIPFrag()
                6 -> return com.weltetra.effectstools.ui.ExtractFrag()
                // Codes 7, 9 and 13 put path only when the extra exists, so the fragment then sees
                // no key rather than a null value.
                7 -> {
                    val args: MutableMap<String, Any?> = ArrayMap<String, Any?>().also {
                        if (data.hasExtra("path")) {
                            it["path"] = data.getStringExtra("path")
                        }
                    }
                    return com.weltetra.effectstools.ui.ImageMarkFrag::class.java.instance(args)
                }
                8 -> {
                    val args: MutableMap<String, Any?> = ArrayMap<String, Any?>().also {
                        if (data.hasExtra("medias")) {
                            // On API 33 and later the lookup goes through
                            // CompatHelper.getSerializableMedias; below that the untyped
                            // getSerializableExtra is used, and either result is cast unchecked to
                            // ArrayList<LocalMedia>.
                            val serializable: Serializable?
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                serializable = CompatHelper.getSerializableMedias(data)
                            } else {
                                serializable = data.getSerializableExtra("medias")
                            }

                            it["medias"] = serializable as ArrayList<LocalMedia>
                        }
                    }
                    return com.weltetra.effectstools.ui.JointFrag::class.java.instance(args)
                }
                9 -> {
                    val args: MutableMap<String, Any?> = ArrayMap<String, Any?>().also {
                        if (data.hasExtra("path")) {
                            it["path"] = data.getStringExtra("path")
                        }
                    }
                    return com.weltetra.effectstools.ui.CoverFrag::class.java.instance(args)
                }
                10 -> {
                    val args: MutableMap<String, Any?> = ArrayMap<String, Any?>().also {
                        // Unlike codes 7 and 9, path is always put, possibly as null, and cropMode
                        // defaults to 2 when the extra is missing.
                        it["path"] = data.getStringExtra("path")
                        it["cropMode"] = data.getIntExtra("cropMode", 2)
                    }
                    return com.weltetra.effectstools.ui.CoverResultFrag::class.java.instance(args)
                }
                11 -> return com.weltetra.effectstools.ui.SettingFrag()
                12 -> return com.weltetra.effectstools.ui.HistoryFrag()
                13 -> {
                    val args: MutableMap<String, Any?> = ArrayMap<String, Any?>().also {
                        if (data.hasExtra("path")) {
                            it["path"] = data.getStringExtra("path")
                        }
                        it["title"] = data.getStringExtra("title")
                    }
                    return com.weltetra.effectstools.ui.ExampleFrag::class.java.instance(args)
                }
                14 -> {
                    val serializable: Serializable?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        serializable = CompatHelper.getSerializableHistory(data)
                    } else {
                        serializable = data.getSerializableExtra("data")
                    }

                    // Casting to the non-null History throws when the extra is missing or holds
                    // another type.
                    val args: Map<String, Any?> = mapOf("data" to serializable as History)
                    return com.weltetra.effectstools.ui.VideoResultFrag::class.java.instance(args)
                }
                15 -> return com.weltetra.effectstools.ui.TempFrag()
                else -> return null
            }
        }
    }

    init {
        instance = this
        initSmart()
    }

    override fun onCreate() {
        super.onCreate()

        WSClient.statusBarLightMode(true)
        // Where the chat model and the map search are reached
        WSClient.addHost("tianditu" to BuildConfig.TIANDITU_HOST, "ark" to BuildConfig.ARK_HOST)

        WSClient.init(this, Config.instance, object : Task() {
            override fun doTask(application: Application) {

                // The two lambdas open custom codes 1 and 5, which commonFragment maps to
                // LoginFrag and VIPFrag, and the last argument routes every other code through
                // commonFragment.
                WSClient.commonNavigation({
                    Nav.navigateCustom(1, null)
                }, TXOneKey(), { Nav.navigateCustom(5, null) }, null, { code, data -> commonFragment(code, data)
                })

                // Supplies R.layout.base_nothing_view and R.layout.base_loading_view as shared
                // layouts, leaving the middle slot null.
                WSClient.globalStyle({
                    R.layout.base_nothing_view
                }, null, {
                    R.layout.base_loading_view
                }
                )
                // Marks the task finished only after both registrations above have run.
                done = true
            }
        })

        // Runs for every created activity but acts only on OneKeyLoginActivity, giving it dark
        // status bar icons over a white bar.
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                if (activity is OneKeyLoginActivity) {
                    activity.isAppearanceLightStatusBars(true)
                    BarUtils.transparentStatusBar(activity)

                    // Show a white fake status bar view on the one-key login screen
                    val window = activity.window
                    val contentView: ViewGroup =
                        window.findViewById<View>(android.R.id.content) as ViewGroup
                    // Looking the bar up by tag lets a reused content view recolor and reshow its
                    // existing bar instead of stacking a second one.
                    val oldFakeStatusBarView: View? =
                        contentView.findViewWithTag("TAG_STATUS_BAR")
                    if (oldFakeStatusBarView != null) {
                        if (oldFakeStatusBarView.visibility == View.GONE) {
                            oldFakeStatusBarView.visibility = View.VISIBLE
                        }
                        oldFakeStatusBarView.setBackgroundColor(Color.WHITE)
                    } else {
                        val statusBarView = View(window.context)
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())
                        statusBarView.layoutParams = params
                        statusBarView.setBackgroundColor(Color.WHITE)
                        statusBarView.tag = "TAG_STATUS_BAR"
                        contentView.addView(statusBarView)
                    }
                    BarUtils.setStatusBarLightMode(activity, true)
                    WSUtils.applyNavigationBarPadding(activity)
                }
            }
        })
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels every coroutine started in App.scope; Android calls onTerminate only in emulated
        // processes, not on real devices.
        App.scope.cancel()
    }

}
