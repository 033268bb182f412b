/*
 * Lets the user delete their account after confirming. initView builds the warning text and wires
 * the submit button. A tap opens an Alert with its title hidden, and confirming starts a coroutine
 * that calls the logoff API behind a loading popup. On success the session is logged out through
 * NetConfig and the activity closes; otherwise the server message or exception text is shown as an
 * error.
 */
package com.weltetra.core.ui.frag

import android.content.res.Resources
import android.graphics.Color
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.weltetra.core.Router
import com.weltetra.core.databinding.DialogAlertBinding
import com.weltetra.core.databinding.FragLogoffBinding
import com.weltetra.core.error
import com.weltetra.core.load
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.SpanUtils

import kotlinx.coroutines.launch

@Router(event = "注销账户", path = "")
class LogoffFrag : BaseFragment<FragLogoffBinding>() {

    /**
     * Created on first use and shared by the success, failure and exception paths, so each path
     * must dismiss this same instance.
     */
    private val load by lazy {
        createLoadingPopup()
    }

    // 点击提交后弹出确认框
    private fun onSubmitClicked(v: View) {
        Alert.show(
            mContext,
            "提示",
            "注销账户后账户将不可用，确定注销账户吗？",
            popupListener = { alert, b ->
                hideDialogTitle(alert, b)
            },
            confirm = {
                startLogoff()
            }
        )
    }

    // 调用注销接口，成功后退出登录并关闭页面
    private fun startLogoff() {
        lifecycleScope.launch {
            try {
                load.show()
                val response = NetworkClient.api().logoff()
                // Dismissed before the success check so both outcomes close the popup; the catch
                // block dismisses it separately because an exception skips this line.
                load.dismiss()
                if (response.success) {
                    // If NetConfig.instance is null the logout is skipped, but the activity still
                    // finishes.
                    NetConfig.instance?.logout()
                    activity?.finish()
                } else {
                    response.message.error()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                load.dismiss()
                (e.message ?: "网络请求失败~").error()
            }
        }
    }

    // 加载弹窗
    private fun createLoadingPopup() = mContext.load()

    // 隐藏标题
    private fun hideDialogTitle(alert: Alert, b: DialogAlertBinding) {
        // The Alert hands over its view binding, so the dialog shows only the message.
        b.title.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        viewBind.action.setStyle(WActionBar.Style.Black)
        // SpanUtils styling applies to the most recent append, so only the two numbered headings
        // get the 16sp bold dark style and the body lines keep the default; create() writes the
        // result into viewBind.text.
        val utils = SpanUtils.with(viewBind.text)
        utils.append("1、无法登录\n")
        utils.setFontSize(16, true)
        utils.setBold()
        utils.setForegroundColor(Color.parseColor("#1D2124"))
        utils.appendLine()
        utils.append("一旦注销，您将无法使用该账号登录\n")
        utils.appendLine()
        utils.appendLine()
        utils.append("2、信息抹除，无法恢复\n")
        utils.setFontSize(16, true)
        utils.setBold()
        utils.setForegroundColor(Color.parseColor("#1D2124"))
        utils.appendLine()
        utils.append("注销后将永久抹除相关的所有信息，包括于会员权益个人资料等。")
        utils.append("")
        utils.create()
        viewBind.submit.setOnClickListener { onSubmitClicked(it) }
        CommonAct.commonButtonStyle?.invoke(viewBind.submit, -7)
    }
}
