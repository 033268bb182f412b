/*
 * Holds the metadata of one task as an immutable record: source path, prompt, output path, result
 * size and extension, error text and timestamps. The Int status takes its meaning from the
 * companion constants 0 to 4. Companion functions classify any raw status value, and the instance
 * methods pass the record's own status to them. A value outside that range reads as "未知状态" and
 * counts as neither finished nor runnable.
 */
package com.weltetra.core.task

/**
 * 任务实体类
 * 用于记录每个操作的元数据（操作类型、提示词、文件路径、时间等）
 */
data class TaskEntity(
    val id: Long = 0,

    /**
     * 任务唯一ID
     */
    val taskId: String = "",

    /**
     * 任务唯一编码
     */
    val code: String = "",

    /**
     * 原图/原视频路径
     */
    val originalPath: String = "",

    /**
     * 操作类型(提示词)
     */
    val prompt: String = "",

    /**
     * 结果路径
     */
    val outputPath: String? =null,

    /**
     * 任务状态：PENDING-等待中, PROCESSING-处理中, COMPLETED-完成, FAILED-失败, CANCELLED-已取消
     */
    val status: Int = 0,

    /**
     * 创建时间
     */
    val createdAt: Long = System.currentTimeMillis(),

    /**
     * 更新时间
     */
    val updatedAt: Long = System.currentTimeMillis(),

    /**
     * 错误信息(如果有)
     */
    val errorMessage: String? = null,

    /**
     * 任务链接(结果)
     */
    val taskUrl: String = "",


    /**
     * 结果宽度
     */
    val width: Int = 0,

    /**
     * 结果高度
     */
    val height: Int = 0,

    /**
     * 结果扩展名
     */
    val ext: String = ""
) {
    /**
     * Status codes run from 0 to 4, and these helpers do not recognise any other Int stored in
     * status.
     */
    companion object {
        // 任务状态常量
        const val STATUS_PENDING = 0
        const val STATUS_PROCESSING = 1
        const val STATUS_COMPLETED = 2
        const val STATUS_FAILED = 3
        const val STATUS_CANCELLED = 4

        /**
         * 获取状态文本
         */
        fun getStatusText(status: Int): String {
            // For example, status 3 gives "失败", while 7 falls to the else branch.
            return when (status) {
                STATUS_PENDING -> "等待中"
                STATUS_PROCESSING -> "处理中"
                STATUS_COMPLETED -> "已完成"
                STATUS_FAILED -> "失败"
                STATUS_CANCELLED -> "已取消"
                else -> "未知状态"
            }
        }

        /**
         * 判断任务是否已完成（成功、失败或取消）
         */
        fun isFinished(status: Int): Boolean {
            // Finished and runnable never overlap, and a value outside 0..4 is neither.
            return status == STATUS_COMPLETED || status == STATUS_FAILED || status == STATUS_CANCELLED
        }

        /**
         * 判断任务是否可以继续执行（未完成的任务）
         */
        fun isRunnable(status: Int): Boolean {
            return status == STATUS_PENDING || status == STATUS_PROCESSING
        }
    }

    /**
     * 获取状态文本
     */
    fun getStatusText(): String {
        return getStatusText(status)
    }

    /**
     * 判断是否失败
     */
    fun isError(): Boolean {
        // Cancelled counts as an error here too, so isError() implies isFinished(). COMPLETED is
        // finished without being an error.
        return status == STATUS_FAILED || status == STATUS_CANCELLED
    }

    /**
     * 判断任务是否已完成
     */
    fun isFinished(): Boolean {
        return Companion.isFinished(status)
    }

    /**
     * 判断任务是否可以继续执行
     */
    fun isRunnable(): Boolean {
        return Companion.isRunnable(status)
    }
}
