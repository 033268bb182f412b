/*
 * Declares a task contract started for a code, either as a suspend call with a gate check, a
 * foreground step and a loop step, or with a parameter map.
 */
package com.weltetra.core.task

/**
 * 任务
 */
interface SpecialBaseTask {
    /**
     * 监听事件
     * doTask，前台执行的
     * loop，循环执行的
     */
    suspend fun start(
        code: String,
        before: () -> Boolean = { true },
        doTask: suspend (TaskEntity) -> TaskEntity = { it },
        loop: suspend (TaskEntity) -> TaskEntity = { it }
    )


    fun start(
        code: String,
        parameters: Map<String, Any?>
    )
}
