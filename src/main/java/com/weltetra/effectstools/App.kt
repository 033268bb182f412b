package com.weltetra.effectstools

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.weltetra.core.BaseApp
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.isAppearanceLightStatusBars
import com.weltetra.core.task.Task
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.shlogin.sdk.view.OneKeyLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class App : Application(), BaseApp {

    companion object {
        lateinit var instance: App
        /**
         * Created on first use on the main dispatcher and cancelled in onTerminate.
         */
        val scope: CoroutineScope by lazy { MainScope() }
    }

    init {
        // Assigned in the constructor, so instance is set before onCreate runs.
        instance = this
        initSmart()
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before WSClient.init, so the light status-bar mode is already set during init.
        WSClient.statusBarLightMode(true)

        WSClient.init(this, Config.instance, object : Task() {
            override fun doTask(application: Application) {

                WSClient.commonNavigation({
                    BuildConfig.API_HOST
                }, TXOneKey(), { false }, { Language.English.i }, { code, msg ->
                })

                WSClient.globalStyle({
                    R.layout.base_nothing_view
                }, { recyclerView, viewStatus ->
                    viewStatus.isVisibility = recyclerView.itemCount <= 0
                }, {
                    R.layout.base_loading_view
                }
                )
                // Set only after both configuration calls have returned.
                done = true
            }
        })

        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                // Only the one-key login screen gets this status-bar styling.
                if (activity is OneKeyLoginActivity) {
                    activity.isAppearanceLightStatusBars(true)
                    BarUtils.transparentStatusBar(activity)

                    // Show a white fake status bar view on the one-key login screen
                    val window = activity.window
                    val contentView: ViewGroup =
                        window.findViewById<View>(android.R.id.content) as ViewGroup
                    // Reuses a view that already has the tag, so creating the activity again does
                    // not stack a second bar.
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
        // Cancels every coroutine started in App.scope.
        App.scope.cancel()
    }

}
