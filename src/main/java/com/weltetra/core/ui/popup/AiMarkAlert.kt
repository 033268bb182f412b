/*
 * Shows a centered dialog where the user chooses whether AI-generated images carry the AI mark,
 * then passes the final choice to a callback. State is shared through the global AIGC.hasAiMark,
 * which the switch sets, and the persisted "ignore_ai_alert" flag, which the radio sets. The
 * dialog is skipped when the mark is on and the flag is set. Otherwise the callback runs from the
 * popup's dismiss handler, so it fires however the dialog is closed.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.AIGC
import com.weltetra.core.databinding.DialogAiMarkBinding
import com.weltetra.core.show
import com.weltetra.network.MMKVUtils
import com.blankj.utilcode.util.AppUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object AiMarkAlert {

    fun show(
        context: Context,
        block: (Boolean) -> Unit
    ) {
        // Both conditions must hold, so while the mark is off the dialog shows even if the ignore
        // flag is set.
        if (AIGC.hasAiMark && MMKVUtils.bool("ignore_ai_alert", false)) {
            block(AIGC.hasAiMark)
            return
        }
        // The inflated root goes to CenterPopup, and bindPopupView binds that same view again to
        // wire it up.
        DialogAiMarkBinding.inflate(LayoutInflater.from(context)).run {
            CenterPopup.show(
                context,
                root,
                { builder -> builder.setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        block(AIGC.hasAiMark)
                    }
                })},
                ::bindPopupView
            )
        }
    }

    private fun bindPopupView(popup: CenterPopup, view: View) {
        DialogAiMarkBinding.bind(view).run {
            point.text = "根据您的请求，您可选择“含AI水印(标识)”和”不含AI水印(标识)”的图片，如您选择“不含AI水印”的图片，表明您同意以下标识义务和责任:您不得利用基于${AppUtils.getAppName()} AI功能制作、发布、传播虚假信息。您在任何场景下使用、发布或传播利用基于${AppUtils.getAppName()} AI功能制作的内容时，应当符合法律法规的要求，并以显著方式标识。"
            // A local copy of the stored flag; each radio click flips it, writes it through at
            // once and re-checks the radio.
            var ignoreAlert = MMKVUtils.bool("ignore_ai_alert", false)
            radio.isChecked = ignoreAlert
            aiSwitch.isChecked = AIGC.hasAiMark
            radio.setOnClickListener {
                ignoreAlert = !ignoreAlert
                MMKVUtils.put("ignore_ai_alert", ignoreAlert)
                radio.isChecked = ignoreAlert
            }
            // The global mark changes as soon as the switch moves, not when the dialog is
            // submitted.
            aiSwitch.setOnCheckedChangeListener { _, isChecked ->
                AIGC.hasAiMark = isChecked
                updateState(this)
            }
            updateState(this)
            submit.setOnClickListener { popup.dismiss() }
        }
    }

    /**
     * The ignore option is shown only while the mark is on, because only then does the skip check
     * in show use the flag.
     */
    private fun updateState(vb: DialogAiMarkBinding) {
        vb.run {
            point.show(!AIGC.hasAiMark)
            radio.show(AIGC.hasAiMark)
            ignore.show(AIGC.hasAiMark)
            submit.text = if (AIGC.hasAiMark) "同意并继续" else "继续"
        }
    }
}
