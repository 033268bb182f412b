/*
 * Base for work run against the Application, with flags for main-thread preference, completion and
 * liveness.
 */
package com.weltetra.core.task

import android.app.Application

abstract class Task(
    var isMain: Boolean = true,     // 是否是主线程任务，默认是
) {
    var isDone: Boolean = false
    var isLive: Boolean = false

    override fun toString(): String {
        return "Task() isDone ${isDone}  isLive${isLive}"
    }

    abstract fun doTask(app: Application)


}
