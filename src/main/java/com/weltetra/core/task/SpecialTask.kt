/*
 * Runs a task that is stored in the database and reports its outcome to a caller. start inserts a
 * TaskEntity row, passes the new id to the start lambda and to SpecialTaskUtils listeners, and
 * runs doTask. The task then finishes at once, fails, or is polled through loop. handleResult,
 * handleError and handleSuccess write the outcome to the task DAO and invoke callback on the main
 * thread unless isDestroy is set. They notify listeners either way. An optional LifecycleOwner is
 * watched so that ON_DESTROY sets isDestroy, which stops the callback while the work carries on.
 */
package com.weltetra.core.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.core.toastLevel
import com.weltetra.network.JUtils
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * callback receives the success flag, the task id as a string and a message. start receives the
 * inserted row id as its receiver.
 */
abstract class SpecialTask(val owner: LifecycleOwner? = null, val start: Long.() -> Unit, val callback: (success: Boolean, taskId: String?, errorMessage: String?) -> Unit) : SpecialBaseTask {

    /**
     * Set by initObserver and cleared on destroy. The result paths unregister it after the
     * callback, so a later destroy no longer sets isDestroy.
     */
    var observer: LifecycleObserver? = null

    //任务是否被页面销毁了
    var isDestroy = false

    fun addObserver(owner: LifecycleOwner, destroy: () -> Unit): LifecycleObserver {
        // The observer removes itself before running destroy, so each registration triggers
        // destroy at most once.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    destroy.invoke()
                }
            }
        }
        owner.lifecycle.addObserver(observer)
        return observer
    }

    suspend fun handleError(id: Long, message: String? = "任务处理失败~", async: Boolean = true) {
        // When async is false, the caller has already saved the whole entity, so no status write
        // happens here.
        if (async) {
            AppDatabase.instance().taskDao().updateStatus(id, 3, message)
        }
        if (!isDestroy) {
            withContext(Dispatchers.Main) {
                callback.invoke(false, id.toString(), message)
                observer?.run {
                    owner?.lifecycle?.removeObserver(this)
                }
            }
        }
        // Listeners are notified even after the owner is destroyed.
        withContext(Dispatchers.Main) {
            uploadState(id.toString())
        }
    }

    suspend fun handleResult(task: TaskEntity) {
        val taskDao = AppDatabase.instance().taskDao()
        taskDao.update(task)
        // An empty outputPath counts as failure and passes on the entity's own errorMessage.
        if (StringUtils.isEmpty(task.outputPath)) {
            handleError(task.id, task.errorMessage, false)
        } else {
            handleSuccess(task.id.toString(), File(task.outputPath!!), false)
        }
    }

    suspend fun handleSuccess(id: String, file: File, async: Boolean = true) {
        if (async) {
            AppDatabase.instance().taskDao()
                .updateOutputPath(JUtils.toLongNumber(id), 2, file.absolutePath)
        }
        if (!isDestroy) {
            withContext(Dispatchers.Main) {
                callback.invoke(true, id, "任务处理成功~")
                observer?.run {
                    owner?.lifecycle?.removeObserver(this)
                }
            }
        }
        withContext(Dispatchers.Main) {
            uploadState(id)
        }
    }

    /**
     * 不需要监听生命周期时返回为null
     */
    fun initObserver(): LifecycleObserver? {
        // With no owner, observer stays null and isDestroy stays false, so callback always fires.
        owner?.run {
            observer = addObserver(this) {
                isDestroy = true
                "修图任务已在后台进行~".toastLevel()
                observer = null
            }
        }
        return observer
    }

    fun uploadState(id: String) {
        for (listener in SpecialTaskUtils.listener) {
            listener.invoke(id)
        }
    }

    override suspend fun start(
        code: String,
        before: () -> Boolean,
        doTask: suspend (task: TaskEntity) -> TaskEntity,
        loop: suspend (task: TaskEntity) -> TaskEntity) {
        withContext(Dispatchers.Main) {
            // before runs on the main thread, and returning false skips lifecycle observation.
            if (before.invoke()) {
                initObserver()
            }
        }

        val taskEntity = TaskEntity(code = code)
        val taskDao = AppDatabase.instance().taskDao()
        // The generated row id is copied into task, so doTask and later updates address the same
        // row.
        val id = taskDao.insert(taskEntity)
        val task = taskEntity.copy(id = id)
        withContext(Dispatchers.Main) {
            start.invoke(id)
            uploadState(id.toString())
        }
        try {
            val result = doTask.invoke(task)
            // 直接为一个已经完成的任务结果
            if (result.isFinished()) {
                handleResult(result)
            } else if (StringUtils.isEmpty(result.taskUrl) && StringUtils.isEmpty(result.taskId)) {
                handleError(id, result.errorMessage ?: "任务处理失败~")
            } else {
                // Otherwise the row is saved with status 1, and loop's returned entity is handled
                // like an immediately finished result.
                val running = result.copy(status = 1)
                taskDao.update(running)
                handleResult(loop.invoke(running))
            }
        } catch (e: Exception) {
            handleError(id, e.message)
        }
    }

}
