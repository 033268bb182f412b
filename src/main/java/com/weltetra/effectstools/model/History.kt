/*
 * Holds one task record as a Serializable value; generateStatus is an integer code read by two
 * checks.
 */
package com.weltetra.effectstools.model

import java.io.Serializable

data class History(
    val abilityCode: String,
    val coverUrl: String,
    val createdAt: String,
    val generateStatus: Int,
    val resultData: String?,
    val spentScore: Int,
    val taskId: String,
    val taskName: String,
    val updatedAt: String
) : Serializable {
    fun isError(): Boolean {
        //2，生成失败
        return generateStatus == 2
    }

    /**
     * A status of 1 makes both checks false.
     */
    fun isRunnable(): Boolean {
        //0，未生成
        return generateStatus == 0
    }
}
