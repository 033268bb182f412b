package com.weltetra.core

import android.os.Process
import com.blankj.utilcode.util.ActivityUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Implemented by the app's Application: the default refresh header and footer, the set-up flag and
 * leaving the app.
 */
interface BaseApp {
    /** Set once the start-up task has configured the library; one flag for the process. */
    var done: Boolean
        get() = State.done
        set(value) {
            State.done = value
        }

    /** Every SmartRefreshLayout gets the classic header and footer unless its layout names others. */
    fun initSmart() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /** Closes every screen; with kill the process ends too. */
    fun exit(kill: Boolean) {
        ActivityUtils.finishAllActivities()
        if (kill) Process.killProcess(Process.myPid())
    }

    private object State {
        var done = false
    }
}
