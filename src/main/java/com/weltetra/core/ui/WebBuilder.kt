/*
 * Collects a web page's url, title, type and data through chained setters that each return the
 * same builder. build() passes the four values to AgentwebAct.WebConfig in that order.
 */
package com.weltetra.core.ui

class WebBuilder {
    private var url: String = ""
    private var title: String? = null
    /**
     * Defaults to 0, which is the same value as URL.
     */
    private var type: Int = 0
    private var data: String? = null

    fun url(url: String): WebBuilder {
        this.url = url
        return this
    }

    fun title(title: String): WebBuilder {
        this.title = title
        return this
    }

    fun type(type: Int): WebBuilder {
        this.type = type
        return this
    }

    fun data(data: String): WebBuilder {
        this.data = data
        return this
    }

    companion object {
        const val URL = 0
        const val DATA = 1
        const val ASSETS = 3

        fun url(url: String): WebBuilder {
            return WebBuilder().url(url)
        }
    }

    fun build(): AgentwebAct.WebConfig {
        return AgentwebAct.WebConfig(this.url, this.title, this.type, this.data)
    }
}
