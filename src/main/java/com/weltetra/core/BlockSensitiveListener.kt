/*
 * Turns each server-sent event of a content-check stream into one of two UI-thread callbacks:
 * block lets the action through and invalid rejects it. onEvent strips the event prefix, parses
 * the JSON and reads the first choice's message content. onEventLambda then compares that content
 * with a fixed verdict string. onFailure routes through onFailureLambda, which chooses between the
 * two callbacks by ignoreError.
 */
package com.weltetra.core

import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.network.SseClient
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils

class BlockSensitiveListener(
    private val ignoreError: Boolean,
    private val block: () -> Unit,
    private val invalid: () -> Unit,
) : SseClient.EventSourceListener() {
    override fun onEvent(task: SseClient.RequestTask, data: String) {
        super.onEvent(task, data)
        // removePrefix leaves the text unchanged when it lacks the prefix, so both "data: {...}"
        // and "{...}" reach the parser as "{...}".
        val suffix = data.removePrefix("data:").trim()
        Logs.i("ContentCheck", "suffix: $suffix")
        val result = JUtils.parse<DoubaoResult>(suffix, DoubaoResult::class.java)
        // An event whose result has no choices or no content, or whose content is empty, calls
        // neither callback. Every event that carries content calls one.
        result?.choices?.firstOrNull()?.message?.content?.let {
            if (!StringUtils.isEmpty(it)) {
                onEventLambda(it, block, invalid)
            }
        }
    }

    override fun onFailure(task: SseClient.RequestTask, t: Throwable) {
        super.onFailure(task, t)
        t?.printStackTrace()
        onFailureLambda(ignoreError, block, invalid)
    }

    companion object {
        private fun onFailureLambda(
            ignoreError: Boolean,
            block: () -> Unit,
            invalid: () -> Unit
        ) {
            ThreadUtils.runOnUiThread {
                // 请求失败时，仅在忽略错误的情况下放行
                if (ignoreError) {
                    block()
                } else {
                    invalid()
                }
            }
        }

        private fun onEventLambda(
            it: String,
            block: () -> Unit,
            invalid: () -> Unit
        ) {
            ThreadUtils.runOnUiThread {
                // Only an exact match passes. Any extra text or surrounding whitespace in the
                // reply sends it to invalid.
                if ("不违规" == it) {
                    block()
                } else {
                    invalid()
                }
            }
        }
    }
}
