/*
 * A settings screen with one switch that controls whether saved AI-generated content carries a
 * watermark. The switch state is the inverse of the shared AIGC.hasAiMark flag. Turning the switch
 * on only clears the flag after the user confirms an alert that cannot be dismissed. Turning it
 * off restores the flag at once.
 */
package com.weltetra.core.ui.frag

import com.weltetra.core.AIGC
import com.weltetra.core.Router
import com.weltetra.core.databinding.FragPreferenceBinding
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.widget.WActionBar

@Router(event = "AI设置", path = "")
class PreferenceFrag : BaseFragment<FragPreferenceBinding>() {
    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)
        // The switch is checked when the mark is absent, so its state is always read as the
        // inverse of hasAiMark.
        viewBind.aiSwitch.isChecked = !AIGC.hasAiMark
        viewBind.aiSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The flag is cleared only in confirm. Cancel unchecks the switch, which runs this
                // listener again with isChecked false and sets hasAiMark back to true, the value
                // it already had.
                Alert.show(mContext,
                    "去除 AIGC 水印提示",
                    "包含 AI 生成/合成内容时，开启后，保存的内容将不展示 AIGC 水印!",
                    popupListener = { alert, dialogAlertBinding ->
                        dialogAlertBinding.cancel.text = "取消"
                        dialogAlertBinding.confirm.text = "同意"
                    },
                    builderListener = { popup ->
                        popup.dismissOnBackPressed(false)
                        popup.dismissOnTouchOutside(false)
                        popup.enableDrag(false)
                    },
                    cancel = {
                        viewBind.aiSwitch.isChecked = false
                    },
                    confirm = {
                        AIGC.hasAiMark = false
                    })
            } else {
                AIGC.hasAiMark = true
            }
        }
    }
}
