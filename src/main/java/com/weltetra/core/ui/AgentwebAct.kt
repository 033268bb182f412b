/*
 * Hosts an AgentWeb page configured by a WebConfig passed as the "config" intent extra. The
 * companion start methods build that extra and launch from the top activity, and initObj reads it
 * back. initView sets the action bar title, then calls initWeb, which creates agentWeb, loads
 * content by type and registers the JavaScript bridge.
 */
package com.weltetra.core.ui

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.weltetra.core.R
import com.weltetra.core.databinding.ActAgentwebBinding
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import java.io.Serializable
import java.util.Locale
import unnamed.CompatUtils
import unnamed.CoreUtils

class AgentwebAct : BaseActivity<ActAgentwebBinding>() {
    companion object {
        fun start(title: String, url: String) {
            // Type 0 makes initWeb resolve the address through getUrl.
            start(WebBuilder.url(url).title(title).type(0).build())
        }
        fun start(url:String) {
            start(WebBuilder.url(url).type(0).build())
        }
        fun start(config : WebConfig) {
            Intent(ActivityUtils.getTopActivity(),AgentwebAct::class.java).apply {
                putExtra("config",config)
            }.also {
               ActivityUtils.startActivity(it)
            }
        }
    }

    override fun initObj() {
        @Suppress("DEPRECATION")
        webConfig = (if (Build.VERSION.SDK_INT >= 33) CompatUtils.getConfigExtra(intent) else intent.getSerializableExtra("config")) as WebConfig
        setTheme(R.style.Theme_Light)
    }

    /**
     * type selects the loader in initWeb: 0 loads the resolved URL, 1 loads the HTML in data, and
     * 3 loads url unchanged.
     */
    data class WebConfig(val url:String,var title:String?,var type:Int,var data:String? = null) : Serializable

    private var webConfig : WebConfig? = null
    /**
     * Assigned only in initWeb; the lifecycle and key overrides read it, and reading it before
     * assignment throws.
     */
    private lateinit var agentWeb : AgentWeb

    override fun initView() {
        super.initView()
        viewBind.actionBar.setStyle(WActionBar.Style.Black)
        viewBind.actionBar.setTitle(webConfig?.title ?: "")
        // The first left child of the bar steps back through web history and closes the activity
        // only when there is none.
        viewBind.actionBar.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener {
            // 返回浏览上一页
            if (!agentWeb.back()) {
                finish()
            }
        }
        initWeb()
    }

    override fun statusBarLightMode() = true
    private val mWebChromeClient : WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is shown only when no title was configured, and titles equal to "tt"
            // or "HH" in any case are ignored.
            if (StringUtils.isEmpty(webConfig?.title) && !"tt".equals(title, true) && !"HH".equals(title, true)){
                viewBind.actionBar.setTitle(title)
                viewBind.actionBar.titleTv?.setPadding(SizeUtils.dp2px(40f),0,SizeUtils.dp2px(40f),0)
            }
        }
    }

    private fun getUrl() : String {
        val url = webConfig?.url
        val builtUrl : String = if (StringUtils.isEmpty(url)) {
            CoreUtils.concatPair(NetConfig.instance?.url(),url)
        } else {
            if (!url!!.lowercase(Locale.getDefault()).startsWith("http")) {
                CoreUtils.concatPair(NetConfig.instance?.url(),url)
            }
            else {
                url
            }
        }
        Logs.i(this,"url:$builtUrl")
        return builtUrl
    }
    private val mWebViewClient : WebViewClient = AgentwebActWebViewClient()
    private fun initWeb() {
        val webSettings = AbsAgentWebSettings.getInstance()
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(viewBind.webContent,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setAgentWebWebSettings(webSettings)
            .createAgentWeb()
            .ready()
            .get()
        // Any other type, including 2 or null, loads nothing.
        when(webConfig?.type) {
            0 -> {
                // 拼接服务器地址后加载
                agentWeb.urlLoader.loadUrl(getUrl())
            }
            1 -> {
                // 加载HTML内容
                agentWeb.urlLoader.loadData(webConfig?.data?:"","text/html","utf-8")
            }
            3 -> {
                // 直接加载原始地址
                agentWeb.urlLoader.loadUrl(webConfig?.url)
            }
        }

        // Pages can reach AndroidInterface through the JavaScript name "obj".
        agentWeb.jsInterfaceHolder.addJavaObject("obj",AndroidInterface(this))
    }

    override fun onPause() {
        // Each override forwards to agentWeb's lifecycle before the framework callback.
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }
    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key first; only keys it does not consume fall through to the default
        // handling.
        return if (agentWeb.handleKeyEvent(keyCode,event)) true else super.onKeyDown(keyCode, event)
    }
}
