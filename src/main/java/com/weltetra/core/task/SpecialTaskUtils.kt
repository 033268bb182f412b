/*
 * Keeps a shared list of callbacks that receive a task row id, a replaceable factory for
 * SpecialTask objects, a helper that saves a network download into the app's internal files
 * directory, and a routine that resumes stored tasks. setTaskBuilder must run before build, or
 * build yields null. initTask reads every stored task and polls each runnable one in turn through
 * the caller's loopTask. It saves each result and then notifies every listener on the main thread.
 */
package com.weltetra.core.task

import androidx.lifecycle.LifecycleOwner
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.showMessage

object SpecialTaskUtils {
    /**
     * Filled by addListener and read by initTask after each polled task has been saved.
     */
    private val _listener: ArrayList<(taskId: String) -> Unit> by lazy { ArrayList() }        // 任务处理好了提示

    /**
     * Returns the same list instance, so callers can add or remove entries directly.
     */
    val listener: ArrayList<(taskId: String) -> Unit>
        get() = _listener

    fun addListener(listener: (taskId: String) -> Unit) {
        _listener.add(listener)
    }

    fun removeListener(listener: (taskId: String) -> Unit) {
        _listener.remove(listener)
    }

    fun build(
        owner: LifecycleOwner? = null,
        code: String,
        start: (Long) -> Unit,
        callback: (Boolean, Long, String) -> Unit,
    ): SpecialTask? {
        // Yields null until setTaskBuilder has stored a factory; a later setTaskBuilder call
        // replaces the earlier one.
        return _buildTask?.invoke(owner, code, start, callback)
    }

    fun setTaskBuilder(buildTask: (LifecycleOwner?, String, (Long) -> Unit, (Boolean, Long, String) -> Unit) -> SpecialTask) {
        _buildTask = buildTask
    }

    private var _buildTask: ((LifecycleOwner?, String, (Long) -> Unit, (Boolean, Long, String) -> Unit) -> SpecialTask)? = null


    /**
     * 下载文件到 filesDir 目录
     * */
    suspend fun download(url: String, isVideo: Boolean = false): File? {
        val response = NetworkClient.api().download(url)
        if (!response.isSuccessful) {
            showMessage("下载图片失败!")
            return null
        }
        val body = response.body()
        if (body == null) {
            showMessage("下载内容为空!")
            return null
        }
        // The extension comes from a substring match on the whole URL, so "a.png?x=1" gives png;
        // isVideo takes priority, and any other URL falls back to jpg.
        val fileExt = if (isVideo) {
            "mp4"
        } else if (url.contains(".png")) {
            "png"
        } else if (url.contains(".jpeg")) {
            "jpeg"
        } else {
            "jpg"
        }

        val dirPath = PathUtils.getInternalAppFilesPath()
        // The name is the prefix ai plus the current millisecond timestamp and the chosen
        // extension.
        val fileName = "ai${System.currentTimeMillis()}.${fileExt}"
        val file = File(dirPath, fileName)

        // Both streams are closed by use even if copying throws, and the exception still reaches
        // the caller.
        body.byteStream().use {
            FileOutputStream(file).use { output ->
                it.copyTo(output)
            }
        }

        return file
    }


    /**
     * Passes both start overloads through unchanged to the wrapped task.
     */
    class Build(private val task: SpecialBaseTask) : SpecialBaseTask {

        override fun start(code: String, parameters: Map<String, Any?>) {
            task.start(code, parameters)
        }

        override suspend fun start(
            code: String,
            before: () -> Boolean,
            doTask: suspend (TaskEntity) -> TaskEntity,
            loop: suspend (task: TaskEntity) -> TaskEntity
        ) {
            return task.start(code, before, doTask, loop)
        }

    }

    /**
     * 初始化已有任务
     *
     * */
    suspend fun initTask(loopTask: suspend (task: TaskEntity) -> TaskEntity) {
        // Tasks are handled one after another, because each loopTask call suspends before the next
        // task starts.
        val tasks = AppDatabase.instance().taskDao().getTasks()
        tasks.forEach { task ->
            // 筛出可运行的任务
            if (task.isRunnable()) {
                // 查询任务进度
                if (StringUtils.isEmpty(task.taskId) && StringUtils.isEmpty(task.taskUrl)) {      // 无参数
                    // A runnable task with neither taskId nor taskUrl cannot be polled, so it is
                    // stored with status 3 and an error message.
                    AppDatabase.instance().taskDao().updateStatus(
                        task.id,
                        3,
                        "任务状态异常~"
                    )

                } else {

                    // 开启轮询任务
                    val data = loopTask(task)
                    // update
                    AppDatabase.instance().taskDao().update(data)
                    // Listeners run on the main thread only after the database update, and each
                    // receives the row id as a string.
                    withContext(Dispatchers.Main) {
                        this@SpecialTaskUtils._listener.forEach {
                            it(data.id.toString())
                        }
                    }


                }
            }
        }
    }


}
