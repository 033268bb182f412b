/*
 * Shows an about screen. initView fills in the app name and the version with a "V " prefix, and
 * makes an icon tap call WSClient.uploadVersion. loadData requests serviceTips(4) through
 * NetworkClient.cacheReq under the key "about_info".
 */
package com.weltetra.core.ui.frag

import android.text.Html
import com.weltetra.core.Router
import com.weltetra.core.WSClient
import com.weltetra.core.empty
import com.weltetra.core.databinding.FragAboutBinding
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.JUtils
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.AppUtils
import org.json.JSONObject

/**
 * 关于页面
 */
@Router(event = "关于", path = "")
class AboutFrag: BaseFragment<FragAboutBinding>() {

    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)

        viewBind.name.text = AppUtils.getAppName()
        viewBind.version.text = "V ${AppUtils.getAppVersionName()}"
        viewBind.icon.setOnClickListener { WSClient.uploadVersion() }
    }

    override fun loadData() {
        super.loadData()

        val net = NetworkClient
        // convert turns the raw response into the "content" string of its JSON object, and the
        // callback receives that string as data.
        NetworkClient.cacheReq<String>(
            net.api().serviceTips(4),
            "about_info",
            String::class.java,
            convert = {
                val jo = JSONObject(it)
                JUtils.getJStr(jo, "content")
            }
        ) { data, error ->
            if (!data.empty()) {
                // Rendered as HTML only when data passes the empty() check; otherwise the existing
                // text stays in place.
                viewBind.html.text = Html.fromHtml(data)
            }
        }
    }
}
