/*
 * Builds two centred popup dialogs on the XPopup library. The first is a generic alert with a
 * title, a message and cancel/confirm buttons that report 0 or 1 to a callback. The second is a
 * one-time privacy-agreement popup gated by a stored boolean flag. The companion's overloads all
 * narrow down to `create`, which copies a configured builder's popupInfo into a new `Alert`. The
 * layout is then inflated lazily in `addInnerContent` and wired in `onCreate`.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetra.core.R
import com.weltetra.core.WSUtils
import com.weltetra.core.show
import com.weltetra.core.databinding.DialogAlertBinding
import com.weltetra.core.databinding.DialogFirstXiyiBinding
import com.weltetra.core.task.TaskManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class Alert(
    context: Context,
    private val title: String? = null,
    private val message: CharSequence,
    private val actionListener: (Int) -> Unit,
    private val _popupListener: ((Alert, DialogAlertBinding) -> Unit)? = null
) : CenterPopupView(context) {
    companion object {
        fun show(
            context: Context,
            title: String? = null, messages: CharSequence,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: ((Alert, DialogAlertBinding) -> Unit)? = null,
            cancel: () -> Unit = {},
            confirm: () -> Unit = {}
        ) {
            // Calls the Int-based overload below. Only 1, sent by the confirm button, reaches
            // `confirm`; 0 or any other value runs `cancel`.
            show(context, title, messages, builderListener, popupListener) { it: Int ->
                if (it == 1) {
                    confirm()
                } else {
                    cancel()
                }
            }
        }

        /**
         * 显示通用签协议弹窗
         * @param context context
         * @param view 允许自定义 dialog_first_xiyi.xml 布局
         * @param message 允许自定义隐私政策的内容
         * @param popupListener 允许操作自定义布局
         */
        fun showPrivacy(
            context: Context,
            view: View? = null,
            message: ((TextView) -> Unit)? = null,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: ((CenterPopup, View) -> Unit)? = null,
            action: (Boolean) -> Unit
        ) {
            // The popup appears only while the flag is unset, and confirming sets it. Later calls
            // skip straight to `action(true)` in the else branch.
            if (!SPUtils.getInstance("").getBoolean("first_splash_xy", false)) {
                // A caller-supplied view replaces the default layout. It must still hold views
                // with the ids cancel, confirm and message, or the `!!` lookups below throw.
                val item = view ?: DialogFirstXiyiBinding.inflate(LayoutInflater.from(context)).root
                CenterPopup.show(context, item, { builder ->
                    builder.dismissOnBackPressed(false)
                    builder.dismissOnTouchOutside(false)
                    builder.maxWidth(SizeUtils.dp2px(280f))
                    builder.enableDrag(false)
                    // The caller's builder hook runs after these defaults, so it can override the
                    // size, drag and dismiss settings.
                    builderListener?.invoke(builder)
                }) { popup, it ->
                    it.findViewById<View>(R.id.cancel)!!.setOnClickListener {
                        popup.dismiss()
                        // `action(false)` runs before the app exits, so the caller sees the
                        // refusal first.
                        action(false)
                        AppUtils.exitApp()
                    }
                    it.findViewById<View>(R.id.confirm)!!.setOnClickListener {
                        // The flag is stored before dismissing, so any later `showPrivacy` call
                        // returns at once with true.
                        SPUtils.getInstance("").put("first_splash_xy", true)
                        popup.dismiss()
                        TaskManager.newInstance().preTaskEnable(true)
                        // The 500 ms post on the clicked view delays `action(true)` until after
                        // dismiss and the `preTaskEnable` call.
                        it.postDelayed({
                            action(true)
                        }, 500)
                    }


                    // A caller's message callback replaces the built-in text entirely, since the
                    // block at 92 runs only when `message` is null.
                    message?.let { callback ->
                        val msg = it.findViewById<TextView>(R.id.message)!!
                        callback(msg)
                    }
                    if (message == null) {
                        val msg = SpanUtils.with(it.findViewById(R.id.message))
                        msg.append("感谢您信任并使用${AppUtils.getAppName()}!\n我们将持续采取互联网行业通行的技术措施和数据安全保护措施，保护您的隐私和个人信息安全您可通过阅读完整的")
                        // Each agreement title gets its own accent-coloured click span. Each span
                        // calls `WSUtils.toWeb` with a different argument.
                        msg.append("《用户协议》").setClickSpan(context.getColor(R.color.colorAccent), false) {
                            WSUtils.toWeb(1)
                        }
                        msg.append("和")
                        msg.append("《隐私政策》").setClickSpan(context.getColor(R.color.colorAccent), false) {
                            WSUtils.toWeb(2)
                        }
                        msg.append("了解详情。\n" +
                                "在上述协议中，我们将向您说明我们如何为您提供服务并保障您的用户权益，如何收集、使用、保存、共享和保护您的相关信息，以及为您提供的访问、修改、删除和您相关的信息的方式。我们会严格按照您的授权，在上述协议约定的范围内收集、存储和使用您注册信息、设备信息、日志信息、图片信息、剪切板信息、IP信息或其他经您授权的信息。" +
                                "使用本产品需要接入数据网络或WLAN网络。可能产生流量费用，具体详情需请您咨询当地运营商。" +
                                "如您已经充分阅读、理解并接受以上两份协议的内容，请您点击“同意并继续”开始接受我们的服务。")
                        // The spans appended so far are applied to the message TextView only when
                        // `create` is called.
                        msg.create()
                    }

                    // Runs last, after the buttons and message are set up, so the caller can
                    // adjust any of them.
                    popupListener?.invoke(popup, it)
                }
            } else {
                action(true)
            }
        }

        fun showPrivacy(
            context: Context,
            builder: ((XPopup.Builder) -> Unit)? = null,
            popupBind: ((CenterPopup, DialogFirstXiyiBinding) -> Unit)? = null,
            refused: () -> Unit,
            agree: () -> Unit
        ) {
            // Adapts the View-based overload. The view is bound to the generated binding only when
            // `popupBind` is given, and the Boolean result is routed to `agree` or `refused`.
            showPrivacy(context, null, null, builder, { popup, v ->
                if (popupBind != null) {
                    val item = DialogFirstXiyiBinding.bind(v)
                    popupBind(popup, item)
                }
            }) {
                if (it) {
                    agree()
                } else {
                    refused()
                }
            }
        }

        fun show(
            context: Context,
            title: String? = null,
            message: CharSequence,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: ((Alert, DialogAlertBinding) -> Unit)? = null,
            actionListener: (Int) -> Unit
        ) {
            create(context, title, message, builderListener, popupListener, actionListener).show()
        }

        fun create(
            context: Context,
            title: String? = null,
            message: CharSequence,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: ((Alert, DialogAlertBinding) -> Unit)? = null,
            actionListener: (Int) -> Unit
        ): Alert {
            // The builder is used only to collect options into its popupInfo. The 300 dp max width
            // is set before `builderListener`, so the caller can change it.
            val alert = XPopup.Builder(context).apply {
                // 修改宽度
                maxWidth(SizeUtils.dp2px(300f))
                builderListener?.invoke(this)
            }

            return Alert(context, title, message, actionListener, popupListener).apply {
                // The builder's popupInfo is handed to the alert directly. That is why the
                // returned `Alert` can simply be shown.
                popupInfo = alert.popupInfo
            }
        }

        /**
         * Shared by every `Alert`. It is applied in `onCreate` before the per-instance listener,
         * so the instance listener can override the global style.
         */
        var style: ((DialogAlertBinding) -> Unit)? = null
    }

    /**
     * The binding is inflated once, on first use in `addInnerContent`, and the same instance is
     * reused in `onCreate`.
     */
    private val viewBind by lazy {
        DialogAlertBinding.inflate(LayoutInflater.from(context))
    }

    override fun addInnerContent() {
        contentView = viewBind.root
        // When the root has no layout params, the content defaults to full width and wrapped
        // height.
        val lp = contentView.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onCreate() {
        // Passes whether the title is non-empty to `show`. A null title is then shown as an empty
        // string.
        viewBind.title.show(!StringUtils.isEmpty(title))
        viewBind.title.text = title ?: ""

        viewBind.message.text = message

        // Both buttons dismiss before reporting, cancel with 0 and confirm with 1.
        viewBind.cancel.setOnClickListener {
            dismiss()
            actionListener(0)
        }

        viewBind.confirm.setOnClickListener {
            dismiss()
            actionListener(1)
        }

        style?.invoke(viewBind)

        _popupListener?.invoke(this, viewBind)
    }
}
