/*
 * Holds a parsed response: a nullable list of choices, each with a streamed delta (including
 * reasoning_content) and a complete message.
 */
package com.weltetra.core

data class DoubaoResult(val choices: List<Choice>?, val created: Int, val id: String, val model: String) {

    data class Choice(val delta: Delta, val index: Int, val message: Message)

    data class Delta(val content: String, val reasoning_content: String, val role: String)

    data class Message(val content: String, val role: String)

}
