/*
 * Builds a chat request body that Gson serializes. It holds role-tagged messages whose content
 * parts are tagged text or image_url entries. createJson wraps one text string as a single user
 * message.
 */
package com.weltetra.core

import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig

data class DoubaoRequestBody(
    val messages: List<Message>?,
    val stream: Boolean = true,
    val reasoning_effort: String = "minimal",
    val model: String = "doubao-seed-1-6-251015",
    val user: String = NetConfig.instance?.userId() ?: ""
) {
    open class Content(val type: String)
    data class MessageContent(val text: String):Content("text")
    data class ImgMessageContent(val image_url: String? = null):Content("image_url")
    data class Thinking(val type: String = "disabled")
    data class Message(val role: String? = "user", val content: List<Content>?)
    companion object{
        fun createJson(content: String
                       , model: String = "doubao-seed-1-6-251015"
                       , stream: Boolean = true) =
            JUtils.GSON().toJson(DoubaoRequestBody(messages = listOf(Message(content = listOf(MessageContent(content)))), stream = stream, model = model))

    }
}
