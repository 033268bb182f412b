// Stands in for AgentWeb (com.just.agentweb): a small replacement with the members this app uses. It
// puts a plain android.webkit.WebView (with a thin progress bar) into the given parent.
package com.just.agentweb

import android.app.Activity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

open class WebViewClient : android.webkit.WebViewClient()

/** Moves the default indicator with the page's progress; subclasses keep it by calling super. */
open class WebChromeClient : android.webkit.WebChromeClient() {
    internal var indicator: ProgressBar? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        indicator?.progress = newProgress
        indicator?.visibility = if (newProgress < 100) ProgressBar.VISIBLE else ProgressBar.GONE
    }
}

interface IAgentWebSettings {
    fun toSetting(webView: WebView): IAgentWebSettings
}

/** The usual settings for app pages: scripts, DOM storage, pages fitted to the width. */
open class AbsAgentWebSettings : IAgentWebSettings {
    companion object {
        @JvmStatic fun getInstance(): AbsAgentWebSettings = AbsAgentWebSettings()
    }

    override fun toSetting(webView: WebView) = apply {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
    }
}

interface IUrlLoader {
    fun loadUrl(url: String?)
    fun loadData(data: String, mimeType: String, encoding: String)
}

interface JsInterfaceHolder {
    fun addJavaObject(name: String, obj: Any): JsInterfaceHolder
}

interface WebLifeCycle {
    fun onResume()
    fun onPause()
    fun onDestroy()
}

class AgentWeb private constructor(val webView: WebView) : IUrlLoader, JsInterfaceHolder, WebLifeCycle {
    val urlLoader: IUrlLoader get() = this
    val jsInterfaceHolder: JsInterfaceHolder get() = this
    val webLifeCycle: WebLifeCycle get() = this

    override fun loadUrl(url: String?) {
        if (url != null) webView.loadUrl(url)
    }

    override fun loadData(data: String, mimeType: String, encoding: String) = webView.loadData(data, mimeType, encoding)

    @Suppress("JavascriptInterface")
    override fun addJavaObject(name: String, obj: Any) = apply { webView.addJavascriptInterface(obj, name) }

    override fun onResume() = webView.onResume()

    override fun onPause() = webView.onPause()

    override fun onDestroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    /** Goes one page back; false when there is no earlier page. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent?) = keyCode == KeyEvent.KEYCODE_BACK && back()

    companion object {
        @JvmStatic fun with(activity: Activity) = AgentBuilder(activity)
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var defaultIndicator = false
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null
        private var settings: IAgentWebSettings? = null

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun useDefaultIndicator() = apply { defaultIndicator = true }
        fun setWebChromeClient(client: WebChromeClient?) = apply { chromeClient = client }
        fun setWebViewClient(client: WebViewClient?) = apply { viewClient = client }
        fun setAgentWebWebSettings(settings: IAgentWebSettings?) = apply { this.settings = settings }

        fun createAgentWeb(): PreAgentWeb {
            val webView = WebView(activity)
            val frame = FrameLayout(activity)
            frame.addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            val chrome = chromeClient ?: WebChromeClient()
            if (defaultIndicator) {
                val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                bar.max = 100
                val height = (2 * activity.resources.displayMetrics.density).toInt()
                frame.addView(bar, FrameLayout.LayoutParams(MATCH_PARENT, height))
                chrome.indicator = bar
            }
            (settings ?: AbsAgentWebSettings.getInstance()).toSetting(webView)
            webView.webChromeClient = chrome
            webView.webViewClient = viewClient ?: WebViewClient()
            parent?.addView(frame, layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            return PreAgentWeb(AgentWeb(webView))
        }
    }
}

class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
    fun ready() = this
    fun get() = agentWeb
}
