/*
 * Shows a centered version-update popup, but only when the version info reports a usable update
 * whose strategy is not 0. showVersion checks this first and then passes CenterPopup.show a view
 * and two callbacks. The first callback sets up the XPopup.Builder. The second themes the layout
 * by type, fills in the version and release notes, and wires the two buttons. The update strategy
 * decides whether the user can close the popup.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.core.R
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.databinding.DialogUpdateVersionBinding
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.weltetra.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 版本更新
 */
class AlertUpdate(context: Context) : CenterPopupView(context) {

    /**
     * Left empty, so the instance does no setup of its own and all content handling happens in the
     * callbacks that showVersion passes.
     */
    override fun onCreate() {}

    companion object {

        /**
         * 展示（有可用更新时弹出）
         */
        fun showVersion(
            context: Context,
            view: View? = null,
            type: String = "",
            versionInfo: WSClient.VersionInfo? = null,
            builderListener: ((XPopup.Builder) -> Unit)? = null
        ) {
            // A null info or an info with no usable update shows nothing.
            if (versionInfo == null || !versionInfo.usableUpdate) return
            // Strategy 0 also shows nothing, so only non-zero strategies reach the popup.
            if (versionInfo.usableUpdate && versionInfo.updateStrategy == 0) return
            // A view supplied by the caller must contain every id looked up below, because
            // findViewById results are held as non-null types.
            CenterPopup.show(
                context,
                view ?: DialogUpdateVersionBinding.inflate(LayoutInflater.from(context)).root,
                { builder ->
                    // 不显示阴影背景、点击外部不关闭，宽度 280
                    builder.dismissOnTouchOutside(false)
                    builder.dismissOnBackPressed(false)
                    builder.maxWidth(SizeUtils.dp2px(280f))
                    builder.enableDrag(false)
                    // The caller's listener runs after the defaults, so it can override them.
                    builderListener?.invoke(builder)
                },
                { popup, root ->
                    val conBg        = root.findViewById<ConstraintLayout>(R.id.con_bg)!!
                    val txtVersion   = root.findViewById<TextView>(R.id.txt_update_version)!!
                    val txtVersionData = root.findViewById<TextView>(R.id.txt_version_data)!!
                    val txtContent   = root.findViewById<TextView>(R.id.txt_update_version_confirm)!!
                    val btnSubmit    = root.findViewById<ConstraintLayout>(R.id.con_update_version_submit)!!
                    val btnDismiss   = root.findViewById<ImageView>(R.id.img_update_dismiss)!!
                    val imgBg        = root.findViewById<ImageView>(R.id.img_update_version)!!

                    // When StringUtils.b is true for type, as with the default empty type, the
                    // colors and images stay as the layout defines them.
                    if (!StringUtils.isEmpty(type)) {
                        when (type) {
                            "1" -> {
                                txtVersion.setTextColor(Color.parseColor("#333333"))
                                conBg.setBackgroundResource(R.drawable.bg_rounded_corners_white_15)
                                imgBg.setImageResource(R.drawable.img_update_version)
                                btnSubmit.setBackgroundResource(R.drawable.bg_update_submit_blue_20)
                            }
                            "2" -> {
                                txtVersion.setTextColor(Color.parseColor("#333333"))
                                conBg.setBackgroundResource(R.drawable.bg_rounded_corners_white_15)
                                imgBg.setImageResource(R.drawable.img_update_version1)
                                btnSubmit.setBackgroundResource(R.drawable.bg_update_submit_red_20)
                            }
                            else -> {
                                txtVersion.setTextColor(Color.parseColor("#FFFFFF"))
                                conBg.setBackgroundResource(R.drawable.bg_rounded_corners_000000_15)
                                imgBg.setImageResource(R.drawable.img_update_version2)
                                btnSubmit.setBackgroundResource(R.drawable.bg_rounded_corners_bian)
                            }
                        }
                    }

                    // For example, a latestVersion of 2.3.0 displays as V2.3.0.
                    txtVersionData.text = "V${versionInfo.latestVersion}"

                    // 强制更新时隐藏关闭按钮
                    if (versionInfo.usableUpdate) {
                        // Strategy 1 hides the close icon, so the popup cannot be dismissed by the
                        // user. Strategy 2 shows it. Any other non-zero value leaves the layout's
                        // default visibility.
                        if (versionInfo.updateStrategy == 1) {
                            btnDismiss.visible(false)
                        } else if (versionInfo.updateStrategy == 2) {
                            btnDismiss.visible(true)
                        }
                    } else {
                        btnDismiss.visible(false)
                    }

                    // Blank notes hide the text view instead of showing an empty area.
                    if (StringUtils.isEmpty(versionInfo.updateContent)) {
                        txtContent.visible(false)
                    } else {
                        txtContent.text = versionInfo.updateContent
                        txtContent.visible(true)
                    }

                    // The popup stays open after the market is opened.
                    btnSubmit.setOnClickListener { WSUtils.openMarket() }
                    btnDismiss.setOnClickListener { popup.dismiss() }
                }
            )
        }
    }
}
