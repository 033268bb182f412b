/*
 * Collects Task objects in two lists: ordinary tasks, which run on every start(), and pre-tasks,
 * which run only after consent. The consent flag is saved in SPUtils under the key DoPreTask. Call
 * app() before start(), because each task receives the lateinit Application. preTaskEnable saves
 * the flag, invokes the policyGrant callback and sets RetrofitUtils.allowPrivacy, then starts the
 * tasks if consent is granted. Tasks with isMain set run only in the process whose name equals the
 * package name. 500 ms after start, tasks that are done and not isLive are pruned from both lists.
 */
package com.weltetra.core.task

import android.app.Application
import com.weltetra.network.RetrofitUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

class TaskManager {


    private var isDoPreTask = true
    private var _policyGrant: ((isCan: Boolean) -> Unit)? = null
    private val tasks: MutableList<Task> = ArrayList<Task>()
    private val preTasks: MutableList<Task> = ArrayList<Task>()
    private lateinit var app: Application
    /**
     * Entries are deduplicated by runtime class. A second instance of a Task class already in the
     * list is dropped silently, and the first instance stays.
     */
    fun addPerTask(task: Task): TaskManager {
        val copyTask = preTasks.find {
            it::class.java == task::class.java
        }
        if (copyTask == null) preTasks.add(task)
        return this
    }

    fun addTask(task: Task): TaskManager {
        val copyTask = tasks.find {
            it::class.java == task::class.java
        }
        if (copyTask == null) tasks.add(task)
        return this
    }

    init {
        // The saved consent defaults to false, so pre-tasks are held back until
        // preTaskEnable(true) has been called once.
        isDoPreTask = SPUtils.getInstance("").getBoolean(TaskManager.DoPreTask, false)
    }
    fun app(app: Application): TaskManager {
        this.app = app
        return this
    }

    /**
     * Only one callback is held, so a later call replaces the earlier one. This setter returns
     * Unit and cannot be chained.
     */
    fun policyGrant(policyGrant: ((isCan: Boolean) -> Unit)) {
        _policyGrant = policyGrant
    }

    fun preTaskEnable(isCan: Boolean): TaskManager {
        isDoPreTask = isCan
        val spUtils = SPUtils.getInstance("")
        spUtils.put(TaskManager.DoPreTask, isCan)
        // The callback fires on every call, for both true and false.
        _policyGrant?.invoke(isCan)

        RetrofitUtils.allowPrivacy = isCan

        // Passing false does not undo or remove tasks that have already run.
        if (isCan) {
            start()
        }
        return this
    }

    fun start() {
        tasks.forEach {
            // Tasks that report isDone are skipped, so start() can run again after more tasks are
            // added.
            if (!it.isDone) {
                if (it.isMain) {
                    if (Utils.getApp().packageName == ProcessUtils.getCurrentProcessName()) {
                        it.doTask(app)
                    }
                } else {
                    it.doTask(app)
                }
            }
        }
        if (isDoPreTask) {
            preTasks.forEach {
                if (!it.isDone) {
                    if (it.isMain) {
                        if (Utils.getApp().packageName == ProcessUtils.getCurrentProcessName()) {
                            it.doTask(app)
                        }
                    } else {
                        it.doTask(app)
                    }

                }
            }
        }


        // 延迟清理已完成且不需常驻的任务
        ThreadUtils.runOnUiThreadDelayed({
            removeFinishedTasks(this)
        }, 500L)
    }



    companion object {
        const val DoPreTask = "DoPreTask"

        private var manager: TaskManager? = null

        private fun removeFinishedTasks(manager: TaskManager) {
            // A task is kept while it is not done, or after it is done if isLive is set.
            fun shouldKeep(task: Task): Boolean = !task.isDone || task.isLive

            manager.run {
                // Removing through the iterator lets entries be pruned during the scan without a
                // ConcurrentModificationException.
                tasks.iterator().apply {
                    while (hasNext()) {
                        if (!shouldKeep(next())) remove()
                    }
                }
                preTasks.iterator().apply {
                    while (hasNext()) {
                        if (!shouldKeep(next())) remove()
                    }
                }
            }
        }


        fun isAccredit(): Boolean = SPUtils.getInstance("").getBoolean(DoPreTask, false)

        /**
         * Creates the shared manager on the first call and returns that same instance on later
         * calls.
         */
        fun newInstance(): TaskManager {
            if (manager == null) {
                synchronized(TaskManager::class.java) {
                    manager = TaskManager()
                }
            }
            return manager!!
        }
    }

}
